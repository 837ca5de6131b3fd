/*
 * Animates the text through whole numbers, from a start value to an end value, with a
 * ValueAnimator. It falls back to plain text when either string does not parse as an int. The last
 * end string is kept, so callers can read it back with getmNumEnd.
 */
package com.pridatra.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Counts its number up from a start value to an end value.
 */
public class NumberAnimTextView extends AppCompatTextView {

    /**
     * Milliseconds per count; a change applies only to animations started afterwards.
     */
    private long duration = 1000;
    private String mNumEnd = "";
    private ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNumberString(String numberEnd) {
        setNumberString("0", numberEnd);
    }

    /**
     * Text that is not a whole number is shown as it is, with no count.
     */
    public void setNumberString(String numberStart, String numberEnd) {
        mNumEnd = numberEnd;
        // Cancelling first stops a running count from writing over the text of the new one.
        if (animator != null) {
            animator.cancel();
        }
        try {
            // Both strings must parse as ints, so "1,000" or "12.5" skips the count. For example,
            // setNumberString("900") counts from 0 to 900 over the duration.
            animator = ValueAnimator.ofInt(Integer.parseInt(numberStart), Integer.parseInt(numberEnd));
        } catch (NumberFormatException e) {
            setText(numberEnd);
            return;
        }
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }

    public String getmNumEnd() {
        return mNumEnd;
    }
}
