/*
 * Shared dialog button listener that dismisses the dialog rather than cancelling it, so no cancel
 * listener on that dialog is triggered.
 */
package com.galnovan.droidnotepad.activity;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    private DismissDialogListener() {
    }

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
