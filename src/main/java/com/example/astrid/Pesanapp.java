package com.example.astrid;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Messages to the user: an error, a warning or a success, each as a dialog with an OK button.
 */
public class Pesanapp {

    public void Merror(String title, String message, Context context) {
        tampil(title, message, context, android.R.drawable.ic_dialog_alert);
    }

    public void Mwarning(String title, String message, Context context) {
        tampil(title, message, context, R.drawable.ic_notif);
    }

    public void Mpositive(String title, String message, Context context) {
        tampil(title, message, context, R.drawable.ic_ceklis2);
    }

    private void tampil(String title, String message, Context context, int icon) {
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
