/*
 * Builds the app's About dialog: the title comes from app_name and the body from about_text. Its
 * single OK button has a null listener, so pressing it only closes the dialog.
 */
package com.calderen.videocalls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class DialogFactory {

    // Dialog 0, the About dialog.
    public static Dialog createDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
