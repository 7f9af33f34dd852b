/*
 * Exports one note to a file the user chooses. setNoteId selects the note. share reads the note
 * from Realm, builds a short sanitized display name and starts a NoteFileExporter.
 * onActivityResult must then receive the picker result; the exporter writes the file and a toast
 * reports success or failure. noteId and the exporter are cleared after every result, so each
 * export needs a fresh setNoteId.
 */
package com.galnovan.droidnotepad.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.galnovan.droidnotepad.R;
import com.galnovan.droidnotepad.storage.NoteRecord;
import com.galnovan.droidnotepad.storage.RealmManager;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.lang.ref.WeakReference;

public class NoteShareHelper {
  private String noteId;

  private WeakReference<Activity> activityRef;

  private NoteFileExporter exporter;

  public void share() {
    if (TextUtils.isEmpty(noteId)) {
      return;
    }

    RealmManager realmManager = RealmManager.getInstance();
    String content;
    int type;
    try (Realm realm = realmManager.getRealm()) {
      RealmQuery<NoteRecord> query = realm.where(NoteRecord.class);
      query.equalTo("id", noteId);
      // findFirst returns null when no note has this id, and share then does nothing.
      NoteRecord note = query.findFirst();

      if (note == null) {
        return;
      }

      // The title becomes the exported content and the position becomes the content type: 0 is
      // exported as text and any other value as PNG.
      content = note.getTitle();
      type = note.getPosition();
    }

    if (TextUtils.isEmpty(content)) {
      return;
    }

    String cleanContent = sanitizeFileName(content);

    // activityRef.get() may be null; in that case the exporter's createDocument returns without
    // opening the picker.
    exporter = new NoteFileExporter(activityRef.get());
    exporter.setContent(content);
    // The exporter's fileName is the note id, which is how an image note's stored PNG is located;
    // the name the user sees is built separately below.
    exporter.setFileName(noteId);
    exporter.setContentType(type);

    String mimeType;
    String fileName;
    if (type == 0) {
      fileName = cleanContent + ".txt";
      mimeType = "text/plain";
    } else {
      fileName = cleanContent + ".png";
      mimeType = "image/png";
    }

    exporter.createDocument(mimeType, fileName);
  }


  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (exporter == null) {
      return;
    }

    // A result of 0 covers a cancelled picker, another request code and a gone activity, and shows
    // no toast.
    int result = exporter.handleActivityResult(requestCode, resultCode, data);
    Context context = activityRef.get();

    if (result == 1) {
      Toast.makeText(context, R.string.main_file_saved_success, Toast.LENGTH_LONG).show();
    } else if (result == 2) {
      Toast.makeText(context, R.string.main_file_saved_failed, Toast.LENGTH_LONG).show();
    }

    noteId = null;
    exporter = null;
  }


  public NoteShareHelper(Activity activity) {
    activityRef = new WeakReference<Activity>(activity);
  }

  private String sanitizeFileName(String content) {
    String sanitizedContent = content;
    int maxLength = 15;
    // Truncation comes before characters are stripped, so the final name can be shorter than 15
    // characters.
    if (content.length() > maxLength) {
      sanitizedContent = content.substring(0, maxLength);  // truncate to the first 15 characters
    }
    // Example: "Shopping: eggs?" has 15 characters, so it is not cut. Removing '?' and ':' and
    // then trimming gives "Shopping eggs", which share turns into "Shopping eggs.txt".
    sanitizedContent = sanitizedContent.replace("\n", " ")
      .replace("?", "")
      .replace("*", "")
      .replace("%", "")
      .replace("^", "")
      .replace("&", "")
      .replace("$", "")
      .replace("<", "")
      .replace(">", "")
      .replace("/", "")
      .replace("\\", "")
      .replace("|", "")
      .replace("[", "")
      .replace("]", "")
      .replace("{", "")
      .replace("}", "")
      .replace("=", "")
      .replace("@", "")
      .replace("!", "")
      .replace("`", "")
      .replace("~", "")
      .replace("#", "")
      .replace("'", "")
      .replace("\"", "")
      .replace(".", "")
      .replace(",", "")
      .replace(":", "")
      .replace(";", "")
      .trim();

    // If everything was stripped, for example content "???", the name falls back to "notes".
    if (sanitizedContent.trim().equals("")) {
      sanitizedContent = "notes";
    }
    return sanitizedContent;
  }


  public void setNoteId(String noteId) {
    this.noteId = noteId;
  }
}
