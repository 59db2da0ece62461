/*
 * Runs the app's single screen: a full-screen layout with a toolbar, navigation drawer, floating
 * button and a web view held by webViewClass, plus a Flurry analytics session. onCreate sets the
 * layout, then addParams wires up the window and views and starts Flurry, and onDestroy ends that
 * session. Each onResume checks the Android version and calls WebViewInit, while onPause replaces
 * the page with the blank string resource. Menu and drawer items either load a string-resource URL
 * into the web view or pass it to MethodsClass.IntentPast, which opens it outside the app only
 * when a network is active.
 */
package com.zenberex.dragonmodforminecraft;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenberex.dragonmodforminecraft.add.DialogExitClass;
import com.zenberex.dragonmodforminecraft.add.FloatButtonClass;
import com.zenberex.dragonmodforminecraft.add.MethodsClass;
import com.zenberex.dragonmodforminecraft.add.WebViewClass;
import com.flurry.android.FlurryAgent;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{
    // Создаём объекты.
    DialogExitClass dialogExit = new DialogExitClass();
    /**
     * onPause, onBackPressed and onSaveInstanceState reach the page through this object's
     * mWebView; in the lifecycle, onResume and its WebViewInit call come before them.
     */
    WebViewClass webViewClass = new WebViewClass();
    MethodsClass methodsClass = new MethodsClass();
    FloatButtonClass floatButtonClass = new FloatButtonClass();

    /**
     * Refers to this same instance and is passed to WebViewLoad as the Activity argument.
     */
    protected Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before addParams, because NavigationToolbar looks up toolbar,
        // drawer_layout and nav_view by id, and findViewById returns null until a layout is set.
        setContentView(R.layout.activity_main);
        addParams();

    }
    @Override
    protected void onResume() {
        // This runs on every resume, not only at start, so on older devices the notice comes back
        // each time the user returns.
        dialogExit.DialogVersion(this); // Вызываем диалог версии ОС.
        webViewClass.WebViewInit(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        webViewClass.mWebView.loadUrl(getString(R.string.blank));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        FlurryAgent.onEndSession(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: an open drawer closes first, then the game page asks to exit,
        // and any other page steps back in the web view history.
        DrawerLayout drawer = (DrawerLayout)  findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (String.valueOf(webViewClass.mWebView.getUrl()).equals(getString(R.string.url_game))) {
            dialogExit.DialogExit(this);
        } else {
            webViewClass.mWebView.goBack();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.activity_main_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.item_top_menu_main:
                webViewClass.WebViewLoad(R.string.url_appscreat, activity);
                break;
            case R.id.item_top_menu_game:
                webViewClass.WebViewInit(this);
                break;
            case R.id.item_menu1:
                MethodsClass.IntentPast(this, R.string.url_rusgame);
                break;
            case R.id.item_menu2:
                // Unlike IntentPast, this store link opens with no connectivity check; its URL is
                // the googleplay string with the app's package name appended.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.googleplay)+this.getApplication().getPackageName()));
                startActivity(intent);
                break;
            case R.id.item_menu3:
                MethodsClass.IntentPast(this, R.string.url_admobapp);
                break;
            case R.id.item_menu5:
                dialogExit.DialogExit(this);
                break;
            default:
                // Unlisted ids go to the superclass; each listed case returns true to mark the
                // item as handled.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Ids are tested one by one; an id that matches none loads nothing, but the drawer still
        // closes below.
        if (id == R.id.nav_item_1) {
            webViewClass.WebViewLoad(R.string.menu_nav_bar_url_1, activity);

        } else if (id == R.id.nav_item_2) {
            webViewClass.WebViewLoad(R.string.menu_nav_bar_url_2, activity);

        } else if (id == R.id.nav_item_3) {
            webViewClass.WebViewLoad(R.string.menu_nav_bar_url_3, activity);

        } else if (id == R.id.nav_item_4) {
            webViewClass.WebViewLoad(R.string.menu_nav_bar_url_4, activity);

        } else if (id == R.id.nav_item_5) {
            webViewClass.WebViewLoad(R.string.menu_nav_bar_url_5, activity);

        } else if (id == R.id.nav_item_add_1) {
            MethodsClass.IntentPast(this, R.string.url_rusgame);

        } else if (id == R.id.nav_item_add_2) {
            MethodsClass.IntentPast(this, R.string.url_admobapp);

        } else if (id == R.id.nav_item_main) {
            webViewClass.WebViewLoad(R.string.url_appscreat, activity);

        } else if (id == R.id.nav_item_game) {
            webViewClass.WebViewInit(this);
        }

        // Закрываем выдвижное меню после нажатия любого пункта.
        DrawerLayout drawer = (DrawerLayout)  findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true makes NavigationView show the tapped item as selected.
        return true;
    }

    // Настраиваем окно, плавающую кнопку, меню и запускаем сессию Flurry.
    public void addParams() {
        // Flurry is set up only after the views, and init with flurry_key must come before
        // onStartSession.
        methodsClass.Parametrs(this);
        floatButtonClass.FloatButton(this);
        NavigationToolbar();

        // Отключаем отладочные сообщения.
        FlurryAgent.setLogEnabled(false);
        // Инициализируем объект FlurryAgent.
        FlurryAgent.init(this, getString(R.string.flurry_key));
        // Начинаем сессию записи.
        FlurryAgent.onStartSession(this);
    }

    // Сохраняем состояние WebView.
    @Override
    protected void onSaveInstanceState(Bundle outState){
        // The activity keeps its view state, and the web view state goes into the same bundle.
        super.onSaveInstanceState(outState);
        webViewClass.mWebView.saveState(outState);
    }

    // Настраиваем тулбар и кнопку выдвижного меню.
    public void NavigationToolbar (){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle follows drawer slides to animate its icon, and syncState sets the icon to
        // match whether the drawer is open now.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

}
