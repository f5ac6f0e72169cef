package com.gallavo;

import android.content.Context;

public class ScreenSize {

    /**
     * Converts a size in dp to pixels by the display density.
     */
    public static int getDimen(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
