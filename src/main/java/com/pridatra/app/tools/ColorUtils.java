/*
 * Resolves color resources through the application context; needs AppManager.init first.
 */
package com.pridatra.app.tools;

import androidx.core.content.ContextCompat;

public class ColorUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppManager.getsApplication(), colorRes);
    }
}
