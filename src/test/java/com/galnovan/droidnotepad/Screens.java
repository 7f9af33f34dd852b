package com.galnovan.droidnotepad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.galnovan.droidnotepad.storage.NoteRecord;

import io.realm.Realm;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helpers that drive the app's own screens. */
final class Screens {
    static void idle() {
        // Runs every task queued on the main thread, such as callbacks posted after an async
        // transaction.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (id != null) {
            intent.putExtra("id", id);
        }
        // setup() takes the screen through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Types into a field of the screen, then leaves it, which saves. */
    static void typeAndLeave(ActivityController<?> screen, int field, String text) {
        ((EditText) screen.get().findViewById(field)).setText(text);
        // The pause is what saves. The idle then lets posted callbacks finish.
        screen.pause();
        idle();
    }

    /** The note with this title, as the store has it now. */
    static NoteRecord note(String title) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(NoteRecord.class).equalTo("title", title).findFirst();
        }
    }

    static int noteCount() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(NoteRecord.class).findAll().size();
        }
    }

    /** Opens a note screen's "more" sheet and returns its view. */
    static View optionsSheet(ActivityController<? extends AppCompatActivity> screen, int moreMenuId) {
        // The idle lets the sheet fragment be added before it is looked up by its tag. requireView
        // throws IllegalStateException if the fragment has no view.
        shadowOf(screen.get()).clickMenuItem(moreMenuId);
        idle();
        return ((DialogFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag("NoteBottomSheet")).requireView();
    }
}
