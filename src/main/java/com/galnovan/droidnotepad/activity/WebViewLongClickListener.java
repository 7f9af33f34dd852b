package com.galnovan.droidnotepad.activity;

import android.view.View;

/**
 * Stateless shared listener that consumes long clicks on the web page; use INSTANCE.
 */
public final class WebViewLongClickListener implements View.OnLongClickListener {
    private WebViewLongClickListener() {
    }

    public static final WebViewLongClickListener INSTANCE = new WebViewLongClickListener();

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
