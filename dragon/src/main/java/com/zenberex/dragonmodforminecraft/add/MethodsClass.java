package com.zenberex.dragonmodforminecraft.add;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

/**
 * Static helpers that open external targets only after the connection check passes.
 */
public class MethodsClass {
    static Intent intent;
    static DialogExitClass dialogExit = new DialogExitClass();

    /*
        Сначала проверяем подключение к интернету,
        только потом запускаем Intent ( переход ).
     */
    public static void IntentPast(Activity activity, Integer id) {
        // When offline the dialog is shown and nothing is started.
        if (dialogExit.isConnected(activity)) {
            // The string resource id is resolved to text and parsed as the URI to view.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(id)));
            activity.startActivity(intent);
        }
    }
    /**
     * Opens another activity of this app, but still only when a network is present.
     */
    public static void IntentClass(Activity activity, Class activityClass) {
        if (dialogExit.isConnected(activity)) {
            intent = new Intent(activity,activityClass);
            activity.startActivity(intent);
        }
    }

    /**
     * Sets the fullscreen flag on the activity's window, hiding the status bar.
     */
    public void Parametrs (Activity activity) {
        /*
            Данная опция убирает верхний бар со значками и статус баром.
            Пример: WiFi, включение Bluetooth, время и т.д.
         */
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
