/*
 * Click listener that empties the EditText passed to its constructor; the field is final, so one
 * listener serves one text field.
 */
package com.galnovan.droidnotepad.activity;

import android.view.View;
import android.widget.EditText;

public final class ClearTextListener implements View.OnClickListener {

    public final EditText textField;

    public ClearTextListener(EditText textField) {
        this.textField = textField;
    }

    @Override
    public final void onClick(View v) {
        textField.setText("");
    }
}
