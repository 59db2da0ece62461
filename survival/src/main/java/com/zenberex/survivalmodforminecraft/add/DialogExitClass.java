/*
 * Shows three AlertDialogs on the given Activity: a yes/no prompt that closes it, a notice when
 * there is no active network, and a notice on Android versions below KitKat. isConnected both
 * returns the connectivity result and shows its dialog itself, so callers only need to branch on
 * the boolean. No state is kept between calls.
 */
package com.zenberex.survivalmodforminecraft.add;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.zenberex.survivalmodforminecraft.R;

public class DialogExitClass {

    //dialog to exit from app
    public void DialogExit(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.system_exit)
                .setMessage(R.string.system_exit_user)
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    // Only the positive button closes the activity; the negative button has a null
                    // listener, so it just dismisses the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).create().show();
    }


    //dialog if internet off
    public boolean isConnected(final Activity activity) {

        // Starts true and is cleared only when no active network is found.
        boolean connect = true;
        final ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // Only a null active network counts as offline; a network that exists but is not yet
        // connected still returns true.
        if (activeNetwork == null) {
            connect = false;
            // Not cancelable, so back or outside taps cannot dismiss it; only OK closes it.
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(R.string.internet_on)
                    .setMessage(R.string.internet_on_user)
                    .setPositiveButton(android.R.string.ok, null)
                    .create().show();
        }
        return connect;
    }


    //método para mostrar el mensaje para versiones inferiores de Android 4.4
    public void DialogVersion(final Activity activity) {
        // Shows only when SDK_INT is below 19 (KITKAT); on 19 or higher nothing happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.versionSupport)
                    .setMessage(R.string.versionSupportMessage)
                    .setPositiveButton(android.R.string.ok, null)
                    .create().show();
        }
    }

}
