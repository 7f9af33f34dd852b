/*
 * Creates three notes through the app's own screens, pinning "Beta" and giving "alpha" a red
 * label, then drives MainActivity against them. The tests check list order, the screen a tapped
 * item opens, sort and layout choices that persist across a restart, live search, and exporting a
 * note through the create-document flow. Notes are looked up by title in the store, so each typed
 * text becomes the stored title. titles() idles the main looper before it reads the list, so every
 * check sees the list after pending updates.
 */
package com.galnovan.droidnotepad;

import static com.galnovan.droidnotepad.Screens.idle;
import static com.galnovan.droidnotepad.Screens.note;
import static com.galnovan.droidnotepad.Screens.open;
import static com.galnovan.droidnotepad.Screens.optionsSheet;
import static com.galnovan.droidnotepad.Screens.typeAndLeave;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovan.droidnotepad.activity.MainActivity;
import com.galnovan.droidnotepad.activity.ViewDrawNoteActivity;
import com.galnovan.droidnotepad.activity.ViewNoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen and export. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Index passed to clickMenuItem that opens a blank text note screen with no id extra.
     */
    private static final int NEW_NOTE_MENU_ID = 0;
    /**
     * Index passed to clickMenuItem that opens the dialog holding the sort, layout and settings
     * buttons.
     */
    private static final int MORE_MENU_ID = 2;

    /** "Beta" (pinned), then "alpha" (red label), then the drawing "Sketch", each made in its screen. */
    @Before
    public void makeNotes() throws Exception {
        // Pausing the screen inside typeAndLeave is what saves the note.
        typeAndLeave(open(ViewNoteActivity.class, null), R.id.note_content_edittext, "Beta");
        // Separates the notes' timestamps so that the default order, newest first after pinned
        // notes, is the same on every run.
        Thread.sleep(5);
        typeAndLeave(open(ViewNoteActivity.class, null), R.id.note_content_edittext, "alpha");
        Thread.sleep(5);
        typeAndLeave(open(ViewDrawNoteActivity.class, null), R.id.title_edittext, "Sketch");

        ActivityController<ViewNoteActivity> beta = open(ViewNoteActivity.class, note("Beta").getId());
        // Pinning sets the note's priority to 1, and the click writes it at once.
        optionsSheet(beta, 2).findViewById(R.id.note_bottom_sheet_pin_note_btn).performClick();
        ActivityController<ViewNoteActivity> alpha = open(ViewNoteActivity.class, note("alpha").getId());
        // Item 1 is the label menu, which opens a popup of colour boxes.
        shadowOf(alpha.get()).clickMenuItem(1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.red_box_btn).performClick();
        // The label is written only when the screen pauses.
        alpha.pause();
    }

    /**
     * Reads the title of each attached row in on-screen order; with three notes every row is
     * attached.
     */
    private static List<String> titles(Activity main) {
        idle();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.note_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Opens the main screen's options dialog and clicks one of its buttons, which applies at once.
     */
    private static void menuChoice(Activity main, int button) {
        shadowOf(main).clickMenuItem(MORE_MENU_ID);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void listsEveryNotePinnedFirstAndOpensTheTappedOne() {
        MainActivity main = open(MainActivity.class, null).get();
        // Pinned "Beta" comes first, then "Sketch" before "alpha" because it was saved later.
        assertEquals(Arrays.asList("Beta", "Sketch", "alpha"), titles(main));
        assertEquals(View.GONE, main.findViewById(R.id.empty_view_imageview).getVisibility());

        ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        // Row 1 is the drawing, so the drawing screen opens with the note's id as the "id" extra.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewDrawNoteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(note("Sketch").getId(), opened.getStringExtra("id"));
        shadowOf(main).clickMenuItem(NEW_NOTE_MENU_ID);
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewNoteActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(opened.getStringExtra("id"));
    }

    @Test
    public void sortAndViewChoicesApplyAtOnceAndSurviveARestart() {
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        menuChoice(main.get(), R.id.main_menu_bottom_sheet_sort_alpha_btn);
        // The pinned note stays first, and the rest compare without case: "alpha" before "Sketch".
        // A case-sensitive sort would put "Sketch" first because capitals sort ahead.
        assertEquals(Arrays.asList("Beta", "alpha", "Sketch"), titles(main.get()));
        menuChoice(main.get(), R.id.main_menu_bottom_sheet_sort_label_btn);
        // Sorting by label puts the unlabelled "Sketch" ahead of the red-labelled "alpha".
        assertEquals(Arrays.asList("Beta", "Sketch", "alpha"), titles(main.get()));
        menuChoice(main.get(), R.id.main_menu_bottom_sheet_sort_alpha_btn);
        menuChoice(main.get(), R.id.main_menu_bottom_sheet_grid_view_btn);
        // Destroying the activity forces the next screen to read the saved choices instead of
        // reusing this one.
        main.pause().stop().destroy();

        MainActivity restarted = open(MainActivity.class, null).get();
        // Both the alphabetical order and the grid layout come back in a fresh activity.
        assertEquals(Arrays.asList("Beta", "alpha", "Sketch"), titles(restarted));
        RecyclerView list = restarted.findViewById(R.id.recyclerview);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        menuChoice(restarted, R.id.main_menu_bottom_sheet_list_view_btn);
        // The switch replaces the layout manager on the same RecyclerView without a restart.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void searchFiltersAsTheUserTypesAndCancelBringsAllBack() {
        MainActivity main = open(MainActivity.class, null).get();
        ((EditText) main.findViewById(R.id.search_edittext)).setText("ALP");
        assertEquals(Arrays.asList("alpha"), titles(main));
        main.findViewById(R.id.search_cancel_btn).performClick();
        // Cancelling clears the filter, so all three notes return.
        assertEquals(3, titles(main).size());
    }

    @Test
    public void longPressExportsTheNoteToTheChosenDocument() {
        MainActivity main = open(MainActivity.class, null).get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Row 2 is "alpha" in the default order, and its title plus ".txt" is suggested as the
        // file name.
        list.getChildAt(2).performLongClick();
        Intent prompt = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, prompt.getAction());
        assertEquals("alpha.txt", prompt.getStringExtra(Intent.EXTRA_TITLE));
        Uri document = Uri.parse("content://documents/alpha.txt");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The content resolver writes anything sent to this Uri into the byte stream.
        shadowOf(main.getContentResolver()).registerOutputStream(document, written);
        // A cancelled picker writes nothing and shows no toast.
        shadowOf(main).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        assertEquals(0, written.size());
        assertEquals(0, ShadowToast.shownToastCount());

        list.getChildAt(2).performLongClick();
        prompt = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, new Intent().setData(document));
        // The note's text is written unchanged, and a toast confirms the save.
        assertEquals("alpha", written.toString());
        assertEquals("File saved", ShadowToast.getTextOfLatestToast());
    }
}
