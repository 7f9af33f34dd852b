/*
 * Note-options entry for the drawing editor that opens a delete confirmation dialog. OK hands off
 * to the activity's onDeleteConfirmed, and Cancel cancels the dialog through the shared
 * CancelClickListener.
 */
package com.galnovan.droidnotepad.activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.galnovan.droidnotepad.R;
import com.galnovan.droidnotepad.view.NoteOptionsListener;

public final class DeleteNoteMenuListener implements NoteOptionsListener {
    public final ViewDrawNoteActivity activity;

    public DeleteNoteMenuListener(ViewDrawNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOptionSelected() {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity);
        dialog.setTitle(R.string.main_delete_note);
        dialog.setMessage(R.string.main_delete_confirm);
        // Deletion happens only through this button; leaving the dialog any other way leaves the
        // note and its file untouched.
        dialog.setPositiveButton(R.string.main_ok, (dialogInterface, i) -> activity.onDeleteConfirmed(dialogInterface, i));
        dialog.setNegativeButton(R.string.main_cancel, CancelClickListener.INSTANCE);
        dialog.show();
    }
}
