/*
 * Makes a tap on the activity's floating button rerun the web view setup, which reloads the game
 * page in that same view.
 */
package com.zenberex.survivalmodforminecraft.add;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.zenberex.survivalmodforminecraft.R;

/**
 * The floating button brings the web view back to the game page.
 */
public class FloatButtonClass {
    WebViewClass webViewClass = new WebViewClass();

    public void FloatButton(final Activity activity) {
        FloatingActionButton fab = activity.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each tap finds the view again and reapplies its settings before loading.
                webViewClass.WebViewInit(activity);
            }
        });
    }
}
