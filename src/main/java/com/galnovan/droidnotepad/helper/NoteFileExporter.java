/*
 * Saves a note's text, or a PNG stored in the app's private files, to a location the user picks in
 * the system document picker. Callers set the content, file name and content type, then call
 * createDocument. The picker result must be passed to handleActivityResult, which writes to the
 * chosen URI and clears the pending fields. The activity is held weakly, so createDocument does
 * nothing and handleActivityResult returns 0 once the activity is gone.
 */
package com.galnovan.droidnotepad.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class NoteFileExporter {
  private WeakReference<Activity> activityRef;

  private String content;
  private String fileName;
  /**
   * 0 writes content as text and 1 copies the private file named fileName plus ".png"; any other
   * value makes writing fail with an IOException.
   */
  private int contentType;

  private void reset() {
    content = null;
    fileName = null;
    contentType = 0;
  }

  public NoteFileExporter(Activity activity) {
    activityRef = new WeakReference<Activity>(activity);
  }

  private void writeToUri(Activity activity, Uri uri) throws IOException {
    try (OutputStream outputStream = activity.getContentResolver().openOutputStream(uri)) {
      // When the resolver returns no stream, nothing is written and no exception is raised.
      if (outputStream != null) {
        switch (contentType) {
          case 0: // Text
            // getBytes() encodes the text with the platform default charset.
            outputStream.write(content.getBytes());
            break;
          case 1: // Image
            // openFileInput reads from the app's private files directory, so fileName must name a
            // PNG stored there.
            try (InputStream inputStream = activity.openFileInput(fileName + ".png")) {
              byte[] buffer = new byte[1024];
              int length;
              while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
              }
            }
            break;
          default:
            throw new IOException("Writing unknown content type");
        }
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  public void createDocument(String mimeType, String fileName) {
    Activity activity = activityRef.get();
    if (activity == null) {
      return;
    }

    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType(mimeType);
    intent.putExtra(Intent.EXTRA_TITLE, fileName);

    // Request code 1000 is the code handleActivityResult checks for.
    activity.startActivityForResult(intent, 1000);
  }


  // Returns 1 when the file was written, 2 when writing failed, 0 otherwise
  public int handleActivityResult(int requestCode, int resultCode, Intent resultData) {
    Activity activity = activityRef.get();
    if (activity == null) {
      return 0;
    }

    int status = 0;

    // A result with any other request code leaves the pending fields untouched and returns 0, so a
    // host can pass every result through here.
    if (requestCode == 1000) {
      if (resultCode == Activity.RESULT_OK && resultData != null && resultData.getData() != null) {
        Uri uri = resultData.getData();

        try {
          writeToUri(activity, uri);
          status = 1;
        } catch (Exception e) {
          e.printStackTrace();
          status = 2;
        }
      }

      // The fields are cleared whether the user picked a file, cancelled, or the write failed, so
      // a later export cannot reuse stale content.
      reset();
    }

    return status;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setContentType(int contentType) {
    this.contentType = contentType;
  }
}
