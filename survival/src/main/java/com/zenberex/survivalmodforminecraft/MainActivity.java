/*
 * Drives the app's only screen: a full-screen layout with a toolbar, navigation drawer, floating
 * button and a web view held by webViewClass, plus a Flurry analytics session. onCreate sets the
 * layout and calls addParams to wire up the window and views and start Flurry; onDestroy closes
 * that session. Every onResume checks the Android version and calls WebViewInit, and onPause swaps
 * the page for the blank string resource. Toolbar and drawer items either load a string-resource
 * URL into the web view or hand it to MethodsClass.IntentPast, which opens it externally only when
 * a network is active.
 */
package com.zenberex.survivalmodforminecraft;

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

import com.zenberex.survivalmodforminecraft.add.DialogExitClass;
import com.zenberex.survivalmodforminecraft.add.FloatButtonClass;
import com.zenberex.survivalmodforminecraft.add.MethodsClass;
import com.zenberex.survivalmodforminecraft.add.WebViewClass;
import com.flurry.android.FlurryAgent;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{
    // Создаём объекты.
    DialogExitClass dialogExit = new DialogExitClass();
    /**
     * onPause, onBackPressed and onSaveInstanceState use this object's mWebView; onResume, which
     * calls WebViewInit, comes before them in the activity lifecycle.
     */
    WebViewClass webViewClass = new WebViewClass();
    MethodsClass methodsClass = new MethodsClass();
    FloatButtonClass floatButtonClass = new FloatButtonClass();

    /**
     * The same object as this, kept as a field so handlers can pass it to WebViewLoad as an
     * Activity.
     */
    protected Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before addParams, since NavigationToolbar finds toolbar,
        // drawer_layout and nav_view by id, and findViewById returns null with no layout set.
        setContentView(R.layout.activity_main);
        addParams();
    }

    @Override
    protected void onResume() {
        // Called on every resume rather than once, so the version notice reappears whenever the
        // user comes back to the app.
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
        // Back presses are resolved in order: an open drawer is closed, the game page asks to
        // exit, and any other page goes back one step in web view history.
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
                // This store link skips the connectivity check that IntentPast does; the URL is
                // the googleplay string followed by the app's package name.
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
                // Any id not listed falls to the superclass; listed cases return true to report
                // the item as handled.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each id is compared in turn; an unmatched id loads nothing, yet the drawer is still
        // closed afterwards.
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
        // A true result tells NavigationView to mark the tapped item as selected.
        return true;
    }

    // Настраиваем окно, плавающую кнопку, меню и запускаем сессию Flurry.
    public void addParams() {
        // Views are configured first; Flurry's init with flurry_key has to precede onStartSession.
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
        // Registering the toggle lets its icon animate as the drawer slides, and syncState makes
        // the icon match the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }
    
}
