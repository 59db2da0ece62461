/*
 * Drives the app's MainActivity under Robolectric, loading the class by name from the running
 * package, so nothing refers to a module's own classes or R fields. Before each test the activity
 * is built and resumed, and its web view and drawer are fetched. Each test then acts through the
 * toolbar menu, the drawer, the back key, lifecycle calls or clicks, and checks the web view's
 * URL, the started intents or the latest dialog. Ids and strings are resolved by name at runtime.
 * Drawer moves are settled by drawing frames while the looper idles.
 */
package com.zenberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;


/**
 * The jobs of an app, run as a user runs them. Each app module runs this against its own package.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * The package name serves both to find MainActivity by class name and to resolve every
     * resource by name.
     */
    final String pkg = app.getPackageName();
    Class<? extends AppCompatActivity> mainActivity;
    ActivityController<? extends AppCompatActivity> controller;
    AppCompatActivity activity;
    WebView webView;
    DrawerLayout drawer;

    @Before
    public void launch() throws Exception {
        // Class.forName throws if the package has no MainActivity, and asSubclass throws if it is
        // not an AppCompatActivity.
        mainActivity = Class.forName(pkg + ".MainActivity").asSubclass(AppCompatActivity.class);
        // setup() runs create, start, postCreate, resume and visible, so every test begins on a
        // resumed activity.
        controller = Robolectric.buildActivity(mainActivity).setup();
        activity = controller.get();
        webView = (WebView) activity.findViewById(id("web_view"));
        drawer = (DrawerLayout) activity.findViewById(id("drawer_layout"));
    }

    @Test
    public void startShowsTheGamePageFullscreenWithToolbarAndClosedDrawer() {
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(drawerButton());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(string("url_game"), webView.getUrl());
        // With no dialog at start, neither the offline notice nor the version notice has appeared.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void optionsMenuLoadsMainAndGamePages() {
        pickOption("item_top_menu_main");
        assertEquals(string("url_appscreat"), webView.getUrl());
        pickOption("item_top_menu_game");
        assertEquals(string("url_game"), webView.getUrl());
    }

    @Test
    public void optionsMenuLinksOpenTheBrowserOnlyWhenOnline() {
        pickOption("item_menu1");
        assertViewStarted(string("url_rusgame"));
        pickOption("item_menu3");
        assertViewStarted(string("url_admobapp"));

        // Only the active network changes, so later picks test the offline branch.
        goOffline();
        pickOption("item_menu2");
        // The store link is the googleplay string followed by the package, and it still opens
        // while offline.
        assertViewStarted(string("googleplay") + pkg);
        pickOption("item_menu1");
        // Earlier intents were taken by assertViewStarted, so null here means this pick started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals(string("internet_on_user"), message(offline));
        assertFalse(shadowOf(offline).isCancelable());
    }

    @Test
    public void exitDialogFinishesOnYesOnly() {
        pickOption("item_menu5");
        // Answering No first shows that only Yes finishes the activity.
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        pickOption("item_menu5");
        assertEquals(string("system_exit_user"), message(ShadowDialog.getLatestDialog()));
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerOpensFromTheToolbarAndEachItemLoadsItsPageAndClosesIt() {
        // Each pair holds a drawer item's id name and the string name of the URL it should load.
        String[][] pages = {{"nav_item_1", "menu_nav_bar_url_1"}, {"nav_item_2", "menu_nav_bar_url_2"},
                {"nav_item_3", "menu_nav_bar_url_3"}, {"nav_item_4", "menu_nav_bar_url_4"},
                {"nav_item_5", "menu_nav_bar_url_5"}, {"nav_item_main", "url_appscreat"},
                {"nav_item_game", "url_game"}};
        for (String[] page : pages) {
            pickFromDrawer(page[0]);
            // The item name is the failure message, so a failing row is named.
            assertEquals(page[0], string(page[1]), webView.getUrl());
        }
        pickFromDrawer("nav_item_add_1");
        assertViewStarted(string("url_rusgame"));
        goOffline();
        pickFromDrawer("nav_item_add_2");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(string("internet_on_user"), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void backClosesTheDrawerThenGoesBackOrOffersToExitOnTheGamePage() {
        // Opening the drawer first checks that Back closes it before it does anything else.
        drawerButton().performClick();
        settle();
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        ShadowWebView history = shadowOf(webView);
        // Two pushed entries give the view a page to go back to.
        history.pushEntryToHistory(string("url_game"));
        pickOption("item_top_menu_main");
        history.pushEntryToHistory(string("url_appscreat"));
        activity.onBackPressed();
        // One goBack call shows that Back, away from the game page, walked the history instead of
        // showing a dialog.
        assertEquals(1, history.getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());

        pickOption("item_top_menu_game");
        activity.onBackPressed();
        assertEquals(string("system_exit_user"), message(ShadowDialog.getLatestDialog()));
        // The count staying at 1 shows that Back on the game page offered the exit dialog without
        // going back.
        assertEquals(1, history.getGoBackInvocations());
    }

    @Test
    public void floatingButtonBringsBackTheGamePage() {
        pickOption("item_top_menu_main");
        // The main page is loaded first, so the game URL afterwards comes from the button.
        activity.findViewById(id("fab")).performClick();
        assertEquals(string("url_game"), webView.getUrl());
    }

    @Test
    public void pauseBlanksTheViewResumeReloadsTheGameAndRecreationKeepsTheDrawer() {
        controller.pause();
        assertEquals(string("blank"), webView.getUrl());
        controller.resume();
        assertEquals(string("url_game"), webView.getUrl());

        shadowOf(webView).pushEntryToHistory(string("url_game"));
        Bundle state = new Bundle();
        // A history entry is pushed first, and the saved state must then carry something.
        controller.saveInstanceState(state);
        assertFalse(state.isEmpty());

        drawerButton().performClick();
        settle();
        controller.recreate();
        // recreate builds a new activity, so the drawer field must be fetched again from it.
        drawer = (DrawerLayout) controller.get().findViewById(id("drawer_layout"));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Runs the rest of the lifecycle on the recreated activity.
        controller.pause().stop().destroy();
    }

    @Test
    public void resumeOnAndroidBelow4_4ShowsTheVersionNotice() {
        int sdk = Build.VERSION.SDK_INT;
        // 18 is Android 4.3, below 4.4; the finally block restores the real value so later tests
        // are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        try {
            // Pausing and then resuming makes the activity run its resume-time version check.
            controller.pause().resume();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(string("versionSupportMessage"), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void intentClassStartsTheActivityOnlyWhenOnline() throws Exception {
        intentClass();
        assertEquals(mainActivity.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        goOffline();
        intentClass();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(string("internet_on_user"), message(ShadowDialog.getLatestDialog()));
    }

    void intentClass() throws Exception {
        // IntentClass is static, so invoke takes null as its receiver.
        Class.forName(pkg + ".add.MethodsClass").getMethod("IntentClass", Activity.class, Class.class)
                .invoke(null, activity, mainActivity);
    }

    int id(String name) {
        // getIdentifier returns 0 when no id has this name.
        return app.getResources().getIdentifier(name, "id", pkg);
    }

    String string(String name) {
        // A name that is not found gives 0, and getString(0) throws Resources.NotFoundException.
        return app.getString(app.getResources().getIdentifier(name, "string", pkg));
    }

    void pickOption(String item) {
        Toolbar toolbar = (Toolbar) activity.findViewById(id("toolbar"));
        // performIdentifierAction returns false when the menu has no item with that id.
        assertTrue(item, toolbar.getMenu().performIdentifierAction(id(item), 0));
    }

    void pickFromDrawer(String item) {
        // Each pick reopens the drawer through the toolbar button, then checks that the item
        // closed it.
        drawerButton().performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView navigation = (NavigationView) activity.findViewById(id("nav_view"));
        assertTrue(item, navigation.getMenu().performIdentifierAction(id(item), 0));
        settle();
        assertFalse(item, drawer.isDrawerOpen(GravityCompat.START));
    }

    /** The drawer button that the drawer toggle puts in the toolbar. */
    ImageButton drawerButton() {
        ViewGroup toolbar = (ViewGroup) activity.findViewById(id("toolbar"));
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Returns the first ImageButton child and null if there is none, so callers fail on a
            // null click.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        return null;
    }

    /** Draws frames so that the drawer's animation runs to its end. */
    void settle() {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap rejects a zero width or
        // height.
        Canvas canvas = new Canvas(
                Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms advance the main looper by 640 ms, enough for the drawer animation to
        // end.
        for (int frame = 0; frame < 40; frame++) {
            screen.draw(canvas);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    void goOffline() {
        ConnectivityManager connectivity =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    void assertViewStarted(String url) {
        // getNextStartedActivity removes the intent it returns, so each call checks one start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    static String message(Dialog dialog) {
        // The dialog must still be showing before its message text is read.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void answerLatestDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs what the button click posted to the main looper.
        ShadowLooper.idleMainLooper();
    }
}
