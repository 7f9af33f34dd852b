/*
 * Creates each text note through ViewNoteActivity and typeAndLeave, then reopens it by id to check
 * what was stored. The tests cover saving on pause to one record, the empty-note and unknown-id
 * cases, labels, the delete confirmation, and pinning. The store is read through Screens.note and
 * noteCount, so each assertion sees what was written by that time.
 */
package com.galnovan.droidnotepad;

import static com.galnovan.droidnotepad.Screens.idle;
import static com.galnovan.droidnotepad.Screens.note;
import static com.galnovan.droidnotepad.Screens.noteCount;
import static com.galnovan.droidnotepad.Screens.open;
import static com.galnovan.droidnotepad.Screens.optionsSheet;
import static com.galnovan.droidnotepad.Screens.typeAndLeave;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galnovan.droidnotepad.activity.ViewNoteActivity;
import com.galnovan.droidnotepad.storage.NoteRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The text note screen: save, label, delete and pin. */
@RunWith(RobolectricTestRunner.class)
public class TextNoteTest {
    /**
     * Menu index that opens the colour-label popup.
     */
    private static final int LABEL_MENU_ID = 1;
    /**
     * Menu index that opens the note's options sheet.
     */
    private static final int MORE_MENU_ID = 2;

    @Test
    public void eachPauseSavesTheSameRecordAndReopeningShowsIt() {
        ActivityController<ViewNoteActivity> screen = open(ViewNoteActivity.class, null);
        typeAndLeave(screen, R.id.note_content_edittext, "Milk");
        // The first save gives the note its id; later saves and reopening look the note up by this
        // id.
        String id = note("Milk").getId();
        assertEquals(36, id.length());
        // typeAndLeave left the screen paused, so it must resume before it can be typed into and
        // paused again.
        screen.resume();
        typeAndLeave(screen, R.id.note_content_edittext, "Milk and bread");
        // The second pause updated the existing record instead of adding another.
        assertEquals(1, noteCount());
        assertEquals(id, note("Milk and bread").getId());
        // The search title is the title lower-cased; the main screen's search matches against it.
        assertEquals("milk and bread", note("Milk and bread").getSearchTitle());

        ViewNoteActivity reopened = open(ViewNoteActivity.class, id).get();
        assertEquals("Milk and bread", ((EditText) reopened.findViewById(R.id.note_content_edittext)).getText().toString());
        assertTrue(((TextView) reopened.findViewById(R.id.top_date_time)).getText().length() > 0);
    }

    @Test
    public void emptyNewNoteIsNotSavedAndUnknownIdCloses() {
        // Content of only spaces counts as empty, so no record is made.
        typeAndLeave(open(ViewNoteActivity.class, null), R.id.note_content_edittext, "  ");
        assertEquals(0, noteCount());
        // An id with no record makes the screen finish itself during setup.
        assertTrue(open(ViewNoteActivity.class, "no-such-note").get().isFinishing());
    }

    @Test
    public void labelIsSavedAsFolderIdAndAloneKeepsUpdatedAt() {
        typeAndLeave(open(ViewNoteActivity.class, null), R.id.note_content_edittext, "Call Ann");
        NoteRecord saved = note("Call Ann");
        long updatedAt = saved.getUpdatedAt();
        ActivityController<ViewNoteActivity> screen = open(ViewNoteActivity.class, saved.getId());
        shadowOf(screen.get()).clickMenuItem(LABEL_MENU_ID);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.violet_box_btn).performClick();
        screen.pause();
        // The violet box is stored as folder id 1.
        assertEquals(1, note("Call Ann").getFolderId());
        // Changing only the label does not bump updatedAt.
        assertEquals(updatedAt, note("Call Ann").getUpdatedAt());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheNoteForGood() {
        typeAndLeave(open(ViewNoteActivity.class, null), R.id.note_content_edittext, "Old note");
        ActivityController<ViewNoteActivity> screen = open(ViewNoteActivity.class, note("Old note").getId());
        optionsSheet(screen, MORE_MENU_ID).findViewById(R.id.note_bottom_sheet_delete_note_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button closes the dialog and keeps the note.
        assertEquals(1, noteCount());

        optionsSheet(screen, MORE_MENU_ID).findViewById(R.id.note_bottom_sheet_delete_note_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button deletes the note and finishes the screen.
        assertTrue(screen.get().isFinishing());
        assertEquals("Note deleted", ShadowToast.getTextOfLatestToast());
        screen.pause();
        // Pausing the finishing screen does not write the note back: the count is still zero.
        assertEquals(0, noteCount());
    }

    @Test
    public void pinTogglesPriorityAndItsText() {
        typeAndLeave(open(ViewNoteActivity.class, null), R.id.note_content_edittext, "Keys");
        ActivityController<ViewNoteActivity> screen = open(ViewNoteActivity.class, note("Keys").getId());
        // The same sheet view is kept for both clicks, so its text changes in place.
        View sheet = optionsSheet(screen, MORE_MENU_ID);
        TextView pinText = sheet.findViewById(R.id.note_bottom_sheet_pin_note_textview);
        assertEquals("Pin", pinText.getText().toString());
        sheet.findViewById(R.id.note_bottom_sheet_pin_note_btn).performClick();
        // The click writes the priority at once, without a pause.
        assertEquals(1, note("Keys").getPriority());
        assertEquals("Unpin", pinText.getText().toString());
        sheet.findViewById(R.id.note_bottom_sheet_pin_note_btn).performClick();
        // A second click unpins the note, setting priority back to 0.
        assertEquals(0, note("Keys").getPriority());
    }
}
