/*
 * Keeps the server's floating messages and a filtered list that hides the ones the user dismissed.
 * Dismissal records are a FloatDelete list persisted in SPUtil under "float_delete". They are
 * loaded once when the singleton is built and saved again after each change. Every change to
 * messages or records reruns filter(), which refills the same list instance that getAvailData
 * returns, so callers holding that list see the update.
 */
package com.pridatra.app.tools;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.pridatra.app.entity.ActivityStatus;
import com.pridatra.app.entity.FloatDelete;
import com.pridatra.app.entity.FloatMsg;
import com.pridatra.app.ui.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FloatMsgManger {

    private static FloatMsgManger manger;

    private List<FloatMsg> allMsgs = new ArrayList<>();
    private List<FloatMsg> floatMsgs = new ArrayList<>();

    private FloatMsg dialogMsg;

    private List<FloatDelete> floatDeletes;

    public FloatMsgManger() {
        initData();
    }

    /**
     * Dismissal records are applied only when the stored "float_day_first" day equals today. On
     * first use or on a new day, the day is rewritten and the map stays empty, so every message
     * passes.
     */
    private void filter() {
        floatMsgs.clear();
        Map<Integer, FloatDelete> floatDeleteMap = new ArrayMap<>();

        Date now = new Date();
        String day = SPUtil.getInstance().getString("float_day_first", "");
        if (TextUtils.isEmpty(day)) {
            String dayNow = CommonUtil.dateToString(now, "yyyy-MM-dd");
            SPUtil.getInstance().setString("float_day_first", dayNow);
        }else{
            Date oldDay = CommonUtil.stringToDate(day, "yyyy-MM-dd");
            boolean isSameDay = CommonUtil.isSameDay(now, oldDay);
            if (!isSameDay) {
                String dayNow = CommonUtil.dateToString(now, "yyyy-MM-dd");
                SPUtil.getInstance().setString("float_day_first", dayNow);
            }else{
                // Records with the same id overwrite each other in the map, so the last one in the
                // list counts.
                for (FloatDelete floatDelete : floatDeletes) {
                    floatDeleteMap.put(floatDelete.getId(), floatDelete);
                }
            }
        }

        for (FloatMsg floatMsg : allMsgs) {
            if(floatDeleteMap.containsKey(floatMsg.getId())){
                FloatDelete floatDelete = floatDeleteMap.get(floatMsg.getId());
                // A dismissed message returns once its record is available again (1), or once
                // CommonUtil.distanceDay reports more than 3 between now and the delete time; a
                // distance of 3 keeps it hidden, 4 shows it.
                if(floatDelete.getAvailable() == 1 || CommonUtil.distanceDay(new Date(),
                        CommonUtil.stringToDate(floatDelete.getDeleteTime(), "yyyy-MM-dd HH:mm:ss")) > 3){
                    floatMsgs.add(floatMsg);
                }
            }else{
                floatMsgs.add(floatMsg);
            }
        }
    }

    public static FloatMsgManger getInstance() {
        if (manger == null) {
            manger = new FloatMsgManger();
        }
        return manger;
    }

    private void initData() {
        floatDeletes = SPUtil.getInstance().getEntites("float_delete", new TypeToken<ArrayList<FloatDelete>>() {
        }.getType());
        // Nothing stored yields null, which is replaced by an empty list so the loops over
        // floatDeletes work.
        if(floatDeletes == null){
            floatDeletes = new ArrayList<>();
        }
    }

    public static void onClickMsg(Activity activity, FloatMsg floatMsg) {
        if(floatMsg == null){
            return;
        }
        // Guests are sent to the login screen instead of the message's jump target; the
        // ActivityStatus overload below has no such check.
        if (!UserManager.getInstance().isLogin()) {
            LoginActivity.start(activity);
            return;
        }
        CommonUtil.appJump(activity, floatMsg.getJumpType(), floatMsg.getTitle(), floatMsg.getH5Position(), floatMsg.getInnerPosition());
    }

    public static void onClickMsg(Activity activity, ActivityStatus activityStatus) {
        if(activityStatus == null){
            return;
        }
        CommonUtil.appJump(activity, activityStatus.getJumpType(), activityStatus.getTitle(), activityStatus.getH5Position(), activityStatus.getInnerPosition());
    }


    public List<FloatMsg> getAvailData() {
        return floatMsgs;
    }

    public FloatMsg getDialogMsg() {
        return dialogMsg;
    }

    /**
     * Setting 1 makes every dismissed message eligible again on the next same-day filter. Setting
     * 0 hides them all until their delete time is more than 3 days old.
     */
    public void setAllAvailable(int available) {
        for (FloatDelete floatDelete : floatDeletes) {
            floatDelete.setAvailable(available);
        }
        SPUtil.getInstance().setEntites("float_delete", floatDeletes);
        filter();
    }

    public void setNewData(List<FloatMsg> floatMsgs) {
        // The caller's list is held as given, so later changes to it show up on the next filter
        // run.
        allMsgs = floatMsgs;
        filter();
    }

    /**
     * Records are matched by message id. With several matching records the last one wins; with
     * none, a new record is appended.
     */
    public void setDeleteTime(int id) {
        // The record is marked unavailable with the current time in "yyyy-MM-dd HH:mm:ss", saved,
        // and filtered at once, so the message can drop out of getAvailData.
        FloatDelete floatDelete = null;
        for (FloatDelete floatDelete1 : floatDeletes) {
            if(floatDelete1.getId() == id){
                floatDelete = floatDelete1;
            }
        }
        if(floatDelete == null){
            floatDelete = new FloatDelete();
            floatDelete.setId(id);
            floatDeletes.add(floatDelete);
        }
        floatDelete.setAvailable(0);
        floatDelete.setDeleteTime(CommonUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
        SPUtil.getInstance().setEntites("float_delete", floatDeletes);
        filter();
    }
}
