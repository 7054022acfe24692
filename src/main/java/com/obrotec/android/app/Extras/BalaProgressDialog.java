/*
 * Creates a ProgressDialog of this type, applies the title, message, indeterminate and cancelable
 * settings to it, and shows it, all in one call.
 */
package com.obrotec.android.app.Extras;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner that covers a screen while its data loads.
 */
public class BalaProgressDialog extends ProgressDialog {

    public BalaProgressDialog(Context context) {
        super(context);
    }

    public static BalaProgressDialog show(Context context, CharSequence title, CharSequence message,
                                          boolean indeterminate, boolean cancelable) {
        BalaProgressDialog dialog = new BalaProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        // Shown last, so the dialog appears with every setting already applied; the caller keeps
        // the returned dialog so it can dismiss it later.
        dialog.show();
        return dialog;
    }
}
