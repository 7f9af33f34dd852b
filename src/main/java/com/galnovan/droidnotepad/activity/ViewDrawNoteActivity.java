/*
 * Edits a drawn note. onCreate loads the record's title and label index from Realm and its PNG
 * from app-private storage into the draw view. The action bar toggles pen color, eraser, stroke
 * width, label and clear-all. onPause writes the title, label and bitmap back through an
 * asynchronous transaction. noteId links these steps: it selects the Realm record and names the
 * PNG file, saveDrawing replaces it with the record's id, and onDeleteConfirmed sets it to
 * "DELETED" so the following onPause skips saving. The menu handlers and onCreateOptionsMenu share
 * colorIndex, penColor and isEraserMode, and the menu is rebuilt on each invalidateOptionsMenu().
 */
package com.galnovan.droidnotepad.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.flag.BubbleFlag;
import com.skydoves.colorpickerview.flag.FlagMode;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.skydoves.colorpickerview.LabelColors;
import com.galnovan.droidnotepad.R;
import com.galnovan.droidnotepad.binding.DrawNoteBinding;
import com.galnovan.droidnotepad.binding.LabelSelectionBinding;
import com.galnovan.droidnotepad.binding.PenStrokeDialogBinding;
import com.galnovan.droidnotepad.storage.NoteRecord;
import com.galnovan.droidnotepad.storage.RealmManager;
import com.galnovan.droidnotepad.helper.NoteLifecycleHelper;
import com.galnovan.droidnotepad.view.NoteOptionsSheet;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Objects;
import java.util.UUID;

/**
 * Draw activity.
 */
public class ViewDrawNoteActivity extends BaseActivity {
	public static final int PLACEHOLDER_CODE = 0;
	private DrawNoteBinding binding;
	/**
	 * Null or empty for a new drawing, the Realm record id after the first save, or "DELETED" once
	 * the note is removed.
	 */
	private String noteId;
	/**
	 * Action bar item ids; each one is given to menu.add in onCreateOptionsMenu and matched in
	 * onOptionsItemSelected.
	 */
	private static final int COLOR_MENU_ID = 0;
	private static final int ERASE_MENU_ID = 1;
	private static final int CLEAR_ALL_MENU_ID = 2;
	private static final int PEN_STROKE_WIDTH_MENU_ID = 3;
	private static final int MORE_MENU_ID = 4;
	private static final int LABEL_MENU_ID = 5;
	//DB
	private Realm realm;
	/**
	 * Label picker popup, kept in a field so that reopening the picker and selectColor can dismiss
	 * the popup that is showing.
	 */
	private PopupWindow colorPopup;

	/**
	 * True while the eraser is active; the pen then draws white at width 20, and the eraser icon
	 * is tinted yellow instead of white.
	 */
	private boolean isEraserMode;
	/**
	 * Last color confirmed in the color picker, restored when the eraser is turned off.
	 */
	private int penColor = Color.BLACK;
	/**
	 * Label index 0 to 5, set by the popup buttons from white to red and stored in the record's
	 * folder id.
	 */
	private int colorIndex = 0;

	/**
	 * Records the label, calls invalidateOptionsMenu() so the label icon is retinted, and closes the popup if it is
	 * open.
	 */
	private void selectColor(int index) {
		colorIndex = index;
		invalidateOptionsMenu();
		if (colorPopup != null && colorPopup.isShowing()) {
			colorPopup.dismiss();
		}
	}

	/**
	 * Stores the seek bar value under draw_stroke_width, so getStrokeWidth() returns it later, and
	 * applies it to the draw view at once. For example, progress 12 sets both the preference and
	 * the current width to 12, even while the eraser is on.
	 */
	public void onStrokeWidthConfirmed(PenStrokeDialogBinding penStroke, DialogInterface dialog, int which) {
		int ourChosenWidth = penStroke.strokeSeekBar.getProgress();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor drawSettings = settings.edit();
		drawSettings.putInt("draw_stroke_width", ourChosenWidth);
		drawSettings.apply();
		binding.drawView.setStrokeWidth(ourChosenWidth);
	}

	public void onDeleteConfirmed(DialogInterface dialog, int which) {
		// The lookup and delete run in a synchronous transaction on this activity's Realm, and the
		// PNG is removed only when a record was found.
		realm.executeTransaction(realmNotes -> {
			RealmQuery<NoteRecord> query = realmNotes.where(NoteRecord.class);
			query.equalTo("id", noteId);
			NoteRecord toDelete = query.findFirst();
			if (null != toDelete) {
				toDelete.deleteFromRealm();
				deleteFile(noteId + ".png");
			}
			// Marks the note as deleted before finish(), so the onPause that follows skips
			// saveDrawing and does not create the record again.
			noteId = "DELETED";
			Toast.makeText(this, R.string.main_note_deleted, Toast.LENGTH_LONG).show();
			finish();
		});
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		binding = DrawNoteBinding.inflate(getLayoutInflater());
		setContentView(binding.getRootView());
		//DB
		Objects.requireNonNull(RealmManager.getInstance());
		// This Realm stays open for the life of the activity and is closed in onDestroy.
		realm = Realm.getDefaultInstance();
		//Get the screen size
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// Metrics come from the default display, so width and height are the whole screen rather
		// than the draw view's own area.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;

		//UI
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle("");
		}

		NoteLifecycleHelper.loadAd(binding.adView);

		//Load stroke width.
		binding.drawView.setStrokeWidth(getStrokeWidth());

		//The width and height of the screen are passed to initialize the bitmap
		binding.drawView.init(width, height);

		//Get the content of the last edit
		noteId = getIntent().getStringExtra("id");
		// A missing or empty id means a new drawing, which gets the default title and keeps the
		// blank canvas from init().
		if (TextUtils.isEmpty(noteId)) {
			binding.titleEditText.setText(R.string.view_draw_note_title_text);
		} else {

			RealmQuery<NoteRecord> query = realm.where(NoteRecord.class);
			query.equalTo("id", noteId);
			NoteRecord current = query.findFirst();
			// The id matches no record, so the activity closes without loading anything.
			if (null == current) {
				finish();
				return;
			}
			binding.titleEditText.setText(current.getTitle());
			// The record's folder id holds the label index that tints the label icon and is
			// written back on save.
			colorIndex = current.getFolderId();
			// The value already sits in colorIndex; the call is made so invalidateOptionsMenu() refreshes the label
			// icon.
			selectColor(colorIndex);

			FileInputStream in = null;
			try {
				in = openFileInput(noteId + ".png");
				// A missing file or data that cannot be decoded is caught below and only logged,
				// which leaves the canvas from init().
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				//Copy to a mutable bitmap, necessary to draw on it.
				bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
				binding.drawView.setBitmap(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != in) {
					try {
						in.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>Make the menus and set icons to them.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// This runs again after each invalidateOptionsMenu(), so the eraser and label tints follow
		// the current isEraserMode and colorIndex.
		super.onCreateOptionsMenu(menu);

		menu.add(Menu.NONE, COLOR_MENU_ID, Menu.NONE, R.string.view_draw_note_color)
				.setIcon(R.drawable.ic_color_picker).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		// The eraser icon is wrapped and tinted each time the menu is rebuilt, so invalidateOptionsMenu() refreshes
		// its color.
		Drawable eraserIcon = getDrawable(R.drawable.ic_erase_white_48dp);
		eraserIcon = DrawableCompat.wrap(eraserIcon);
		eraserIcon.setTint(isEraserMode ? Color.YELLOW : Color.WHITE);

		menu.add(Menu.NONE, ERASE_MENU_ID, Menu.NONE, R.string.view_draw_note_eraser)
				.setIcon(eraserIcon).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		// Clear all has no icon and no show-as-action flag, so it lands in the overflow menu.
		menu.add(Menu.NONE, CLEAR_ALL_MENU_ID, Menu.NONE, R.string.view_draw_note_clear_all);
		menu.add(Menu.NONE, PEN_STROKE_WIDTH_MENU_ID, Menu.NONE, R.string.view_draw_note_pen_stroke)
				.setIcon(R.drawable.ic_drag_handle_white_48dp).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		// The label icon's tint is derived from colorIndex. The icon is wrapped before tinting and
		// is added untinted when the drawable is null.
		int labelColor = LabelColors.getColor(colorIndex, Color.WHITE);
		Drawable labelIcon = getDrawable(R.drawable.ic_label_box);
		if (labelIcon != null) {
			labelIcon = DrawableCompat.wrap(labelIcon);
			labelIcon.setTint(labelColor);
		}
		menu.add(Menu.NONE, LABEL_MENU_ID, Menu.NONE, R.string.view_note_label).setIcon
				(labelIcon).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		menu.add(Menu.NONE, MORE_MENU_ID, Menu.NONE, R.string.main_more).setIcon(R.drawable.ic_menu).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);

		return true;
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>Implements the image dialog box for selecting brush widths,
     * colors, and eraser mode.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case COLOR_MENU_ID:
				ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this);
				builder.setTitle(R.string.view_draw_note_pick_color);
				// Confirming a color also turns the eraser off and restores the stored width,
				// because the eraser had set the width to 20.
				builder.setPositiveButton(getString(R.string.main_ok), (ColorEnvelopeListener) (envelope, fromUser) -> {
					penColor = envelope.getColor();
					binding.drawView.setColor(penColor);
					binding.drawView.setStrokeWidth(getStrokeWidth());
					isEraserMode = false;
					invalidateOptionsMenu();
				});
				builder.setNegativeButton(getString(R.string.main_cancel), DismissDialogListener.INSTANCE);
				builder.attachAlphaSlideBar(true);
				builder.attachBrightnessSlideBar(true);
				builder.setBottomSpace(8);
				builder.setMessage(R.string.color_dialog_fast_select);
				ColorPickerView colorPickerView = builder.getColorPickerView();
				BubbleFlag bubbleFlag = new BubbleFlag(this);
				bubbleFlag.setFlagMode(FlagMode.ALWAYS);
				colorPickerView.setFlagView(bubbleFlag);
				// The picker opens on white each time; the last penColor is not preselected.
				colorPickerView.setInitialColor(Color.WHITE);
				colorPickerView.getFlagView().visible();
				builder.show();
				break;
			case ERASE_MENU_ID:
				// Toggle. Turning the eraser off restores penColor and the stored width, and
				// turning it on paints white at 20. With a stored width of 5, the width goes from
				// 5 to 20 and back to 5.
				if (isEraserMode) {
					isEraserMode = false;
					binding.drawView.setColor(penColor);
					binding.drawView.setStrokeWidth(getStrokeWidth());
				} else {
					//Set the color to white to erase the drawing.
					binding.drawView.setColor(Color.WHITE);
					binding.drawView.setStrokeWidth(20.0F);
					isEraserMode = true;
				}
				// Rebuilds the menu so the eraser icon switches between yellow and white.
				invalidateOptionsMenu();
				break;
			case PEN_STROKE_WIDTH_MENU_ID:
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
                PenStrokeDialogBinding penStroke = PenStrokeDialogBinding.inflate(getLayoutInflater());
				dialog.setView(penStroke.getRootView());
				dialog.setTitle(R.string.view_draw_note_set_pen_stroke);
				// The seek bar starts at the stored width, which is 5 when none was saved.
				penStroke.strokeSeekBar.setProgress(getStrokeWidth());
				// Only a positive button is set, so closing the dialog any other way keeps the
				// current width.
				dialog.setPositiveButton(R.string.main_ok, (d, which) -> onStrokeWidthConfirmed(penStroke, d, which));
				dialog.show();
				break;
			case MORE_MENU_ID:
				// The sheet gets the note id and a DeleteNoteMenuListener, whose OK path ends in
				// onDeleteConfirmed.
				NoteOptionsSheet.newInstance(noteId, new DeleteNoteMenuListener(this)).show(
						getSupportFragmentManager(), "NoteBottomSheet");
				break;
            case LABEL_MENU_ID:
                // A popup that is still showing is dismissed before the field is pointed at a new
                // one.
                if (colorPopup != null && colorPopup.isShowing()) {
                    colorPopup.dismiss();
                }
                LabelSelectionBinding labelSelectionBinding = LabelSelectionBinding.inflate(LayoutInflater.from(this));
                // Each box button passes its fixed label index to selectColor, which also closes
                // the popup.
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
                // Anchored to labelAnchorView in the layout, and opened below it with bottom-right
                // gravity.
                colorPopup.showAsDropDown(binding.labelAnchorView, 0, 0, Gravity.BOTTOM | Gravity.RIGHT);
                break;
            case CLEAR_ALL_MENU_ID:
                AlertDialog.Builder clearAllDialogBuilder = new AlertDialog.Builder(this);
                clearAllDialogBuilder.setView(LayoutInflater.from(this).inflate(R.layout.clear_all_dialog, null));
                clearAllDialogBuilder.setTitle(R.string.view_draw_note_clear_all);
                // The canvas is cleared only after OK and is then invalidated so it redraws.
                clearAllDialogBuilder.setPositiveButton(R.string.main_ok, (clearAllDialog, which) -> {
                    binding.drawView.clear();
                    binding.drawView.invalidate();
                });
                clearAllDialogBuilder.setNegativeButton(R.string.main_cancel, CancelDialogListener.INSTANCE);
                clearAllDialogBuilder.show();
                break;
			default:
				// Ids not added here, such as the up button, go to the superclass.
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		NoteLifecycleHelper.pauseAd(binding.adView);
		// A deleted note is not saved again.
		if (!"DELETED".equals(noteId)) {
			Editable editable = binding.titleEditText.getText();

			if (null != editable) {
				// The title is trimmed, and a blank one falls back to the default title string, so
				// a title of only spaces is saved as that default.
				String title = editable.toString().trim();
				if (TextUtils.isEmpty(title)) {
					title = getString(R.string.view_draw_note_title_text);
				}
				// Copied into a final local because title is reassigned above, and the lambda can
				// only capture an effectively final variable.
				final String name = title;
				// The save runs as an asynchronous transaction. On success, DelayedRefreshCallback
				// calls updateWidgets() about one second later.
				realm.executeTransactionAsync(realmNotes -> saveDrawing(name, realmNotes),
						new DelayedRefreshCallback(this));
			}
		}
	}

	/**
	 * Writes inside the Realm transaction passed in. When no record matches noteId, a new one is
	 * created with a random UUID and counts as a title change. For an existing record, nothing is
	 * written, not even the PNG, when the title, label and drawing are all unchanged. Example:
	 * same title, label changed from 0 to 2, drawing untouched; the title and folder id are
	 * written, updatedAt stays, and the PNG is rewritten.
	 */
	public void saveDrawing(String name, Realm realmNotes) {
		RealmQuery<NoteRecord> query = realmNotes.where(NoteRecord.class);
		query.equalTo("id", noteId);
		NoteRecord note = query.findFirst();
		boolean titleChange;
		if (null == note) {
			titleChange = true;
			note = realmNotes.createObject(NoteRecord.class, UUID.randomUUID().toString());
		}
		else {
			titleChange = !name.equals(note.getTitle());
			boolean colorChange = colorIndex != note.getFolderId();
			if (!titleChange && !colorChange && !binding.drawView.isModified()) {//no update needed
				return;
			}
		}
		note.setTitleWithSearch(name);
		// Only a title change or a modified drawing bumps updatedAt; a label-only change leaves it
		// as it was.
		if (titleChange || binding.drawView.isModified()) {//Change the modification time
			note.setUpdatedAt(System.currentTimeMillis());
		}
		note.setFolderId(colorIndex);
		// Position 1 marks the record as a drawing, while the text editor stores 0.
		note.setPosition(1);//draw
		// noteId is reassigned from the record's id, and that value also names the PNG file below.
		noteId = note.getId();

		String fileName = noteId + ".png";
		FileOutputStream out = null;
		try {
			// Writes a PNG to app-private storage under the record id. PNG is lossless, so the
			// quality of 100 has no effect. A failure is only logged, and the Realm changes made
			// above still go through.
			out = openFileOutput(fileName, MODE_PRIVATE);
			binding.drawView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != out) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up behaves like Back, and the onPause that follows saves the note.
		onBackPressed();
		return true;
	}

	/**
	 * Get SharedPreferences for the thickness of the drawn line,
     * if the width is not set, then the default value is 5.
	 */
	private int getStrokeWidth() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		return settings.getInt("draw_stroke_width", 5);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ad view, then closes the Realm opened in onCreate.
		NoteLifecycleHelper.destroyAd(binding.adView);
        realm.close();
	}

	public void updateWidgets() {
		// Uses noteId as it stands, which saveDrawing may have replaced with a new record id.
		NoteLifecycleHelper.updateWidgetsForNote(getApplicationContext(), noteId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		NoteLifecycleHelper.resumeAd(binding.adView);
	}
}
