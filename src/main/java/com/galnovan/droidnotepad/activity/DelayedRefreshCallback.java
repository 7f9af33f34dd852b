/*
 * Success callback for a Realm async transaction: it posts the draw activity's updateWidgets() on
 * a new Handler one second later, and it ignores any exception thrown while posting.
 */
package com.galnovan.droidnotepad.activity;

import android.os.Handler;

import io.realm.Realm;

public final class DelayedRefreshCallback implements Realm.Transaction.OnSuccess {
    public final ViewDrawNoteActivity activity;

    public DelayedRefreshCallback(ViewDrawNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        try {
            new Handler().postDelayed(() -> activity.updateWidgets(), 1000);
        } catch (Exception ignored) {
        }
    }
}
