package com.wiyun.engine.utils;

import android.content.res.Resources;

/**
 * A plain stand-in for WiEngine's ResolutionIndependent: dp to pixels by the display density.
 */
public class ResolutionIndependent {

    public static float resolveDp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
