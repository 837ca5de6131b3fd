/*
 * Drives AnchorBetDialog inside a MainActivity against the backend data file and reads its rows
 * back as pipe-joined visible text. One test logs in and places a 100-coin bet through
 * BetPayDialog. It then checks the balance, the first-bet flag, the record in AnchorDataDialog and
 * the copied order number. Another test feeds live ratio, coin, state and group updates while
 * logged out. The third covers a series room's whole-match group, the expand toggle and the rules
 * link.
 */
package com.pridatra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pridatra.app.entity.BetGroup;
import com.pridatra.app.entity.CoinItem;
import com.pridatra.app.entity.LiveBetRatio;
import com.pridatra.app.entity.LiveBetState;
import com.pridatra.app.entity.LiveRoom;
import com.pridatra.app.tools.SPUtil;
import com.pridatra.app.tools.UserManager;
import com.pridatra.app.ui.activity.MainActivity;
import com.pridatra.app.ui.activity.common.InnerWebActivity;
import com.pridatra.app.ui.activity.login.LoginActivity;
import com.pridatra.app.ui.dialog.AnchorBetDialog;
import com.pridatra.app.ui.dialog.AnchorDataDialog;
import com.pridatra.app.ui.dialog.BetPayDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AnchorBetDialogTest extends AppTestSupport {

    /**
     * Set by show and searched by find for the dialogs that the panel opens itself.
     */
    private MainActivity host;

    /**
     * Waiting for the expected header title lets the room's data, fetched off the main thread,
     * reach the views before any row is read.
     */
    private AnchorBetDialog show(String roomId, int liveType, String title) {
        host = Robolectric.setupActivity(MainActivity.class);
        LiveRoom room = new LiveRoom();
        room.setRoomId(roomId);
        room.setCustomerLiveType(liveType);
        AnchorBetDialog dialog = new AnchorBetDialog(room, 800);
        dialog.show(host.getSupportFragmentManager());
        await(() -> dialog.isShowing() && title.equals(text(dialog, R.id.tv_name)));
        return dialog;
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    /**
     * Reads only the children the RecyclerView has laid out, so a row scrolled off screen would be
     * missing from the result.
     */
    private static List<String> rows(DialogFragment dialog) {
        RecyclerView list = dialog.getDialog().findViewById(R.id.rv_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * row is the group's index among the laid-out rows; item is the option's index inside that
     * row's ll_items container.
     */
    private static View item(AnchorBetDialog dialog, int row, int item) {
        RecyclerView list = dialog.getDialog().findViewById(R.id.rv_list);
        return ((ViewGroup) list.getChildAt(row).findViewById(R.id.ll_items)).getChildAt(item);
    }

    /**
     * Returns the first fragment of the type, or null, so awaits can poll for a dialog that has
     * not been added yet.
     */
    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void panelListsTheRoomsGroupsAndTakesABet() {
        // This is the user whose balance CommonRequestTest reads as 1000, which the check for 900
        // after a 100-coin bet relies on.
        login("13800000001");
        AnchorBetDialog dialog = show("1001", 1, "第二局 进行中");
        List<String> rows = rows(dialog);
        // Room 1001 yields three groups: two second-round groups ahead of one first-round group.
        assertEquals(3, rows.size());
        // Each row reads stage and group name, then each option's label, rate and coin total. Here
        // 主播胜 shows x1.9 with 0 coins before any bet.
        assertTrue(rows.get(0).startsWith("第二局 第二局胜者|主播胜|x1.9|0金币|"));
        assertTrue(rows.get(1).startsWith("第二局 第二局一血|"));
        assertTrue(rows.get(2).startsWith("第一局 第一局胜者|"));

        click(item(dialog, 0, 0));
        await(() -> find(BetPayDialog.class) != null && find(BetPayDialog.class).isShowing());
        BetPayDialog pay = find(BetPayDialog.class);
        // iv_trans is visible while the pay dialog is open, and the check below expects it gone
        // after the bet.
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.iv_trans).getVisibility());
        // Confirming with no amount only raises the toast; the pay dialog stays open for the
        // amount typed next.
        click(pay.getDialog().findViewById(R.id.tv_confirm));
        assertEquals("请输入下注金币", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.getDialog().findViewById(R.id.et_coin)).setText("100");
        click(pay.getDialog().findViewById(R.id.tv_confirm));
        // 1000 minus the 100-coin bet gives 900, and the pay dialog must also have closed.
        await(() -> UserManager.getInstance().getUser().getTotalCoin() == 900 && !pay.isShowing());
        // The suffix 1 belongs to this login, just as recharge_day_first2 belongs to 13800000002
        // in CommonRequestTest.
        assertTrue(SPUtil.getInstance().getBoolean("firstbet1", false));
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.iv_trans).getVisibility());

        click(dialog.getDialog().findViewById(R.id.iv_data));
        // The record list fills by request, so the wait also covers the single row holding the new
        // 100-coin bet.
        await(() -> find(AnchorDataDialog.class) != null && find(AnchorDataDialog.class).isShowing()
                && rows(find(AnchorDataDialog.class)).size() == 1 && rows(find(AnchorDataDialog.class)).get(0).contains("100金币"));
        AnchorDataDialog data = find(AnchorDataDialog.class);
        assertTrue(rows(data).get(0).contains("第二局 |第二局胜者|主播胜|100金币|x1.9倍|"));
        click(data.getDialog().findViewById(R.id.tv_copy_order));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the order number on the clipboard; only its leading letter is checked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("B"));
    }

    @Test
    public void liveUpdatesChangeTheListAndLoggedOutPicksGoToLogin() {
        // No login here, so picking an option later must go to the login screen instead of the pay
        // dialog.
        AnchorBetDialog dialog = show("1001", 1, "第二局 进行中");
        // Gson's fromJson reads leniently, so the unquoted keys parse. This update raises option
        // 12b of group 12, the first row, to 2.5.
        LiveBetRatio ratio = new Gson().fromJson("{groupId:12,itemId:'12b',rate:2.5,itemStatus:1}", LiveBetRatio.class);
        dialog.setUpdateRatio(Collections.singletonList(ratio));
        // Ratio updates redraw at once: the rate view's parent holds x2.5 followed by the rise
        // arrow.
        assertEquals("x2.5|↑|", texts((View) item(dialog, 0, 1).findViewById(R.id.tv_item_rate).getParent()));
        // The coin update for 12a shows 500 once 100 ms of looper time has run the scheduled list
        // refresh.
        dialog.setUpdateCoin(new Gson().fromJson("{itemId:'12a',betCoinCount:500}", CoinItem.class));
        idleFor(100);
        assertTrue(rows(dialog).get(0).startsWith("第二局 第二局胜者|主播胜|x1.9|500金币|主播负|x2.5|0金币|"));

        click(item(dialog, 0, 0));
        // A logged-out pick raises the login toast and starts LoginActivity.
        assertEquals("登录参与预言兑大奖", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, nextStarted());

        // Group 14 waits, not yet open, until an update opens it.
        dialog.setUpdateState(Arrays.asList(new Gson().fromJson("{groupId:12,status:4}", LiveBetState.class),
                new Gson().fromJson("{groupId:14,status:1}", LiveBetState.class)));
        // After these updates, group 12's row is gone and group 14's third-round row has joined
        // the list.
        idleFor(100);
        assertTrue(rows(dialog).get(0).startsWith("第二局 第二局一血|"));
        assertTrue(rows(dialog).get(1).startsWith("第三局 第三局胜者|"));

        // The new group 15 lands in the second row, ahead of group 14, and the header title does
        // not change.
        dialog.addItem(new Gson().fromJson("{groupId:15,status:1,stage:4,name:'第四局胜者',items:[]}", BetGroup.class));
        idleFor(100);
        assertTrue(rows(dialog).get(1).startsWith("第四局 第四局胜者|"));
        assertEquals("第二局 进行中", text(dialog, R.id.tv_name));
    }

    @Test
    public void seriesRoomPutsTheWholeMatchFirstExpandsAndOpensTheRules() {
        // Room 2001 with live type 2 puts the whole-match group 全场胜者 above the first round.
        AnchorBetDialog dialog = show("2001", 2, "第一局 进行中");
        assertTrue(rows(dialog).get(0).startsWith("全场 全场胜者|"));
        assertTrue(rows(dialog).get(1).startsWith("第一局 第一局胜者|"));

        assertEquals("展开", text(dialog, R.id.tvExpand));
        click(dialog.getDialog().findViewById(R.id.tvExpand));
        assertEquals("收缩", text(dialog, R.id.tvExpand));
        // Advancing the looper by 300 ms lets work scheduled by the first tap run before the
        // second tap toggles back.
        idleFor(300);
        click(dialog.getDialog().findViewById(R.id.tvExpand));
        assertEquals("展开", text(dialog, R.id.tvExpand));

        // The rules link opens InnerWebActivity.
        click(dialog.getDialog().findViewById(R.id.tv_rule));
        assertEquals(InnerWebActivity.class, nextStarted());
    }
}
