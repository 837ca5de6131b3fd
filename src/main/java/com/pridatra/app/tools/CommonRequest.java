/*
 * Static helpers that send server requests through UserRepository and LiveRepository and route the
 * results. Some results are stored in Constant fields as global state (activity statuses, system
 * parameters). Others drive UI: the progress dialog, promotion dialogs chosen by activity type,
 * the first-recharge dialog, and a low-balance marquee entry. Requests composed with
 * RxUtil.bindToLifecycle follow the given LifecycleOwner, and the rest are subscribed without one.
 * Every callback defined here leaves errors without any handling.
 */
package com.pridatra.app.tools;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.pridatra.app.entity.ActivityStatus;
import com.pridatra.app.entity.CheckActivityItem;
import com.pridatra.app.entity.HornMsg;
import com.pridatra.app.entity.RoomContent;
import com.pridatra.app.entity.SysInfoItem;
import com.pridatra.app.entity.User;
import com.pridatra.app.event.UserEvent;
import com.pridatra.app.http.exception.ApiException;
import com.pridatra.app.http.retrofit.ApiCallback;
import com.pridatra.app.service.live.LiveRepository;
import com.pridatra.app.service.user.UserRepository;
import com.pridatra.app.ui.activity.MainActivity;
import com.pridatra.app.ui.dialog.BetRecordDialog;
import com.pridatra.app.ui.dialog.FirstReChargeDialog;
import com.pridatra.app.ui.dialog.ResurrectionDialog;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonRequest {


   /**
    * Replaces Constant.activityStatuses with the whole response. A failed request leaves the
    * previous list, or null, in place.
    */
   public static  void getActivityConfigure() {
        UserRepository.getInstance().getActivityConfigure()
                .subscribe(new ApiCallback<List<ActivityStatus>>() {
                    @Override
                    public void onSuccess(List<ActivityStatus> activityStatuses) {
                        Constant.activityStatuses = activityStatuses;
                    }

                    @Override
                    public void onError(ApiException error) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    /**
     * Called after the user profile has been stored and UserEvent posted.
     */
    public interface OnSuccessListener {
        void onSuccess();
    }

    /**
     * Fetches the profile and shows a progress dialog only when isShowProgress is true. On success
     * it stores the user, posts UserEvent, notifies the optional listener, and may then show the
     * first-recharge prompt.
     */
    public static void getUserInfo(LifecycleOwner owner, boolean isShowProgress, OnSuccessListener listener) {
        if (isShowProgress) {
            ProgressDialog.start();
        }
        UserRepository.getInstance().getUserProfile().compose(RxUtil.bindToLifecycle(owner))
                .subscribe(new ApiCallback<User>() {
                    @Override
                    public void onError(ApiException error) {

                    }

                    @Override
                    public void onFinish() {
                        // Stops the dialog only when it was started above, so the start and stop
                        // calls stay paired.
                        if (isShowProgress) {
                            ProgressDialog.stop();
                        }
                    }

                    @Override
                    public void onSuccess(User user) {

                        // The user is stored first so that UserEvent subscribers and the listener
                        // read the new profile.
                        UserManager.getInstance().setUser(user);
                        EventBus.getDefault().post(new UserEvent());
                        if(listener != null){
                            listener.onSuccess();
                        }
                        if (UserManager.getInstance().isLogin()) {
                            // The prompt needs a logged-in user whose "firstrecharge"+id flag is
                            // unset and whose totalCoin is below 2. A balance of 1 qualifies and 2
                            // does not.
                            if (!SPUtil.getInstance().getBoolean("firstrecharge" + UserManager.getInstance().getUser().getId(), false)) {

                                if (user.getTotalCoin() < 2) {
                                    if (!SPUtil.getInstance().getBoolean("firstrecharge_left2" + UserManager.getInstance().getUser().getId(), false)) {
                                        // The per-user key makes the prompt fire once per user on
                                        // this device: for id 42 the key is
                                        // "firstrecharge_left242". It is set before MainActivity
                                        // is looked up, so the prompt is not retried even when no
                                        // activity is found.
                                        SPUtil.getInstance().setBoolean("firstrecharge_left2" + UserManager.getInstance().getUser().getId(), true);
                                        FragmentActivity activity = (FragmentActivity) AppManager.getActivity(MainActivity.class);
                                        if (activity != null) {

                                            Log.e("betResult", "onSuccess 5555");
                                            String curDay = CommonUtil.dateToString(new Date(), Constant.FORMAT_DATE);
                                            // Stores today's date in FORMAT_DATE under
                                            // "recharge_day_first"+id, just before the dialog
                                            // opens.
                                            SPUtil.getInstance().setString("recharge_day_first" + UserManager.getInstance().getUser().getId(), curDay);
                                            FirstReChargeDialog.start(activity.getSupportFragmentManager(), null);
                                        } else {
                                            Log.e("betResult", "onSuccess 66666");
                                        }
                                        // Runs whether or not the dialog could be shown.
                                        getMsgWhenNoBalance();
                                    }

                                }


                            }

                        }
                    }
                });
    }

    /**
     * Same request as the no-argument overload, but the caller's callback handles the result and
     * nothing is stored in Constant.
     */
    public static void getActivityConfigure(ApiCallback<List<ActivityStatus>> callback) {
        UserRepository.getInstance().getActivityConfigure()
                .subscribe(callback);
    }

    /**
     * Uses the FragmentManager that holds this fragment and passes it to the FragmentManager
     * overload.
     */
    public static void checkActivity(LifecycleOwner owner, Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        checkActivity(owner, fragmentManager);
    }

    /**
     * Uses the activity's support FragmentManager.
     */
    public static void checkActivity(LifecycleOwner owner, FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        checkActivity(owner, fragmentManager);
    }

    /**
     * The request is bound to owner's lifecycle. The dialogs are opened on the given
     * FragmentManager.
     */
    public static void checkActivity(LifecycleOwner owner, FragmentManager fragmentManager) {
        UserRepository.getInstance().checkActivity()
                .compose(RxUtil.bindToLifecycle(owner))
                .subscribe(new ApiCallback<List<CheckActivityItem>>() {


                    @Override
                    public void onSuccess(List<CheckActivityItem> checkActivityItems) {

                        // Each item is tested against both types on its own. Two matching items
                        // open two dialogs, and items of any other type are skipped.
                        for (int i = 0; i < checkActivityItems.size(); i++) {
                            CheckActivityItem item = checkActivityItems.get(i);
                            if (TextUtils.equals(item.getActivityType(), Constant.PROMO_REVIVAL)) {
                                ResurrectionDialog.start(fragmentManager, item);

                            }
                            if (TextUtils.equals(item.getActivityType(), Constant.PROMO_QUIZ_REBATE)) {
                                BetRecordDialog.start(fragmentManager, item);
                            }

                        }


                    }

                    @Override
                    public void onError(ApiException error) {

                    }

                    @Override
                    public void onFinish() {

                    }


                });
    }

    public static void getHorMsg() {
        LiveRepository.getInstance().getHornMsg()
                .subscribe(new ApiCallback<List<HornMsg>>() {
                    @Override
                    public void onSuccess(List<HornMsg> hornMsgs) {

                    }

                    @Override
                    public void onError(ApiException error) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Fetches the horn messages and builds the "LESS_THAN_TWO" RoomContent from them. It is queued
     * on the MarqueQueueManager only when the helper returns non-null content.
     */
    public static void getMsgWhenNoBalance() {

        getHorMsg(new ApiCallback<List<HornMsg>>() {
            @Override
            public void onSuccess(List<HornMsg> hornMsgs) {
                RoomContent roomContent = RoomContentHelper.genRoomContent("LESS_THAN_TWO",hornMsgs);
                Log.e("roomContent","LESS_THAN_TWO "+(roomContent != null ? roomContent.getContent() : null));
                if(roomContent !=null){
                    MarqueQueueManager.getInstance().enQueue(roomContent);
                }
            }

            @Override
            public void onError(ApiException error) {

            }

            @Override
            public void onFinish() {

            }
        });



    }

    /**
     * Leaves the result to the caller's callback.
     */
    public static void getHorMsg(ApiCallback<List<HornMsg>> callback) {
        LiveRepository.getInstance().getHornMsg()
                .subscribe(callback);
    }

    /**
     * Replaces Constant.sysInfoItems with the response. An error keeps the old value.
     */
    public static void getParam() {
        UserRepository.getInstance().getParam()
                .subscribe(new ApiCallback<List<SysInfoItem>>() {
                    @Override
                    public void onSuccess(List<SysInfoItem> sysInfoItems) {
                        Constant.sysInfoItems = sysInfoItems;
                    }

                    @Override
                    public void onError(ApiException error) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
