// Stand-in for the Flurry analytics SDK, whose service has closed: it sends nothing anywhere and
// only keeps the key it was given and whether a session is open.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    static boolean logEnabled;
    static String apiKey;
    static boolean sessionOpen;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void onStartSession(Context context) {
        sessionOpen = true;
    }

    public static void onEndSession(Context context) {
        sessionOpen = false;
    }
}
