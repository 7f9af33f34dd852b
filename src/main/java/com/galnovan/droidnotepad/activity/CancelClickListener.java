/*
 * Shared, stateless dialog button listener that cancels the clicked dialog; every caller uses the
 * single INSTANCE, as the delete-note confirmation does.
 */
package com.galnovan.droidnotepad.activity;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    private CancelClickListener() {
    }

    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
