/*
 * Shows three AlertDialogs on a given activity: an exit confirmation, a notice when no network is
 * active, and a notice on Android versions below KitKat. MainActivity calls DialogVersion on each
 * resume and DialogExit from the back button and menu, while MethodsClass calls isConnected before
 * it starts any intent.
 */
package com.zenberex.dragonmodforminecraft.add;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.zenberex.dragonmodforminecraft.R;

public class DialogExitClass {


    public void DialogExit(final Activity activity) {
        DialogInterface.OnClickListener exit = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        };
        // No has a null listener, so it only closes the dialog; only Yes finishes the activity.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.system_exit)
                .setMessage(R.string.system_exit_user)
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, exit)
                .create()
                .show();
    }


    public boolean isConnected(final Activity activity) {
        boolean checkConnected = true;

        /*
            ConnectivityManager служит для проверки подключения к сети,
            если подключения нет, вызывается диалоговое окно с предложением
            включить интернет.
         */

        //Создаём объект ConnectivityManager, для проверки состояния подключения.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);


        // Any non-null active network counts as connected. Because show() does not block, the
        // method returns false while the non-cancelable dialog is still on screen, and the user
        // must tap OK to close it.
        if (connectivityManager.getActiveNetworkInfo() == null) {
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(R.string.internet_on)
                    .setMessage(R.string.internet_on_user)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show();

            checkConnected = false;
        }

        return checkConnected;
    }

    public void DialogVersion(final Activity activity) {
        /*
            Спрашиваем версию андроида, если она меньше API 19, выводим диалоговое окно
            о неподдерживаемой версии.
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // The dialog only informs: OK closes it and the app keeps running.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.versionSupport)
                    .setMessage(R.string.versionSupportMessage)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show();
        }
    }

}
