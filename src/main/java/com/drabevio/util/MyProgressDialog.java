package com.drabevio.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal progress dialog, shown while a request is on its way and closed when it answers.
 */
public class MyProgressDialog {

    /**
     * Only the newest dialog is held, so close() dismisses just the one from the latest show().
     */
    private static ProgressDialog dialog;

    public static void show(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Does nothing when no dialog is showing.
     */
    public static void close(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
