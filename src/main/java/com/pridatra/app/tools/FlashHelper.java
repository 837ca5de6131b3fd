/*
 * Blinks a view by animating its alpha from 1 to 0. The running animator is stored in the view's
 * tag under R.id.id_animation, so a later start or stop can find it and cancel it.
 */
package com.pridatra.app.tools;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;

import com.pridatra.app.R;

/**
 * Description: 闪动辅助类
 */
public class FlashHelper {

    private static class Holder {
        private static FlashHelper instance = new FlashHelper();
    }

    public static FlashHelper getInstance() {
        return Holder.instance;
    }

    private FlashHelper() {
    }

    /**
     * 开始闪动
     */
    public void startFlick(View view, Animator.AnimatorListener listener) {
        if (null == view) {
            Log.e("onAnimationStart", "return");
            return;
        }
        // Cancelling any earlier animator first keeps two animators from driving alpha on the same
        // view.
        ObjectAnimator mAnim = (ObjectAnimator) view.getTag(R.id.id_animation);
        if (mAnim != null) {
            mAnim.cancel();
        }
        view.clearAnimation();

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        objectAnimator.setDuration(1000);
        // Four repeats give five 1000 ms passes, about 5 s in all; each pass restarts at alpha 1,
        // and the animation finishes at alpha 0.
        objectAnimator.setRepeatCount(4);
        if (listener != null) {
            objectAnimator.addListener(listener);
        }

        view.setTag(R.id.id_animation, objectAnimator);
        objectAnimator.start();

        Log.e("onAnimationStart", "view.startAnimation");
    }

    /**
     * 停止
     */
    public void stopFlick(View view) {
        if (null == view) {
            return;
        }
        ObjectAnimator mAnim = (ObjectAnimator) view.getTag(R.id.id_animation);
        if (mAnim != null) {
            mAnim.cancel();
        }
        view.clearAnimation();
    }
}
