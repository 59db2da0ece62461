package com.zenberex.dragonmodforminecraft.add;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenberex.dragonmodforminecraft.R;

/**
 * Holds the activity's web view; pages open inside it, so Back can walk its history.
 */
public class WebViewClass {
    /**
     * Null until WebViewInit runs, so WebViewLoad must not be called before it.
     */
    public WebView mWebView;

    public void WebViewInit(Activity activity) {
        mWebView = activity.findViewById(R.id.web_view);
        // The game page runs script.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this view instead of handing them to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        WebViewLoad(R.string.url_game, activity);
    }

    public void WebViewLoad(int url, Activity activity) {
        mWebView.loadUrl(activity.getString(url));
    }
}
