package com.galnovan.droidnotepad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Note body that rules a line under each line of text.
 */
public class LinedEditText extends AppCompatEditText {
    private final Paint linePaint = new Paint();

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFBDBDBD);
        linePaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        for (int line = 0; line < getLineCount(); line++) {
            int baseline = getLineBounds(line, null) + 1;
            canvas.drawLine(left, baseline, right, baseline, linePaint);
        }
        super.onDraw(canvas);
    }
}
