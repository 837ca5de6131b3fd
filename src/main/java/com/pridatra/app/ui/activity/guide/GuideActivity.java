/*
 * Runs a tap-through overlay tour whose step list depends on the "type" extra and, for type 3, on
 * "subtype". initViewAndData reads the extras and calls initDatas. initDatas fills datas, marks
 * the matching preference as false, shows the first step and sets a click listener on the frame.
 * Each tap moves currentPos forward, and setCurrentGuideView draws the step's background image and
 * overlay layout. A tap on the last step for type 0 or 3 fetches horn messages, may queue a
 * marquee message, and opens MainActivity; for type 1 it just closes the tour. The start helpers
 * do nothing while Constant.auditOrclose is set.
 */
package com.pridatra.app.ui.activity.guide;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.pridatra.app.R;
import com.pridatra.app.base.BaseActivity;
import com.pridatra.app.entity.HornMsg;
import com.pridatra.app.entity.RoomContent;
import com.pridatra.app.http.exception.ApiException;
import com.pridatra.app.http.retrofit.ApiCallback;
import com.pridatra.app.tools.AppManager;
import com.pridatra.app.tools.CommonRequest;
import com.pridatra.app.tools.Constant;
import com.pridatra.app.tools.MarqueQueueManager;
import com.pridatra.app.tools.ProgressDialog;
import com.pridatra.app.tools.RoomContentHelper;
import com.pridatra.app.tools.SPUtil;
import com.pridatra.app.ui.activity.MainActivity;
import com.pridatra.app.ui.activity.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.mFrameContent)
    FrameLayout mFrameContent;
    @BindView(R.id.mImageView)
    ImageView mImageView;

    /**
     * Ordered tour steps; currentPos indexes into it, starting at the first step.
     */
    private List<Item> datas = new ArrayList<>();
    boolean clicking = false;
    private int currentPos = 0;
    int type = 0;
    private int subtype = 0;

    /**
     * Advances to the next index, or sets -1 once the last index is reached. With 5 steps,
     * positions go 0→1→2→3→4 and the call from 4 returns -1. The click handler only calls this
     * when isLast() is false.
     */
    final int getNext() {
        int len = datas.size();
        if (currentPos < len - 1) {
            currentPos += 1;
        } else {
            currentPos = -1;
        }
        return currentPos;
    }

    /**
     * Builds the step list for the current type; each Item holds a background drawable, its group
     * (equal to the type) and a layout number from 1 to 11. Type 0 gives 5 steps, type 1 gives 2,
     * and type 3 gives 4 or 3.
     */
    private void initDatas() {
        switch (type) {
            case 0:
                datas.add(new Item(R.drawable.bg_group_1, 0, 1));
                datas.add(new Item(R.drawable.bg_group_1, 0, 2));
                datas.add(new Item(R.drawable.bg_group_2, 0, 3));
                datas.add(new Item(R.drawable.bg_group_2, 0, 4));
                datas.add(new Item(R.drawable.bg_group_2, 0, 5));
                // The preference flag is cleared when the tour starts, not when the user reaches
                // its end.
                SPUtil.getInstance().setBoolean("roomGuide", false);
                break;
            case 1:
                datas.add(new Item(R.drawable.bg_group_3, 1, 6));
                datas.add(new Item(R.drawable.bg_group_3, 1, 7));
                SPUtil.getInstance().setBoolean("moreGuide", false);
                break;
            case 2:
                break;
            case 3:
                // Only subtype 0 prepends the layout-8 step. Any other subtype starts type 3 at
                // layout 9, so it has 3 steps instead of 4.
                if (subtype==0){
                    datas.add(new Item(R.drawable.bg_group_1, 3, 8));
                }
                datas.add(new Item(R.drawable.bg_group_4, 3, 9));
                datas.add(new Item(R.drawable.bg_group_5, 3, 10));
                datas.add(new Item(R.drawable.bg_group_6, 3, 11));
                SPUtil.getInstance().setBoolean("usercenter", false);
                break;
        }

        // Type 2 has no steps, so its tour ends at once.
        if (datas.isEmpty()) {
            finish();
            return;
        }
        setCurrentGuideView();

        mFrameContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore clicks while one is still being handled
                if (!clicking) {
                    clicking = true;
                    // On the last step, a tap ends the tour instead of advancing. The ending
                    // depends on type: 0 and 3 make a request, and 1 just finishes.
                    if (isLast()) {
                        // Redraws the same last step; currentPos is not changed on this path.
                        setCurrentGuideView();
                        switch (type) {
                            case 0:
                                ProgressDialog.start(true);
                                // Shows a progress dialog while the horn messages load.
                                // RoomContentHelper turns them into the "BET_MASK_END" content,
                                // which may be null. Type 3 below does the same with
                                // "WALLET_MASK_END".
                                CommonRequest.getHorMsg(new ApiCallback<List<HornMsg>>() {
                                    @Override
                                    public void onSuccess(List<HornMsg> hornMsgItems) {
                                        final RoomContent roomContent = RoomContentHelper.genRoomContent("BET_MASK_END",hornMsgItems);
                                        Log.e("roomContent","BET_MASK_END "+(roomContent != null ? roomContent.getContent() : null));
                                        if (roomContent != null) {
                                            // The content is queued on the marquee 3000 ms later,
                                            // and skipped if auditOrclose is set by then.
                                            mImageView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (Constant.auditOrclose) return;
                                                    MarqueQueueManager.getInstance().enQueue(roomContent);
                                                }
                                            }, 3000);
                                        }

                                    }

                                    // Navigation to MainActivity and closing the tour happen here
                                    // rather than in onSuccess.
                                    @Override
                                    public void onFinish() {
                                        ProgressDialog.stop();
                                        MainActivity.start(GuideActivity.this);
                                        finish();
                                    }

                                    @Override
                                    public void onError(ApiException e) {

                                    }
                                });
                                break;
                            // The type 1 tour just closes and returns to the calling screen.
                            case 1:
                                finish();
                                break;
                            case 2:
                                finish();
                                break;
                            case 3:
                                ProgressDialog.start(true);
                                CommonRequest.getHorMsg(new ApiCallback<List<HornMsg>>() {
                                    @Override
                                    public void onSuccess(List<HornMsg> hornMsgItems) {
                                        final RoomContent roomContent = RoomContentHelper.genRoomContent("WALLET_MASK_END",hornMsgItems);
                                        Log.e("roomContent","WALLET_MASK_END "+(roomContent != null ? roomContent.getContent() : null));
                                        if (roomContent != null) {
                                            mImageView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (Constant.auditOrclose) return;
                                                    MarqueQueueManager.getInstance().enQueue(roomContent);
                                                }
                                            }, 3000);
                                        }

                                    }

                                    @Override
                                    public void onFinish() {
                                        ProgressDialog.stop();
                                        MainActivity.start(GuideActivity.this);
                                        finish();
                                    }

                                    @Override
                                    public void onError(ApiException e) {

                                    }
                                });
                                break;
                        }
                    } else {
                        getNext();
                        setCurrentGuideView();

                    }
                    clicking = false;
                }
            }
        });

    }

    /**
     * True when currentPos is the final index. With 2 steps, that is index 1.
     */
    final boolean isLast() {
        return currentPos == (datas.size() - 1);
    }

    /**
     * Shows the step at currentPos: its drawable goes into mImageView and its layoutType picks the
     * overlay to inflate. currentPos must be a valid index, or datas.get throws.
     */
    final void setCurrentGuideView() {
        Item item = datas.get(currentPos);
        mImageView.setImageResource(item.getResId());

        View view = null;
        switch (item.getLayoutType()) {
            case 1:
                view = LayoutInflater.from(this).inflate(R.layout.guide_1, null);
                break;
            case 2:
                view = LayoutInflater.from(this).inflate(R.layout.guide_2, null);
                break;
            case 3:
                view = LayoutInflater.from(this).inflate(R.layout.guide_3, null);
                break;
            case 4:
                view = LayoutInflater.from(this).inflate(R.layout.guide_4, null);
                break;
            case 5:
                view = LayoutInflater.from(this).inflate(R.layout.guide_5, null);
                // Only the layout-5 overlay has a register button; tapping it opens LoginActivity
                // and ends the tour early.
                view.findViewById(R.id.mImgRegist).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginActivity.start(GuideActivity.this);
                        finish();
                    }
                });
                break;
            case 6:
                view = LayoutInflater.from(this).inflate(R.layout.guide_6, null);
                break;
            case 7:
                view = LayoutInflater.from(this).inflate(R.layout.guide_7, null);
                break;
            case 8:
                view = LayoutInflater.from(this).inflate(R.layout.guide_8, null);
                break;
            case 9:
                view = LayoutInflater.from(this).inflate(R.layout.guide_9, null);
                break;
            case 10:
                view = LayoutInflater.from(this).inflate(R.layout.guide_10, null);
                break;
            case 11:
                view = LayoutInflater.from(this).inflate(R.layout.guide_11, null);
                break;
        }

        // A layoutType with no matching case leaves the previous overlay in place. Otherwise the
        // new one replaces it and fills the frame with FrameLayout's default match_parent params,
        // because it was inflated with no parent.
        if (view != null) {
            mFrameContent.removeAllViews();
            mFrameContent.addView(view);
        }


    }

    /**
     * One tour step. getters and setters give plain access to the three ints, and Serializable
     * lets an Item be stored in Java serialization.
     */
    class Item implements Serializable {
        private int resId;
        private int group;
        private int layoutType;

        Item(int resId, int group, int layoutType) {
            this.resId = resId;
            this.group = group;
            this.layoutType = layoutType;
        }

        public int getGroup() {
            return group;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public int getResId() {
            return resId;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
    }

    /**
     * Starts the tour with the given type; subtype is left out, so it is read as 0 in
     * initViewAndData.
     */
    public static void start(Context context, int type) {
        if (!Constant.auditOrclose){
            Intent intent = new Intent(context, GuideActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    /**
     * The subtype is read only for type 3, where 0 adds the extra first step.
     */
    public static void start(Context context, int type,int subtype) {
        if (!Constant.auditOrclose){
            Intent intent = new Intent(context, GuideActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("subtype", subtype);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViewAndData() {
        MobclickAgent.onEvent(AppManager.getsApplication(), "GuidePageEnter");
        // type must be read before initDatas runs. A missing extra gives type 0, the five-step
        // tour.
        type = getIntent().getIntExtra("type", 0);
        subtype = getIntent().getIntExtra("subtype", 0);
        getImmersionBar().fitsSystemWindows(true).statusBarColor(R.color.bg_black).navigationBarColor(R.color.bg_black).init();
        initDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
