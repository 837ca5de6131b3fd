/*
 * Drives GiftManager's banner queue and FlashHelper's flicker animation on a Robolectric
 * MainActivity, moving the clock forward with idleFor and checking the banner views added to and
 * removed from a vertical LinearLayout. setUpContainer gives each test a fresh activity, container
 * and manager. logBanners records child additions and removals in order through the container's
 * hierarchy listener, so it sees only changes made after it is called.
 */
package com.pridatra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridatra.app.entity.GiftMsg;
import com.pridatra.app.tools.FlashHelper;
import com.pridatra.app.tools.GiftManager;
import com.pridatra.app.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;

public class GiftManagerTest extends AppTestSupport {

    private MainActivity host;
    private LinearLayout container;
    private GiftManager manager;

    @Before
    public void setUpContainer() {
        host = Robolectric.setupActivity(MainActivity.class);
        container = new LinearLayout(host);
        container.setOrientation(LinearLayout.VERTICAL);
        host.setContentView(container);
        // The manager is given this container, so each banner it shows becomes a child here, and
        // those children are what the tests count and inspect.
        manager = new GiftManager(host, container);
    }

    /**
     * Builds a message with the round fixed at 2. The combo test passes type 1 to showSendGift,
     * and the win test passes type 2 to showGift.
     */
    private static GiftMsg msg(int type, String user, int giftId, int amount, String title, int people) {
        GiftMsg msg = new GiftMsg();
        msg.setType(type);
        msg.setUserId(user);
        msg.setGiftId(giftId);
        msg.setAmount(amount);
        msg.setTitle(title);
        msg.setNumberPeople(people);
        msg.setRound(2);
        return msg;
    }

    /** Each banner's title as it comes (+) and goes (-). */
    private List<String> logBanners() {
        List<String> log = new ArrayList<>();
        // Setting a hierarchy listener replaces any earlier one, and it reports only children
        // added or removed after this call, so a test calls this at the point from which it wants
        // the order recorded.
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // The title is read both when a banner is attached and when it leaves, so each
                // entry pairs a direction sign with that banner's title text.
                log.add("+" + texts(child.findViewById(R.id.tv_title)));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                log.add("-" + texts(child.findViewById(R.id.tv_title)));
            }
        });
        return log;
    }

    @Test
    public void winBannersShowTwoAtATimeCountUpAndLeaveForTheQueued() {
        List<String> log = logBanners();
        // Only two banners are on screen at once. The first two messages are added immediately and
        // the third waits in the queue, as the first assertion shows.
        manager.showGift(msg(2, "1", 0, 500, "3", 3));
        manager.showGift(msg(2, "2", 0, 20, "小熊", 0));
        manager.showGift(msg(2, "3", 0, 30, "小兔", 0));
        assertEquals(Arrays.asList("+恭喜3名参与者|", "+恭喜小熊|"), log);
        // The description carries the round 2 that msg sets on every message.
        assertEquals("第2局赢得金币|", texts(container.getChildAt(0).findViewById(R.id.tv_desp)));
        // Kept in a local because index 0 holds a different view once this banner is removed.
        View first = container.getChildAt(0);

        // After 4 s the first banner's amount has counted up to 500 and that banner has gone. The
        // queued banner has taken the free slot, and only then is the second banner removed.
        // subList limits the check to these five events.
        idleFor(4000);
        assertEquals("500|", texts(first.findViewById(R.id.tv_gift_amount)));
        assertEquals(Arrays.asList("+恭喜3名参与者|", "+恭喜小熊|", "-恭喜3名参与者|", "+恭喜小兔|", "-恭喜小熊|"),
                log.subList(0, 5));
    }

    @Test
    public void comboGiftsOfOneUserMergeAndCountUp() {
        manager.showSendGift(msg(1, "7", 2, 3, "小熊", 0));
        View banner = container.getChildAt(0);
        ImageView gift = banner.findViewById(R.id.mImgGift);
        // Gift id 2 is shown with ic_gift_bear. The Robolectric shadow reports which resource the
        // drawable was loaded from.
        assertEquals(R.drawable.ic_gift_bear, shadowOf(gift.getDrawable()).getCreatedFromResId());
        // A second combo from the same user 7 with the same gift joins the existing banner instead
        // of adding one, so after user 8's gift there are just two children.
        manager.showSendGift(msg(1, "7", 2, 8, "小熊", 0));
        manager.showSendGift(msg(1, "8", 2, 1, "小兔", 0));
        assertEquals(2, container.getChildCount());

        // One second later the merged banner shows the latest amount, 8, not the sum 11.
        idleFor(1000);
        assertEquals("8|", texts(banner.findViewById(R.id.tv_gift_amount)));
        // This third sender is still queued behind the two banners when clearAll runs.
        manager.showSendGift(msg(1, "9", 2, 2, "小猫", 0));
        manager.clearAll();
        assertEquals(0, container.getChildCount());

        // A combo queued before clearAll leaves no group behind that would swallow the next one.
        manager.showSendGift(msg(1, "7", 2, 3, "小熊", 0));
        manager.showSendGift(msg(1, "8", 2, 1, "小兔", 0));
        // Logging starts only after the two new banners are on screen, so the log shows whether
        // the queued third one is ever added.
        List<String> log = logBanners();
        manager.showSendGift(msg(1, "9", 2, 2, "小猫", 0));
        idleFor(3000);
        assertTrue(log.contains("+小猫|"));
    }

    @Test
    public void flickFadesFiveTimesARepeatCancelsTheRunningOneAndStopEndsIt() {
        View view = new View(host);
        // startFlick keeps its animator in the view's id_animation tag, which is how the test
        // reaches it.
        FlashHelper.getInstance().startFlick(view, null);
        ObjectAnimator first = (ObjectAnimator) view.getTag(R.id.id_animation);
        // A one-slot array is used because the anonymous listener can only capture effectively
        // final locals.
        int[] repeats = new int[1];
        FlashHelper.getInstance().startFlick(view, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                repeats[0]++;
            }
        });
        // Starting again on the same view cancels the animator already running there and tags the
        // view with a new alpha animator.
        assertFalse(first.isRunning());
        assertEquals("alpha", ((ObjectAnimator) view.getTag(R.id.id_animation)).getPropertyName());
        idleFor(6000);
        // Four repeats means the fade ran five times in all. The view ends fully transparent,
        // which is checked exactly with a zero delta.
        assertEquals(4, repeats[0]);
        assertEquals(0f, view.getAlpha(), 0f);

        FlashHelper.getInstance().startFlick(view, null);
        ObjectAnimator third = (ObjectAnimator) view.getTag(R.id.id_animation);
        assertTrue(third.isRunning());
        // stopFlick ends the animator held in the view's tag.
        FlashHelper.getInstance().stopFlick(view);
        assertFalse(third.isRunning());
    }
}
