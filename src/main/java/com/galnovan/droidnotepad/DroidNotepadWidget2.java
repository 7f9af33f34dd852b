package com.galnovan.droidnotepad;

/**
 * The second widget size; it shows notes as DroidNotepadWidget does.
 */
public class DroidNotepadWidget2 extends DroidNotepadWidget {
}
