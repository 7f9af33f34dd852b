/*
 * Dialog button listener that finishes the activity given at construction; it does not dismiss or
 * cancel the dialog itself.
 */
package com.galnovan.droidnotepad.activity;

import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public FinishActivityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
