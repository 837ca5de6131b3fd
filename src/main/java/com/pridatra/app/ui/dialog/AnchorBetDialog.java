/*
 * Shows the bet groups of one live room as a list, keeps that list ordered around the stage in
 * play, and applies live updates pushed in from outside. Data enters through getBetGroup for a
 * full reload and through addItem, setUpdateState, setUpdateRatio and setUpdateCoin. The reload,
 * addItem and setUpdateState all end in getCurrentStage, which re-partitions and sorts groups,
 * refreshes the title and returns the stage given to the adapter. BLOCK-status groups are parked
 * in pendingGroups between those calls and merged back at the start of the next one. Tapping an
 * item opens at most one BetPayDialog, which later state and ratio updates refresh or close
 * through selectedGroup. In portrait game mode the panel expands to full screen by animating a
 * spacer view's height.
 */
package com.pridatra.app.ui.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatra.app.R;
import com.pridatra.app.base.BaseDialog;
import com.pridatra.app.entity.BetGroup;
import com.pridatra.app.entity.CoinItem;
import com.pridatra.app.entity.LiveBetRatio;
import com.pridatra.app.entity.LiveBetState;
import com.pridatra.app.entity.LiveRoom;
import com.pridatra.app.http.exception.ApiException;
import com.pridatra.app.http.retrofit.ApiCallback;
import com.pridatra.app.service.live.LiveRepository;
import com.pridatra.app.tools.ColorUtils;
import com.pridatra.app.tools.CommonRequest;
import com.pridatra.app.tools.CommonUtil;
import com.pridatra.app.tools.Constant;
import com.pridatra.app.tools.GsonUtil;
import com.pridatra.app.tools.LogUtil;
import com.pridatra.app.tools.NumberToCH;
import com.pridatra.app.tools.RxUtil;
import com.pridatra.app.tools.ToastUtils;
import com.pridatra.app.tools.UserManager;
import com.pridatra.app.tools.ViewUtils;
import com.pridatra.app.ui.activity.common.InnerWebActivity;
import com.pridatra.app.ui.activity.login.LoginActivity;
import com.pridatra.app.ui.adapter.AnchorBetAdapter;
import com.pridatra.app.view.EmptyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class AnchorBetDialog extends BaseDialog {


    @BindView(R.id.iv_data)
    ImageView ivData;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.iv_trans)
    ImageView ivTrans;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.mViewbg)
    View mViewbg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tvExpand)
    TextView tvExpand;
    @BindView(R.id.lin_root)
    LinearLayout linRoot;

    /**
     * Created once in initViewAndData with groups as its data. Its being non-null marks setup as
     * already done.
     */
    AnchorBetAdapter adapter;
    /**
     * Rows on screen. After each getCurrentStage these are the OPEN/LOCK groups first and then the
     * SETTLED ones; a group with any other status is not carried over.
     */
    List<BetGroup> groups = new ArrayList<>();
    /**
     * BLOCK-status groups held out of groups until a later rebuild merges them back and classifies
     * them again.
     */
    List<BetGroup> pendingGroups = new ArrayList<>();
    LiveRoom room;
    /**
     * Height of the visible panel: the collapsed height in portrait, replaced by the real display
     * height in landscape.
     */
    int dialogHeight;

    /**
     * Last real stage seen by getCurrentStage. A value of 0 means none has been recorded yet, so
     * the first stage is stored silently and only later changes flash the title.
     */
    private int myStage = 0;
    private int fullHeight = 0;
    /**
     * Spacer height in portrait game mode, equal to fullHeight minus dialogHeight. For example, a
     * 2000px screen and a 1200px panel leave an 800px spacer above the panel while it is
     * collapsed.
     */
    private int offset = 0;

    public AnchorBetDialog(LiveRoom room, int height) {
        this.room = room;
        this.dialogHeight = height;
    }

    /**
     * Animates the view's layout height between the two values over 200 ms. The animating flag is
     * set for the animation's duration so expand and shrink ignore repeat taps until it ends.
     */
    private void anim(int from, int to, View view) {
        ValueAnimator mValueAnimator = ValueAnimator.ofInt(from, to);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int borderValue = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = borderValue;
                view.setLayoutParams(params);
            }
        });
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mValueAnimator.setDuration(200);
        mValueAnimator.start();
    }

    /**
     * Starts true, but portrait game mode sets it false in initViewAndData to match the spacer's
     * initial full offset height.
     */
    boolean expanded = true;
    boolean animating = false;

    /**
     * Expanding shrinks the spacer from offset to 0 so the list fills the screen; shrink runs the
     * same animation in reverse.
     */
    private void expand() {
        if (animating) {
            return;
        }
        expanded = true;
        ViewUtils.rotate(ivData, 180, 0);
        anim(offset, 0, mViewbg);
        tvExpand.setText("收缩");
    }

    private void shrink() {
        if (animating) {
            return;
        }
        expanded = false;
        ViewUtils.rotate(ivData, 0, 180);
        anim(0, offset, mViewbg);
        tvExpand.setText("展开");
    }


    /**
     * Picks the stage in play as the lowest stage among OPEN/LOCK groups, with BLOCK groups also
     * counting outside game mode, or -1 if there is none. Groups are then split by status into
     * open, pendingGroups (BLOCK) and over (SETTLED). Each list is sorted, and groups is rebuilt
     * as open followed by over.
     */
    private int getCurrentStage() {
        List<BetGroup> over = new ArrayList<>();
        List<BetGroup> open = new ArrayList<>();
        int stage = -1;
        // Merging the parked groups first lets a BLOCK group whose status has since changed be
        // classified again instead of staying out of view.
        groups.addAll(pendingGroups);
        pendingGroups.clear();
        for (int i = 0; i < groups.size(); i++) {
            BetGroup group = groups.get(i);
            //判断哪些进行中
            if (room.getCustomerLiveType() == Constant.LIVEMODE_GAME) {
                if (group.getStatus() == Constant.BET_STATUS_OPEN || group.getStatus() == Constant.BET_STATUS_LOCK ) {
                    if (stage == -1) {
                        stage = group.getStage();
                    } else if (stage > group.getStage()) {
                        stage = group.getStage();
                    }
                }
            } else {
                if (group.getStatus() == Constant.BET_STATUS_OPEN || group.getStatus() == Constant.BET_STATUS_LOCK || group.getStatus() == Constant.BET_STATUS_BLOCK) {
                    //开局
                    if (stage == -1) {
                        stage = group.getStage();
                        //从前开始判断
                    } else if (stage > group.getStage()) {
                        stage = group.getStage();
                    }
                }
            }
            //先找到开了的
            if (group.getStatus() == Constant.BET_STATUS_OPEN || group.getStatus() == Constant.BET_STATUS_LOCK) {
                open.add(group);
            }
            //其次找时间未到的
            if (group.getStatus() == Constant.BET_STATUS_BLOCK) {
                pendingGroups.add(group);
            }
            //最后找结算的
            if (group.getStatus() == Constant.BET_STATUS_SETTLED) {
                over.add(group);
            }
        }
        //分别排序开和结算两个列表
        sortListByStage(open, stage);
        sortListByStage(over, stage);
        groups.clear();
        //组合开，结算
        groups.addAll(open);
        groups.addAll(over);


        //如果系列赛 还没有进行中的，就从时间未到找进行中的
        if (room.getCustomerLiveType() == Constant.LIVEMODE_GAME && stage == -1) {
            for (int i = 0; i < pendingGroups.size(); i++) {
                BetGroup group = pendingGroups.get(i);
                if (group.getStage() > stage) {
                    stage = group.getStage();
                }
            }
        }

        //主播直播的话将历史的数据都去掉
        if (room.getCustomerLiveType() != Constant.LIVEMODE_GAME) {

                // After the first pass, lastStage holds the stage of the last group, in list
                // order, whose stage is below the current one. It stays -1 when no such group
                // exists. The second pass removes every group below lastStage.
                int lastStage = -1;//获取没开的上一场

                ListIterator<BetGroup> it = groups.listIterator();
                while (it.hasNext()) {
                    BetGroup group = it.next();
                    if (group.getStatus() == Constant.BET_STATUS_CANCEL) {
                        it.remove();
                        continue;
                    }

                    if (group.getStage() < stage) {
                        if (lastStage != -1) {
                            lastStage = group.getStage();
                            continue;
                        }
                        if (lastStage < group.getStage()) {
                            lastStage = group.getStage();
                        }
                    }
                }

                ListIterator<BetGroup> it0 = groups.listIterator();
                while (it0.hasNext()) {
                    BetGroup group = it0.next();
                    if (group.getStatus() == Constant.BET_STATUS_CANCEL) {
                        it0.remove();
                        continue;
                    }
                    //没开的上一场并不是最大的一场，就将之前的都过滤
                    if (group.getStage() < lastStage) {
                        it0.remove();
                    }

                }

        }


        // The title is refreshed either way. Only a real stage is compared with myStage, and a
        // change after the first recorded stage flashes the title.
        if (stage == -1) {

            setTitle(stage);
        } else {
            setTitle(stage);
            if (myStage != 0) {
                if (myStage != stage) {
                    myStage = stage;
                    repeatShake();
                }
            } else {
                myStage = stage;
            }
        }


        Log.e("betGroup", "size is  " + groups.size());

        return stage;
    }

    /**
     * Switches the title between the highlight and normal colours five times, 300 ms apart. The
     * flash lasts about 1.5 s and ends on the normal colour.
     */
    private void repeatShake() {
        tvName.setTextColor(ColorUtils.getColor(R.color.color_FFA902));
        tvName.postDelayed(() -> {
            tvName.setTextColor(ColorUtils.getColor(R.color.text_black));
            tvName.postDelayed(() -> {
                tvName.setTextColor(ColorUtils.getColor(R.color.color_FFA902));
                tvName.postDelayed(() -> {
                    tvName.setTextColor(ColorUtils.getColor(R.color.text_black));
                    tvName.postDelayed(() -> {
                        tvName.setTextColor(ColorUtils.getColor(R.color.color_FFA902));
                        tvName.postDelayed(() -> {
                            tvName.setTextColor(ColorUtils.getColor(R.color.text_black));
                        }, 300);
                    }, 300);
                }, 300);
            }, 300);
        }, 300);

    }

    /**
     * Orders stages descending but moves the current stage to the front; in game mode stage 100
     * goes ahead even of that. Within one stage, OPEN comes before LOCK. For example, with current
     * stage 2, stages 1, 2, 3 and 100 sort as 100, 2, 3, 1 in game mode, and stages 1, 2, 3 sort
     * as 2, 3, 1 outside it.
     */
    private void sortListByStage(List<BetGroup> list, final int stage) {
        Collections.sort(list, new Comparator<BetGroup>() {
            @Override
            public int compare(BetGroup o1, BetGroup o2) {
                if (o1.getStage() > o2.getStage()) {
                    if (room.getCustomerLiveType() == Constant.LIVEMODE_GAME) {
                        if (o2.getStage() == 100 && o1.getStage() != 100) {
                            return 1;
                        }
                        if (o1.getStage() != 100 && o1.getStage() != stage && o2.getStage() == stage) {
                            return 1;
                        }
                    } else {
                        if (o1.getStage() != stage && o2.getStage() == stage) {
                            return 1;
                        }
                    }

                    return -1;
                } else if (o1.getStage() < o2.getStage()) {
                    if (room.getCustomerLiveType() == Constant.LIVEMODE_GAME) {
                        if (o1.getStage() == 100) {
                            return -1;
                        }
                        if (o1.getStage() == stage && o2.getStage() != 100 && o2.getStage() != stage) {
                            return -1;
                        }
                    } else {
                        if (o1.getStage() == stage && o2.getStage() != stage) {
                            return -1;
                        }
                    }

                    return 1;
                }
                if (o1.getStage() == o2.getStage()) {
                    if (o1.getStatus() == Constant.BET_STATUS_LOCK && o2.getStatus() == Constant.BET_STATUS_OPEN) {
                        return 1;
                    }
                    if (o1.getStatus() == Constant.BET_STATUS_OPEN && o2.getStatus() == Constant.BET_STATUS_LOCK) {
                        return -1;
                    }
                }
                return 0;
            }
        });

    }

    /**
     * Inserts the pushed group at the top and records its stage on the room. getCurrentStage then
     * moves it into its sorted place, or into pendingGroups if it is BLOCK. The adapter is used
     * directly, so initViewAndData must have run first.
     */
    public void addItem(BetGroup group) {
        groups.add(0, group);
        adapter.notifyItemInserted(0);
        room.setCurrentStage(group.getStage());
        adapter.setCurrentStage(getCurrentStage());
    }

    /**
     * On success, replaces groups with the room's full list and recomputes the stage before
     * restoring the adapter's default empty message. On error, shows a toast and passes the error
     * to the adapter.
     */
    public void getBetGroup() {

        LiveRepository.getInstance().getBetGroup(room.getRoomId())
                .compose(RxUtil.bindToLifecycle(this))
                .subscribe(new ApiCallback<List<BetGroup>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                        if (adapter != null) {
                            adapter.showMessage(e);
                        }
                    }

                    @Override
                    public void onSuccess(List<BetGroup> list) {
                        LogUtil.json(GsonUtil.toJson(list));
                        groups.clear();
                        groups.addAll(list);

                        adapter.setCurrentStage(getCurrentStage());

                        if (adapter != null) {
                            adapter.showDefaultMessage();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void initViewAndData() {
        // A second call returns here, so the window, adapter and initial request are set up only
        // once.
        if (adapter != null) {
            return;
        }
        Window window = getDialog().getWindow();
        // A dim amount of 0 leaves the live room behind the panel undimmed.
        window.setDimAmount(0);

        // Landscape docks the panel on the right at a fixed width and the full display height.
        // Portrait places it at the bottom; in game mode the window is full screen height, with
        // the spacer taking offset so the panel starts collapsed.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

            dialogHeight = CommonUtil.getRealDisplay(getContext()).y;

            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.RIGHT;
            params.width = ViewUtils.getDimension(R.dimen.dp_420);
            params.height = dialogHeight;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.Dialog_right);
            getDialog().findViewById(R.id.lin_root).setMinimumHeight(dialogHeight);

            if (room.getCustomerLiveType() == Constant.LIVEMODE_GAME) {
                ivData.setVisibility(View.GONE);
            } else {
                ivData.setVisibility(View.VISIBLE);
                ivData.setImageResource(R.drawable.ic_bet_data);
            }
        } else {

            if (room.getCustomerLiveType() == Constant.LIVEMODE_GAME) {
                fullHeight = CommonUtil.getScreenH(getContext());
                offset = fullHeight - dialogHeight;
                setHeight(fullHeight);
                expanded = false;
                ViewUtils.rotate(ivData, 0, 180);
                tvExpand.setText("展开");
                ViewGroup.LayoutParams params = mViewbg.getLayoutParams();
                params.height = offset;
                mViewbg.setLayoutParams(params);
                ivData.setImageResource(R.drawable.ic_match_more);
            } else {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.height = dialogHeight;
                window.setAttributes(params);
                ivData.setImageResource(R.drawable.ic_bet_data);
            }
        }


        // groups is normally still empty here, so this clears the title until the fetch returns.
        setTitle(room.getCurrentStage());

        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvList.setItemViewCacheSize(100);
        adapter = new AnchorBetAdapter(groups, room);
        adapter.setEmptyView(new EmptyView(getContext()));
        adapter.setOnItemClickListener(new AnchorBetAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int index, int pos) {
                if (!UserManager.getInstance().isLogin()) {
                    ToastUtils.show("登录参与预言兑大奖");
                    LoginActivity.start(getActivity());
                    return;
                }
                payDialogShow(groups.get(index), groups.get(index).getItems().get(pos));
            }
        });
        adapter.bindToRecyclerView(rvList);
        getBetGroup();

        // Requests the user info when the panel opens; the callback does nothing further.
        CommonRequest.getUserInfo(this, false, new CommonRequest.OnSuccessListener() {
            @Override
            public void onSuccess() {

            }
        });

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Closing this panel also closes any pay dialog opened from it.
        payDialogDismiss();
    }

    @OnClick({R.id.tvExpand, R.id.tv_rule, R.id.iv_data, R.id.mViewbg})
    public void onViewClicked(View view) {
        // In landscape, both the arrow and the expand text open the data dialog. In portrait they
        // toggle expand and shrink for game rooms and open the data dialog otherwise. Tapping the
        // spacer dismisses the panel.
        switch (view.getId()) {

            case R.id.iv_data:
            case R.id.tvExpand:
                if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    new AnchorDataDialog(room.getRoomId(), dialogHeight).show(getFragmentManager());
                } else {
                    if (room.getCustomerLiveType() == Constant.LIVEMODE_GAME) {
                        if (expanded) {
                            shrink();
                        } else {
                            expand();
                        }
                    } else {
                        new AnchorDataDialog(room.getRoomId(), dialogHeight).show(getFragmentManager());
                    }
                }

                break;
            case R.id.tv_rule:
                InnerWebActivity.start(getActivity(), "","http://www.app-host.example/h5-prophecy", false);
                break;
            case R.id.mViewbg:
                dismiss();
                break;
        }
    }

    /**
     * Group whose item was last tapped. setUpdateState reads its status to decide whether the pay
     * dialog is refreshed or closed.
     */
    BetGroup selectedGroup;

    BetPayDialog payDialog;

    public void payDialogShow(BetGroup group, BetGroup.ItemsBean bean) {

        selectedGroup = group;

        // Only one pay dialog at a time: a tap while one is showing opens nothing new.
        if (payDialog != null && payDialog.isShowing()) {
            return;
        }

        // A successful bet triggers a fresh user-info request. The ivTrans mask is shown while the
        // pay dialog is up and hidden again by its dismiss listener.
        payDialog = new BetPayDialog(room, group, bean);
        payDialog.setOnBetResultListener(new BetPayDialog.OnBetResultListener() {
            @Override
            public void onSuccess() {
                CommonRequest.getUserInfo(getActivity(), true, new CommonRequest.OnSuccessListener() {
                    @Override
                    public void onSuccess() {

                    }
                });
            }
        });
        payDialog.setOnDismissListener(new BaseDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭弹窗后，这个要隐藏
                ivTrans.setVisibility(View.GONE);
            }
        });
        payDialog.show(getFragmentManager());

        //显示遮罩
        ivTrans.setVisibility(View.VISIBLE);
    }

    private void payDialogDismiss() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    /**
     * Asks an open pay dialog to redraw its item after a status or ratio change; does nothing if
     * none is showing.
     */
    private void payDialogSetupItem() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.setupItem();
        }
    }

    @Override
    public void setType(Window window) {
        window.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
    }


    /**
     * Stores the coin total on the first item in groups whose id matches, refreshes that group's
     * row and stops. An id that matches nothing changes nothing, and groups parked in
     * pendingGroups are not searched.
     */
    public void setUpdateCoin(CoinItem item) {
        for (int i = 0; i < groups.size(); i++) {
            List<BetGroup.ItemsBean> items = groups.get(i).getItems();
            for (int j = 0; j < items.size(); j++) {
                BetGroup.ItemsBean bean = items.get(j);
                if (TextUtils.equals(bean.getItemId(), item.getItemId())) {
                    bean.setBetCoinCount(item.getBetCoinCount());
                    adapter.updateCoin(i);
                    return;
                }
            }
        }
    }


    public void setUpdateState(List<LiveBetState> list) {
        // Pending groups are merged back first, so an update that opens one reaches it.
        groups.addAll(pendingGroups);
        pendingGroups.clear();
        // Each group takes the status of every matching state in list order, so a later entry with
        // the same group id wins.
        for (BetGroup group : groups) {
            for (LiveBetState state : list) {
                if (group.getGroupId() == state.getGroupId()) {
                    group.setStatus(state.getStatus());
                }
            }
        }


        // The pay dialog follows its group: OPEN or LOCK refreshes it, while BLOCK, SETTLED or
        // CANCEL closes it.
        if (selectedGroup != null) {
            switch (selectedGroup.getStatus()) {
                case Constant.BET_STATUS_OPEN:
                case Constant.BET_STATUS_LOCK:
                    payDialogSetupItem();
                    break;
                case Constant.BET_STATUS_BLOCK:
                    payDialogDismiss();
                    break;
                case Constant.BET_STATUS_SETTLED:
                    payDialogDismiss();
                    break;
                case Constant.BET_STATUS_CANCEL:
                    payDialogDismiss();
                    break;
            }
        }

        // Re-partitioning after the status changes moves newly blocked groups into pendingGroups
        // and opened ones back into view.
        adapter.setCurrentStage(getCurrentStage());

    }

    /**
     * For each item matching a ratio's group id and item id, copies the win flag and passes a
     * changed item status to the adapter. A higher or lower rate is stored and animated upward or
     * downward; an equal rate is not animated. The open pay dialog is then refreshed once.
     */
    public void setUpdateRatio(List<LiveBetRatio> list) {
        for (int i = 0; i < groups.size(); i++) {
            List<BetGroup.ItemsBean> items = groups.get(i).getItems();
            for (int j = 0; j < items.size(); j++) {
                for (LiveBetRatio ratio : list) {
                    BetGroup.ItemsBean bean = items.get(j);
                    if (bean.getGroupId() == ratio.getGroupId() && TextUtils.equals(bean.getItemId(), ratio.getItemId())) {
                        bean.setIsWin(ratio.getIsWin());
                        if (bean.getItemStatus() != ratio.getItemStatus()) {
                            bean.setItemStatus(ratio.getItemStatus());
                            adapter.changeItemStatus(i, j, ratio.getItemStatus());
                        }
                        if (ratio.getRate() > bean.getRate()) {
                            bean.setRate(ratio.getRate());
                            adapter.animChange(i, j, true);
                        } else if (ratio.getRate() < bean.getRate()) {
                            bean.setRate(ratio.getRate());
                            adapter.animChange(i, j, false);
                        }
                    }
                }
            }
        }

        payDialogSetupItem();

    }


    /**
     * Chooses the heading by priority. An empty list clears it, and a game with leftTime above 0
     * is shown as about to start. A stage of -1 shows a plain in-progress label, and stage 100 in
     * game mode means the series. Any other stage is shown through NumberToCH.
     */
    private void setTitle(int stage) {
        if (groups.size() == 0) {
            tvName.setText("");
        } else if (room.getCustomerLiveType() == Constant.LIVEMODE_GAME && room.getLeftTime() > 0) {
            tvName.setText("赛事即将开始");
        } else if (stage == -1) {
            tvName.setText("进行中");
        } else if (room.getCustomerLiveType() == Constant.LIVEMODE_GAME && stage == 100) {
            tvName.setText("系列赛进行中");
        } else {
            tvName.setText("第" + NumberToCH.numberToCH(stage) + "局 进行中");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_anchor_bet;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_bottom_noFloating;
    }
}
