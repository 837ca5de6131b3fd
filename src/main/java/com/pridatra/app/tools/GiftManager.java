/*
 * Shows animated banners in a LinearLayout, at most two at a time, for two kinds of GiftMsg: gift
 * sends (type 1, through showSendGift) and win announcements (through showGift). Messages that
 * arrive while two banners are on screen wait in msgQueue. Gift sends are also grouped by user and
 * gift id in groupedMsgs, so repeated sends collapse into one banner. When a banner's last
 * animation ends, showNext removes it and shows the next queued message. A send that matches a
 * banner already on screen updates that banner's amount and delays its dismissal instead of adding
 * a new banner.
 */
package com.pridatra.app.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatra.app.R;
import com.pridatra.app.entity.GiftMsg;
import com.pridatra.app.tools.glide.GlideImgManager;
import com.pridatra.app.view.NumberAnimTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftManager {

    Context context;
    LinearLayout container;
    /**
     * Pending messages in arrival order; a gift-send group appears here only once, through its
     * first message.
     */
    ArrayList<GiftMsg> msgQueue = new ArrayList<>();
    /**
     * Pending gift sends keyed by getKey, oldest first; showNext reads the newest message of a
     * group and drops the whole group.
     */
    Map<String, List<GiftMsg>> groupedMsgs = new HashMap<>();

    public GiftManager(Context context, LinearLayout container) {
        super();
        this.context = context;
        this.container = container;
    }

    /**
     * Win announcements go straight to the queue; gift sends go through addToMap so repeats are
     * grouped.
     */
    private void addData(GiftMsg message) {
        if(message.getType() == 1){
            this.addToMap(message);
        }else{
            msgQueue.add(message);
        }
    }

    /**
     * Example: three sends of gift 3 by user "u" while the container is full give one queue entry
     * and a "u_3" group of three messages.
     */
    private void addToMap(GiftMsg message) {
        String key = getKey(message);
        if (groupedMsgs.containsKey(key)) {
            List<GiftMsg> list = groupedMsgs.get(key);
            if (list != null) {
                list.add(message);
            } else {
                ArrayList<GiftMsg> list2 = new ArrayList<>();
                list2.add(message);
            }
        } else {
            List<GiftMsg> list = new ArrayList<>();
            list.add(message);
            groupedMsgs.put(key, list);
            msgQueue.add(message);
        }
    }

    private void clear() {
        msgQueue.clear();
        groupedMsgs.clear();
    }

    /**
     * Removes and returns the queue head; the queue must not be empty, since get(0) on an empty
     * ArrayList throws.
     */
    private GiftMsg getData() {
        GiftMsg msg = msgQueue.get(0);
        msgQueue.remove(msg);
        return msg;
    }

    private String getKey(GiftMsg message) {
        return message.getUserId() + "_" + message.getGiftId();
    }

    private GiftMsg getMapNext(String key) {
        List<GiftMsg> list = groupedMsgs.get(key);
        if (list != null && list.size() > 0) {
            GiftMsg message = list.get(0);
            list.remove(message);
            if (list.size() == 0) {
                groupedMsgs.remove(key);
            }
            return message;
        }
        return null;
    }


    /**
     * The view is inflated without a parent, so layout params are set here; the 10 px top margin
     * spaces stacked banners.
     */
    private View getNewGiftView(GiftMsg message) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift, null);
        ImageView avatarImgView = view.findViewById(R.id.iv_gift_avatar);
        avatarImgView.setTag(System.currentTimeMillis());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 10;
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Tries to merge a gift send into a banner already showing the same user and gift id; that
     * banner's root tag holds its GiftMsg. Returns true when merged, and false when the caller
     * must add or queue a banner. An amount of 1 counts as a new combo and returns false.
     */
    private boolean notifiAnimation(GiftMsg msg) {
        if (msg == null) {
            return false;
        }
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = container.getChildAt(i);
            GiftMsg dataMsg = null;
            if (view != null) {
                try {
                    // A cast failure is caught and leaves dataMsg null, so that view is skipped as
                    // no match.
                    dataMsg = (GiftMsg) view.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (dataMsg != null && TextUtils.equals(dataMsg.getUserId(), msg.getUserId()) && dataMsg.getGiftId() == msg.getGiftId()) {
                if (msg.getAmount() == 1) {
                    return false;
                } else if (dataMsg.getAmount() >= msg.getAmount()) {
                    DismissRunnable dismissR = (DismissRunnable) view.getTag(R.id.srl_tag);
                    if (dismissR != null) {
                        view.removeCallbacks(dismissR);
                        view.postDelayed(dismissR, 2000);
                    }
                    view.setTag(msg);
                    return true;
                } else if (dataMsg.getAmount() != msg.getAmount()) {
                    DismissRunnable dismissR = (DismissRunnable) view.getTag(R.id.srl_tag);
                    if (dismissR != null) {
                        view.removeCallbacks(dismissR);
                        view.postDelayed(dismissR, 2000);
                    }
                    view.setTag(msg);
                    NumberAnimTextView textView = view.findViewById(R.id.tv_gift_amount);
                    textView.setNumberString(String.valueOf(dataMsg.getAmount()), String.valueOf(msg.getAmount()));
                    scaleView(textView);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs a 200 ms pulse from 0.6 through 1 to 0.9 scale; the view stays at 0.9 afterwards.
     */
    private void scaleView(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.6f, 1F, 0.9f);
        scaleX.setDuration(200);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.6f, 1F, 0.9f);
        scaleY.setDuration(200);

        final AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.play(scaleX).with(scaleY);
        animatorSet1.start();
    }

    /**
     * Removing the finished banner first frees a slot, so the next showGift or showSendGift call
     * is not queued again.
     */
    private void showNext(View view) {
        container.removeView(view);
        if (msgQueue.size() > 0) {
            GiftMsg msg = msgQueue.get(0);
            msgQueue.remove(msg);
            // For a gift send, the newest message of its group replaces the queued one and the
            // group is dropped, so only the latest amount is shown. Queued amounts 2, 3 and 4
            // yield one banner with 4.
            if(msg.getType() == 1){
                String key = getKey(msg);
                List<GiftMsg> list = groupedMsgs.get(getKey(msg));
                if (list != null && list.size() > 0) {
                    //从列表末尾取一个数据
                    msg = list.get(list.size() - 1);
                    groupedMsgs.remove(key);
                }
                showSendGift(msg);
            }else{
                showGift(msg);
            }
        }
    }

    /**
     * Holds only the most recently started banner's set; cancel() does not reach earlier ones.
     */
    private AnimatorSet animatorSet;

    /**
     * Cancelling an AnimatorSet also delivers onAnimationEnd to its listeners, so the end handlers
     * set in showGift or showSendGift still run.
     */
    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void clearAll(){
        msgQueue.clear();
        groupedMsgs.clear();
        container.removeAllViews();
    }

    public void showGift(GiftMsg message) {
        // Enforces the limit of two on-screen banners; extra announcements wait in msgQueue until
        // showNext frees a slot.
        if (container.getChildCount() >= 2) {
            msgQueue.add(message);
            return;
        }
        View view = getNewGiftView(message);
        ImageView avatarImgView = view.findViewById(R.id.iv_gift_avatar);
        GlideImgManager.loadCircleImage(context, message.getAvatar(), avatarImgView, R.drawable.ic_default_head);
        TextView title = view.findViewById(R.id.tv_title);
        Spanny spanny = new Spanny();
        spanny.append("恭喜", new ForegroundColorSpan(Color.WHITE));
        spanny.append(message.getTitle(), new ForegroundColorSpan(ColorUtils.getColor(R.color.text_yellow)));
        if(message.getNumberPeople() > 0){
            spanny.append("名参与者", new ForegroundColorSpan(Color.WHITE));
        }
        title.setText(spanny);
        TextView desp = view.findViewById(R.id.tv_desp);
        Spanny spanny1 = new Spanny();
        spanny1.append("第" + message.getRound() + "局", new ForegroundColorSpan(ColorUtils.getColor(R.color.text_yellow)));
        spanny1.append("赢得金币", new ForegroundColorSpan(Color.WHITE));
        desp.setText(spanny1);
        NumberAnimTextView number = view.findViewById(R.id.tv_gift_amount);
        number.setDuration(1500);
        container.addView(view);
        // The banner is measured with unspecified specs because it has not been laid out yet. Its
        // natural width sets how far off-screen the slide starts, for example -600 px for a 600 px
        // banner.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        animatorSet = new AnimatorSet();

        final ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", -w, 0F);
        translationX.setDuration(300);
        translationX.setInterpolator(new AccelerateDecelerateInterpolator());

        translationX.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The amount starts counting only after the 300 ms slide-in ends.
                number.setNumberString(String.valueOf(message.getAmount()));
            }
        });


        final ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(view, "scaleY", 1F, 0F);
        scaleY1.setDuration(300);
        scaleY1.setInterpolator(new AccelerateInterpolator());
        scaleY1.setStartDelay(3300);

        final ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1F, 0F);
        alpha.setDuration(300);
        alpha.setStartDelay(3300);

        // Slide-in and fade start together, but the fade's 3300 ms delay keeps the banner visible.
        // The set ends after about 3600 ms, when showNext replaces the banner.
        animatorSet.play(translationX).with(alpha);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showNext(view);
            }
        });

        animatorSet.start();
    }

    /**
     * 连送礼物，追加礼物数量
     */
    public void showSendGift(GiftMsg message) {
        if(notifiAnimation(message)){
            return;
        }
        // Unmerged sends beyond two banners are grouped instead of added, so repeats collapse into
        // one later banner.
        if (container.getChildCount() >= 2) {
            addToMap(message);
            return;
        }
        View view = getNewGiftView(message);
        view.setTag(message);
        ImageView avatarImgView = view.findViewById(R.id.iv_gift_avatar);
        GlideImgManager.loadCircleImage(context, message.getAvatar(), avatarImgView, R.drawable.ic_default_head);
        ImageView imgView = view.findViewById(R.id.mImgGift);
        // Gift ids 1 to 7 pick an icon; any other id leaves the image view unchanged.
        switch (message.getGiftId()){
            case 1:
                imgView.setImageResource(R.drawable.ic_gift_love);
                break;
            case 2:
                imgView.setImageResource(R.drawable.ic_gift_bear);
                break;
            case 3:
                imgView.setImageResource(R.drawable.ic_gift_bbtang);
                break;
            case 4:
                imgView.setImageResource(R.drawable.ic_gift_meigui);
                break;
            case 5:
                imgView.setImageResource(R.drawable.ic_gift_reqiqiu);
                break;
            case 6:
                imgView.setImageResource(R.drawable.ic_gift_mojing);
                break;
            case 7:
                imgView.setImageResource(R.drawable.ic_gift_jianianhua);
                break;
        }
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(message.getTitle());
        TextView desp = view.findViewById(R.id.tv_desp);
        desp.setText(message.getContent());
        NumberAnimTextView number = view.findViewById(R.id.tv_gift_amount);

        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        number.setDuration(1500);
        container.addView(view);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        animatorSet = new AnimatorSet();
        final ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", -w, 0F);
        translationX.setDuration(300);
        translationX.setInterpolator(new AccelerateDecelerateInterpolator());

        translationX.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A missing or unparsable end value leaves oldNumber at -1, so a fresh banner
                // counts from 1 to the amount. If a merge has already raised the number above this
                // amount, it is left alone.
                String s = number.getmNumEnd();
                int oldNumber = -1;
                try {
                    oldNumber = Integer.parseInt(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (message.getAmount() > oldNumber) {
                    number.setNumberString("1", String.valueOf(message.getAmount()));
                }
            }
        });

        // The fade is not part of the set. DismissRunnable starts it 2000 ms after the slide-in
        // ends, and notifiAnimation can push that back by reposting the runnable.
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1F, 0F);
        alpha.setDuration(300);
        DismissRunnable dismissR = new DismissRunnable(alpha);
        // Stored under R.id.srl_tag so notifiAnimation can find and repost this banner's
        // countdown.
        view.setTag(R.id.srl_tag, dismissR);
        animatorSet.play(translationX);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.postDelayed(dismissR, 2000);

            }
        });

        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the fade's end leads to showNext here, so a banner kept alive by merges
                // holds its slot until its countdown finally runs out.
                showNext(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Wraps the fade start in a Runnable object that can be passed to removeCallbacks and posted
     * again.
     */
    private class DismissRunnable implements Runnable {
        ObjectAnimator animator;

        DismissRunnable(ObjectAnimator animator) {
            super();
            this.animator = animator;
        }

        @Override
        public void run() {
            animator.start();
        }
    }
}
