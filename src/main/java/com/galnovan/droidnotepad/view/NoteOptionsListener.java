package com.galnovan.droidnotepad.view;

/**
 * The delete action of NoteOptionsSheet, supplied by the note screen that opens the sheet.
 */
public interface NoteOptionsListener {
    void onOptionSelected();
}
