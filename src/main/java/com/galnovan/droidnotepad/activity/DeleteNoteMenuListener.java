package com.galnovan.droidnotepad.activity;

import c.c.b.c.f.b_2;

import com.galnovan.droidnotepad.R;
import com.galnovan.droidnotepad.view.NoteOptionsListener;

/**
 * Note options action for draw notes: asks for confirmation, then calls the activity's delete.
 * Cancel only closes the dialog.
 */
public final class DeleteNoteMenuListener implements NoteOptionsListener {
    public final ViewDrawNoteActivity activity;

    public DeleteNoteMenuListener(ViewDrawNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOptionSelected() {
        ViewDrawNoteActivity drawActivity = activity;
        b_2 dialog = new b_2(drawActivity);
        dialog.w(R.string.main_delete_note);
        dialog.t(R.string.main_delete_confirm);
        // Nothing is deleted until the user confirms with OK.
        dialog.v(R.string.main_ok, (dialogInterface, i) -> drawActivity.onDeleteConfirmed(dialogInterface, i));
        dialog.u(R.string.main_cancel, CancelClickListener.INSTANCE);
        dialog.s();
    }
}
