/*
 * Inflates a screen whose LinearLayout root holds one WebView and exposes that WebView as a field.
 * inflate throws, naming the webview id, if the layout lacks it.
 */
package com.galnovan.droidnotepad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.galnovan.droidnotepad.R;

public final class WebViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  private WebViewBinding(@NonNull LinearLayout rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webView = webview;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_webview, null, false);
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = root.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though the
      // WebView was found.
      return new WebViewBinding((LinearLayout) root, webview);
    }
    // Only one lookup exists, so this always reports R.id.webview.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
