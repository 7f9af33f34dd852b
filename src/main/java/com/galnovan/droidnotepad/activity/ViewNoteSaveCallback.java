package com.galnovan.droidnotepad.activity;

import io.realm.Realm;

/**
 * After a text note saves, updates the widgets that show it.
 */
public final class ViewNoteSaveCallback implements Realm.Transaction.OnSuccess {
    public final ViewNoteActivity activity;

    public ViewNoteSaveCallback(ViewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.updateWidgets();
    }
}
