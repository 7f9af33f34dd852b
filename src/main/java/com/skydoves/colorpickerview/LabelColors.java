package com.skydoves.colorpickerview;

/**
 * The label colours by index: white, violet, blue, green, orange, red (0 to 5).
 */
public final class LabelColors {
    private static final int[] LABEL_COLORS = {
            0xFFFFFFFF, 0xFF9C27B0, 0xFF2196F3, 0xFF4CAF50, 0xFFFF9800, 0xFFF44336};

    private LabelColors() {
    }

    /** The colour of label index, or fallback for an index outside 0 to 5. */
    public static int getColor(int index, int fallback) {
        return index >= 0 && index < LABEL_COLORS.length ? LABEL_COLORS[index] : fallback;
    }
}
