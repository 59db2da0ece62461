/*
 * Static helpers that start an activity only after DialogExitClass.isConnected returns true, so
 * offline the user sees its dialog and nothing launches; plus an instance method for fullscreen.
 */
package com.zenberex.survivalmodforminecraft.add;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

public class MethodsClass {

    /**
     * Shared by all callers and overwritten on each launch.
     */
    static Intent intent;
    static DialogExitClass dialogExit = new DialogExitClass();

    //abrir un enlace en el navegador
    public static void IntentPast(Activity activity, Integer id) {
        if (dialogExit.isConnected(activity)) {
            // id names a string resource whose text is parsed as the URI to view.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(id)));
            activity.startActivity(intent);
        }
    }


    //mover a otro activity
    public static void IntentClass(Activity activity, Class activityClass) {
        // Even in-app navigation is blocked while offline.
        if (dialogExit.isConnected(activity)) {
            intent = new Intent(activity, activityClass);
            activity.startActivity(intent);
        }
    }

    //ocultar barra de notificaciones (pantalla completa)
    public void Parametrs(Activity activity) {
        // Flag and mask are both FLAG_FULLSCREEN, so only that bit changes.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    
}
