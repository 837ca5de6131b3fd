/*
 * Queues room texts and shows each in turn as a scrolling one-line strip over the top of the
 * current top activity's content. enQueue adds to the FIFO queue and starts playback only when no
 * strip is showing or the showing strip's activity fails AppManager.isAlive; otherwise the running
 * chain picks the text up. playNext polls one text, adds its TextView, and posts its own removal
 * plus the next playNext, so the chain stops once the queue is empty. showing is the state both
 * methods share.
 */
package com.pridatra.app.tools;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridatra.app.entity.RoomContent;

import java.util.LinkedList;

/**
 * Plays queued texts one after another in a one-line marquee at the top of the top activity.
 */
public class MarqueQueueManager {

    /**
     * Each text stays this long before its strip is removed and the next one starts.
     */
    private static final long SHOW_MILLIS = 6000;
    private static final MarqueQueueManager instance = new MarqueQueueManager();

    private final LinkedList<RoomContent> queue = new LinkedList<>();
    /**
     * The strip on screen, or null once playNext finds nothing to show; enQueue reads it to tell
     * whether a chain is already running.
     */
    private TextView showing;

    public static MarqueQueueManager getInstance() {
        return instance;
    }

    public void enQueue(RoomContent roomContent) {
        queue.add(roomContent);
        // A marquee whose activity has gone no longer holds the queue.
        if (showing == null || !AppManager.isAlive((Activity) showing.getContext())) {
            playNext();
        }
    }

    private void playNext() {
        // Cleared first so that an empty queue or a missing activity leaves the manager idle,
        // letting the next enQueue start playback again.
        showing = null;
        Activity activity = AppManager.getTopActivity();
        if (queue.isEmpty() || activity == null) {
            return;
        }
        TextView textView = new TextView(activity);
        textView.setText(queue.poll().getContent());
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0x99000000);
        textView.setPadding(24, 12, 24, 12);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        // A MARQUEE ellipsize only scrolls while the view is selected; the -1 limit above keeps it
        // repeating.
        textView.setSelected(true);
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        showing = textView;
        // Posted on the strip itself, so removal and the next text follow on the main thread once
        // this strip's time is up.
        textView.postDelayed(() -> {
            content.removeView(textView);
            playNext();
        }, SHOW_MILLIS);
    }
}
