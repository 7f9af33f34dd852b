/*
 * Edits a text note whose content is kept in the record's title field. onCreate loads the content,
 * timestamp and label index from Realm when an id is given. The action bar offers a label popup
 * and an options sheet. onPause saves the content and label through an asynchronous transaction,
 * with a ViewNoteSaveCallback as its success callback. noteId links these steps: saveNote replaces
 * it with the record id after creating a record, and onDeleteConfirmed sets it to "DELETED" so the
 * next onPause skips saving.
 */
package com.galnovan.droidnotepad.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.skydoves.colorpickerview.LabelColors;
import com.galnovan.droidnotepad.R;
import com.galnovan.droidnotepad.binding.LabelSelectionBinding;
import com.galnovan.droidnotepad.binding.NoteBinding;
import com.galnovan.droidnotepad.storage.NoteRecord;
import com.galnovan.droidnotepad.storage.RealmManager;
import com.galnovan.droidnotepad.helper.NoteLifecycleHelper;
import com.galnovan.droidnotepad.view.NoteOptionsSheet;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.DateFormat;
import java.util.Objects;
import java.util.UUID;

/**
 * Allows to edit a note.
 */
public class ViewNoteActivity extends BaseActivity {

    public static final int PLACEHOLDER_CODE = 0;
    private NoteBinding binding;
    /**
     * Null or empty for a new note, then the Realm record id after the first save, or "DELETED"
     * once the note is deleted.
     */
    private String noteId;
    //DB
    private Realm realm;
    private PopupWindow colorPopup;
    /**
     * Label index 0 to 5 chosen in the popup and stored in the record's folder id.
     */
    private int colorIndex = 0;

    /**
     * Records the label index, calls invalidateOptionsMenu() so the label icon is retinted, and
     * closes the popup when it is open.
     */
    private void selectColor(int index) {
        colorIndex = index;
        invalidateOptionsMenu();
        if (colorPopup != null && colorPopup.isShowing()) {
            colorPopup.dismiss();
        }
    }

    /**
     * Clears the menu, then adds the label and more entries with their icons.
     */
    private void buildMenu(Menu menu) {
        // Clearing first matters because this runs from both onCreateOptionsMenu and
        // onPrepareOptionsMenu; without it, each prepare pass would add both items again.
        menu.clear();
        int labelColor = LabelColors.getColor(colorIndex, Color.WHITE);
        Drawable labelIcon = getDrawable(R.drawable.ic_label_box);
        if (labelIcon != null) {
            labelIcon = DrawableCompat.wrap(labelIcon);
            labelIcon.setTint(labelColor);
        }
        // Item 1 opens the label popup and item 2 opens the options sheet, matching the cases in
        // onOptionsItemSelected.
        menu.add(0, 1, 0, R.string.view_note_label).setIcon(labelIcon)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 2, 0, R.string.main_more).setIcon(R.drawable.ic_menu)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Initializes the date information and sets the note content.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        //DB
        Objects.requireNonNull(RealmManager.getInstance());
        realm = Realm.getDefaultInstance();
        //UI
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        NoteLifecycleHelper.loadAd(binding.adView);

        DateFormat format = DateFormat.getDateTimeInstance();
        noteId = getIntent().getStringExtra("id");
        //Get the content of the last edit
        if (TextUtils.isEmpty(noteId)) {
            // A new note shows the current date and time, since it has no stored timestamp.
            binding.topDateTime.setText(format.format(System.currentTimeMillis()));
        } else {

            RealmQuery<NoteRecord> query = realm.where(NoteRecord.class);
            query.equalTo("id", noteId);
            NoteRecord current = query.findFirst();

            // The id matches no record, so the activity closes.
            if (null == current ) {
                finish();
                return;
            }
            // Shows the stored updatedAt, and the title field supplies the note body.
            binding.topDateTime.setText(format.format(current.getUpdatedAt()));
            binding.noteContentEditText.setText(current.getTitle());
            colorIndex = current.getFolderId();
            // Called for its invalidateOptionsMenu() side effect, which retints the label icon.
            selectColor(colorIndex);
        }
    }

    /**
     * {@inheritDoc}
     *
     * <p>Creates the menu entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        buildMenu(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        buildMenu(menu);
        return true;
    }

    /**
     * {@inheritDoc}
     *
     * <p>Handles the label and more entries.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // A popup that is still showing is dismissed before the field is pointed at a new
                // one.
                if (colorPopup != null && colorPopup.isShowing()) {
                    colorPopup.dismiss();
                }
                LabelSelectionBinding labelSelectionBinding = LabelSelectionBinding.inflate(LayoutInflater.from(this));
                // Each box button passes its fixed label index, 0 to 5, to selectColor, which also
                // closes the popup.
                labelSelectionBinding.whiteBoxButton.setOnClickListener((v) -> selectColor(0));
                labelSelectionBinding.violetBoxButton.setOnClickListener((v) -> selectColor(1));
                labelSelectionBinding.blueBoxButton.setOnClickListener((v) -> selectColor(2));
                labelSelectionBinding.greenBoxButton.setOnClickListener((v) -> selectColor(3));
                labelSelectionBinding.orangeBoxButton.setOnClickListener((v) -> selectColor(4));
                labelSelectionBinding.redBoxButton.setOnClickListener((v) -> selectColor(5));

                colorPopup = new PopupWindow(this);
                colorPopup.setContentView(labelSelectionBinding.getRootView());
                colorPopup.setFocusable(true);
                colorPopup.setOutsideTouchable(false);
                colorPopup.setBackgroundDrawable(
                        getDrawable(R.drawable.transparent_pixel)
                );

                colorPopup.showAsDropDown(binding.labelAnchorView, 0, 0, Gravity.BOTTOM | Gravity.RIGHT);
                break;
            case 2:
                // The sheet receives the note id and a ViewNoteOptionsListener bound to this
                // activity.
                NoteOptionsSheet.newInstance(noteId, new ViewNoteOptionsListener(this)).show(
                        getSupportFragmentManager(), "NoteBottomSheet");
                break;
                default:

                    // Other ids, such as the up button, go to the superclass.
                    return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        NoteLifecycleHelper.pauseAd(binding.adView);
        // Skips saving once the note has been deleted.
        if (!"DELETED".equals(noteId)) {
            Editable editable = binding.noteContentEditText.getText();
            if (null != editable) {// all the content is backed up
                // The content is trimmed and, unlike the drawing title, is never replaced by a
                // default.
                String content = editable.toString().trim();

                // The save runs as an asynchronous Realm transaction, with a ViewNoteSaveCallback
                // for this activity as the success callback.
                realm.executeTransactionAsync(realmNotes -> saveNote(content, realmNotes), new ViewNoteSaveCallback(this));
            }
        }
    }


    public void updateWidgets() {
        NoteLifecycleHelper.updateWidgetsForNote(getApplicationContext(), noteId);
    }

    /**
     * Runs inside the given transaction. A new note with empty content and label 0 is not created
     * at all, but empty content with label 3 still creates one. For an existing record, nothing is
     * written when both the content and the label are unchanged. A label-only change writes the
     * fields but keeps updatedAt.
     */
    public void saveNote(String content, Realm realmNotes) {
        RealmQuery<NoteRecord> query = realmNotes.where(NoteRecord.class);
        query.equalTo("id", noteId);
        NoteRecord note = query.findFirst();
        boolean updateNeeded;
        if (null == note) {
            updateNeeded = true;
            if (TextUtils.isEmpty(content) && colorIndex == 0) {//was empty, nothing to save
                return;
            }
            note = realmNotes.createObject(NoteRecord.class, UUID.randomUUID().toString());
        } else {
            updateNeeded = !content.equals(note.getTitle());
            boolean colorChange = colorIndex != note.getFolderId();
            if (!updateNeeded && !colorChange) {//no update needed
                return;
            }
        }
        note.setTitleWithSearch(content);
        if (updateNeeded) {//Change the modification time
            note.setUpdatedAt(System.currentTimeMillis());
        }
        note.setFolderId(colorIndex);
        // Position 0 marks a text note, while the drawing editor stores 1.
        note.setPosition(0);//text
        // noteId takes the record's id so later saves find this record.
        noteId = note.getId();
    }

    public void onDeleteConfirmed(DialogInterface dialog, int which) {
        // Deletes in a synchronous transaction on this activity's Realm; only the Realm record is
        // removed here.
        realm.executeTransaction(realmNotes -> {
            RealmQuery<NoteRecord> query = realmNotes.where(NoteRecord.class);
            query.equalTo("id", noteId);
            NoteRecord toDelete = query.findFirst();
            if (null != toDelete) {
                toDelete.deleteFromRealm();
            }
            // Setting the marker before finish() makes the following onPause skip the save that
            // would create the note again.
            noteId = "DELETED";
            Toast.makeText(this, R.string.main_note_deleted, Toast.LENGTH_LONG).show();
            finish();
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        NoteLifecycleHelper.destroyAd(binding.adView);
        // Closes the Realm opened in onCreate.
        realm.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NoteLifecycleHelper.resumeAd(binding.adView);

    }
    /**
     * {@inheritDoc}
     *
     * <p>Goes back via {@link #onBackPressed()}.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
