package com.galnovan.droidnotepad.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galnovan.droidnotepad.R;
import com.galnovan.droidnotepad.binding.NoteOptionsBinding;
import com.galnovan.droidnotepad.storage.NoteRecord;
import com.galnovan.droidnotepad.storage.RealmManager;

import io.realm.Realm;

/**
 * Bottom sheet of a note screen: delete (through the listener) and pin, which toggles the note's
 * priority between 1 (pinned) and 0.
 */
public class NoteOptionsSheet extends BottomSheetDialogFragment {
    private String noteId;
    private NoteOptionsListener listener;
    private NoteOptionsBinding binding;

    public static NoteOptionsSheet newInstance(String noteId, NoteOptionsListener listener) {
        NoteOptionsSheet sheet = new NoteOptionsSheet();
        sheet.noteId = noteId;
        sheet.listener = listener;
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NoteOptionsBinding.inflate(inflater);
        binding.deleteButton.setOnClickListener(v -> {
            dismiss();
            listener.onOptionSelected();
        });
        binding.pinButton.setOnClickListener(v -> {
            try (Realm realm = RealmManager.getInstance().getRealm()) {
                realm.executeTransaction(r -> {
                    NoteRecord note = r.where(NoteRecord.class).equalTo("id", noteId).findFirst();
                    if (note != null) {
                        note.setPriority(note.getPriority() == 1 ? 0 : 1);
                    }
                });
            }
            showPinText();
        });
        showPinText();
        return binding.getRootView();
    }

    private void showPinText() {
        try (Realm realm = RealmManager.getInstance().getRealm()) {
            NoteRecord note = realm.where(NoteRecord.class).equalTo("id", noteId).findFirst();
            boolean pinned = note != null && note.getPriority() == 1;
            binding.pinTextView.setText(pinned ? R.string.note_unpin : R.string.note_pin);
        }
    }
}
