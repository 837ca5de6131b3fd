/*
 * View helpers: a 200 ms rotation between two angles, and a dimension resource read in whole
 * pixels through the application's resources.
 */
package com.pridatra.app.tools;

import android.animation.ObjectAnimator;
import android.view.View;

public class ViewUtils {

    public static void rotate(View view, float from, float to) {
        ObjectAnimator.ofFloat(view, "rotation", from, to).setDuration(200).start();
    }

    public static int getDimension(int dimenRes) {
        return AppManager.getsApplication().getResources().getDimensionPixelSize(dimenRes);
    }
}
