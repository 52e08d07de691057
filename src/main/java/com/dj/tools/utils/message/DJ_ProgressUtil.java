/*
 * A pair of helpers: showByString creates and shows a dialog, and the caller keeps the returned
 * dialog to pass to dismiss later. Because the dialog can be cancelled, the back key calls
 * cancelListener.
 */
package com.dj.tools.utils.message;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class DJ_ProgressUtil {
    /**
     * Shows a progress dialog with msg that the user may cancel, and returns it.
     */
    public static ProgressDialog showByString(Activity activity, String msg,
            DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(msg);
        progress.setCancelable(true);
        progress.setOnCancelListener(cancelListener);
        progress.show();
        return progress;
    }

    /**
     * Closes the dialog; null is allowed.
     */
    public static void dismiss(ProgressDialog progress) {
        // A null dialog or one already closed is skipped, so calling dismiss twice does nothing
        // the second time.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
