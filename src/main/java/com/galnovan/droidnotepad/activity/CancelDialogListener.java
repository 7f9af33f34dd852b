/*
 * Shared, stateless dialog button listener that cancels the clicked dialog; the clear-all
 * confirmation's Cancel button uses it through INSTANCE.
 */
package com.galnovan.droidnotepad.activity;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    private CancelDialogListener() {
    }

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
