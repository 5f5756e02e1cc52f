package com.ixriria.vigovideomaker.iAmNoithingGlobals;

import android.content.res.Resources;

public class iAmNoithingGlobals {

    /**
     * Pixels for dp at the system display density: 8.0 gives 24 at density 3.
     */
    public static int dpToPixels(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
