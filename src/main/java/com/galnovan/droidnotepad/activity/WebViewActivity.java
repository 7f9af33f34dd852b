/*
 * Shows one of two bundled HTML pages in a WebView. The EXTRA_VIEW_MODE extra picks both the
 * action bar title and the asset file: 1, or no extra at all, means terms of service, and any
 * other value means the privacy policy.
 */
package com.galnovan.droidnotepad.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galnovan.droidnotepad.R;
import com.galnovan.droidnotepad.binding.WebViewBinding;

/**
 * Shows the terms of service or the privacy policy.
 *
 * <p>The pages are html files from the assets.
 */
public class WebViewActivity extends BaseActivity {
    public static final int PLACEHOLDER_CODE = 0;
    private WebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRootView());
        // Defaults to 1, so a launch without the extra shows the terms of service, while values
        // such as 2 or -1 both select the privacy page.
        int viewMode = getIntent().getIntExtra("EXTRA_VIEW_MODE", 1);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            int res;
            if (viewMode == 1) {
                res = R.string.preference_tos;
            } else {
                res = R.string.preference_privacy_policy;
            }
            getSupportActionBar().setTitle(res);
        }
        String fileName;
        if (viewMode == 1) {
            fileName =  "tos.html";
        } else {
            fileName = "privacy.html";
        }
        WebView webView = binding.webView;
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings settings = webView.getSettings();
        // Pinch zoom stays available, while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        // Long presses go to WebViewLongClickListener, and long-click is also turned off on the
        // view.
        webView.setOnLongClickListener(WebViewLongClickListener.INSTANCE);
        webView.setLongClickable(false);
        webView.loadUrl("file:///android_asset/" + fileName);


    }


    /**
     * {@inheritDoc}
     *
     * <p>Handle menu event 'Return'.
     */
    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return true;

    }
}
