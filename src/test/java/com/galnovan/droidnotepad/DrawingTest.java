package com.galnovan.droidnotepad;

import static com.galnovan.droidnotepad.Screens.idle;
import static com.galnovan.droidnotepad.Screens.note;
import static com.galnovan.droidnotepad.Screens.noteCount;
import static com.galnovan.droidnotepad.Screens.open;
import static com.galnovan.droidnotepad.Screens.optionsSheet;
import static com.galnovan.droidnotepad.Screens.typeAndLeave;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.galnovan.droidnotepad.activity.ViewDrawNoteActivity;
import com.galnovan.droidnotepad.view.DrawView;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The drawing note: save, tools and delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {
    private static final int COLOR_MENU_ID = 0;
    private static final int ERASE_MENU_ID = 1;
    private static final int CLEAR_ALL_MENU_ID = 2;
    private static final int PEN_STROKE_MENU_ID = 3;
    private static final int MORE_MENU_ID = 4;

    private static DrawView canvas(ActivityController<ViewDrawNoteActivity> screen) {
        return screen.get().findViewById(R.id.drawview);
    }

    /** A finger stroke from (20, 40) to (120, 40). */
    private static void stroke(DrawView view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 70, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, 40, 0));
    }

    private static File png(String id) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), id + ".png");
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
    }

    @Test
    public void strokeIsSavedAsThePngOfTheRecordAndReloaded() {
        ActivityController<ViewDrawNoteActivity> screen = open(ViewDrawNoteActivity.class, null);
        canvas(screen).setColor(Color.RED);
        stroke(canvas(screen));
        typeAndLeave(screen, R.id.title_edittext, "Map");
        String id = note("Map").getId();
        assertEquals(1, note("Map").getPosition());
        assertTrue(png(id).exists());

        Bitmap reloaded = canvas(open(ViewDrawNoteActivity.class, id)).getBitmap();
        assertEquals(Color.RED, reloaded.getPixel(70, 40));
        assertEquals(Color.WHITE, reloaded.getPixel(70, 100));
    }

    @Test
    public void blankTitleGetsTheDefaultAndAnUnchangedDrawingIsNotRewritten() {
        typeAndLeave(open(ViewDrawNoteActivity.class, null), R.id.title_edittext, " ");
        String id = note("Drawing").getId();
        long updatedAt = note("Drawing").getUpdatedAt();
        assertTrue(png(id).setLastModified(1000));
        ActivityController<ViewDrawNoteActivity> screen = open(ViewDrawNoteActivity.class, id);
        screen.pause();
        idle();
        assertEquals(1000, png(id).lastModified());
        assertEquals(updatedAt, note("Drawing").getUpdatedAt());
        assertEquals(1, noteCount());
    }

    @Test
    public void eraserPaintsWhiteColourEndsItAndClearAllBlanksTheCanvas() {
        ActivityController<ViewDrawNoteActivity> screen = open(ViewDrawNoteActivity.class, null);
        DrawView view = canvas(screen);
        stroke(view);
        assertEquals(Color.BLACK, view.getBitmap().getPixel(70, 40));
        shadowOf(screen.get()).clickMenuItem(ERASE_MENU_ID);
        stroke(view);
        assertEquals(Color.WHITE, view.getBitmap().getPixel(70, 40));

        shadowOf(screen.get()).clickMenuItem(COLOR_MENU_ID);
        ColorPickerView picker = ShadowDialog.getLatestDialog().findViewById(
                com.skydoves.colorpickerview.R.id.colorPickerView);
        picker.setInitialColor(Color.BLUE);
        idle();
        confirm();
        stroke(view);
        assertEquals(Color.BLUE, view.getBitmap().getPixel(70, 40));
        assertNotNull(shadowOf(screen.get()).getOptionsMenu().findItem(CLEAR_ALL_MENU_ID));
        shadowOf(screen.get()).clickMenuItem(CLEAR_ALL_MENU_ID);
        confirm();
        assertEquals(Color.WHITE, view.getBitmap().getPixel(70, 40));
    }

    @Test
    public void penStrokeWidthIsKeptForTheNextDrawing() {
        ActivityController<ViewDrawNoteActivity> screen = open(ViewDrawNoteActivity.class, null);
        shadowOf(screen.get()).clickMenuItem(PEN_STROKE_MENU_ID);
        SeekBar seekBar = ShadowDialog.getLatestDialog().findViewById(R.id.seek_bar);
        assertEquals(5, seekBar.getProgress());
        seekBar.setProgress(12);
        confirm();
        assertEquals(12, PreferenceManager.getDefaultSharedPreferences(screen.get()).getInt("draw_stroke_width", 5));

        ActivityController<ViewDrawNoteActivity> next = open(ViewDrawNoteActivity.class, null);
        shadowOf(next.get()).clickMenuItem(PEN_STROKE_MENU_ID);
        assertEquals(12, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seek_bar)).getProgress());
    }

    @Test
    public void deleteRemovesTheRecordAndItsPng() {
        typeAndLeave(open(ViewDrawNoteActivity.class, null), R.id.title_edittext, "Plan");
        String id = note("Plan").getId();
        ActivityController<ViewDrawNoteActivity> screen = open(ViewDrawNoteActivity.class, id);
        optionsSheet(screen, MORE_MENU_ID).findViewById(R.id.note_bottom_sheet_delete_note_btn).performClick();
        confirm();
        screen.pause();
        assertEquals(0, noteCount());
        assertFalse(png(id).exists());
    }
}
