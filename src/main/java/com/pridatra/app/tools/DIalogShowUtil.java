/*
 * Decides whether server-configured activities are enabled, and shows two promotional dialogs at
 * most once per calendar day for the logged-in user. The lookup methods read the shared
 * Constant.activityStatuses list. While that list is still null, they start
 * CommonRequest.getActivityConfigure() and answer false or null, so callers only get real answers
 * on a later call. The daily dialog methods keep the last shown day in SPUtil as a "yyyy-MM-dd"
 * string. The key has the user id appended, so each user has an independent daily limit.
 */
package com.pridatra.app.tools;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.pridatra.app.entity.ActivityStatus;
import com.pridatra.app.ui.dialog.FirstReChargeDialog;
import com.pridatra.app.ui.dialog.GoBetDialog;

import java.util.Date;

public class DIalogShowUtil {

    /**
     * Only the first entry whose type equals the argument decides the result: status "1" gives
     * true, and any other status gives false. Later entries with the same type are never read, and
     * no matching entry also gives false.
     */
    public static boolean canDialogShow(String type) {
        if (Constant.activityStatuses == null) {
            CommonRequest.getActivityConfigure();
            return false;
        }
        for (int i = 0; i < Constant.activityStatuses.size(); i++) {
            ActivityStatus activityStatus = Constant.activityStatuses.get(i);
            if (TextUtils.equals(type, activityStatus.getActivityType())) {
                if (TextUtils.equals("1", activityStatus.getActivityStatus())) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public static ActivityStatus getActivityStatus(String type) {
        if (Constant.activityStatuses == null) {
            CommonRequest.getActivityConfigure();
            return null;
        }
        for (int i = 0; i < Constant.activityStatuses.size(); i++) {
            ActivityStatus activityStatus = Constant.activityStatuses.get(i);
            if (TextUtils.equals(type, activityStatus.getActivityType())) {
                return activityStatus;
            }
        }
        return null;
    }

    /**
     * Shows the first-recharge dialog only to a logged-in user whose "firstbet" flag is true and
     * whose "firstrecharge" flag is false; both flags are read per user id.
     */
    public static void showFristRechargeDialogDay(AppCompatActivity activity) {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        boolean frist_recharge = SPUtil.getInstance().getBoolean("firstrecharge" + UserManager.getInstance().getUser().getId(), false);
        if (frist_recharge) {
            return;
        }else{
            boolean first_bet = SPUtil.getInstance().getBoolean("firstbet" + UserManager.getInstance().getUser().getId(), false);
            if (!first_bet) {
                return;
            }
        }

        Date now = new Date();
        // An empty stored value means the dialog was never shown, so today is saved and the dialog
        // opens at once.
        String day = SPUtil.getInstance().getString("recharge_day_first" + UserManager.getInstance().getUser().getId(), "");
        if (TextUtils.isEmpty(day)) {
            String dayNow = CommonUtil.dateToString(now, "yyyy-MM-dd");
            SPUtil.getInstance().setString("recharge_day_first" + UserManager.getInstance().getUser().getId(), dayNow);
            FirstReChargeDialog.start(activity.getSupportFragmentManager(), null);
            Log.e("betResult","onSuccess 3333");
            return;
        }
        Date oldDay = CommonUtil.stringToDate(day, "yyyy-MM-dd");
        boolean isSameDay = CommonUtil.isSameDay(now, oldDay);
        // Today is saved before the dialog starts, so a second call on the same day falls into the
        // else branch and shows nothing.
        if (!isSameDay) {
            String dayNow = CommonUtil.dateToString(now, "yyyy-MM-dd");
            SPUtil.getInstance().setString("recharge_day_first" + UserManager.getInstance().getUser().getId(), dayNow);

            FirstReChargeDialog.start(activity.getSupportFragmentManager(), null);
            Log.e("betResult","onSuccess 4444");
        } else {
            Log.e("betResult","onSuccess 2222");
        }
    }

    /**
     * Follows the same daily rule as the first-recharge prompt, using the "gobet_day_first" key,
     * but is shown only while the user's "firstbet" flag is still false.
     */
    public static void showGoBetDialogDay(AppCompatActivity activity) {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        boolean first_bet = SPUtil.getInstance().getBoolean("firstbet" + UserManager.getInstance().getUser().getId(), false);
        if (first_bet) {
            return;
        }

        Date now = new Date();
        String day = SPUtil.getInstance().getString("gobet_day_first" + UserManager.getInstance().getUser().getId(), "");
        if (TextUtils.isEmpty(day)) {
            String dayNow = CommonUtil.dateToString(now, "yyyy-MM-dd");
            SPUtil.getInstance().setString("gobet_day_first" + UserManager.getInstance().getUser().getId(), dayNow);
            GoBetDialog.start(activity.getSupportFragmentManager(), null);
            return;
        }
        Date oldDay = CommonUtil.stringToDate(day, "yyyy-MM-dd");
        boolean isSameDay = CommonUtil.isSameDay(now, oldDay);
        if (!isSameDay) {
            String dayNow = CommonUtil.dateToString(now, "yyyy-MM-dd");
            SPUtil.getInstance().setString("gobet_day_first" + UserManager.getInstance().getUser().getId(), dayNow);
            GoBetDialog.start(activity.getSupportFragmentManager(), null);
        }
    }
}
