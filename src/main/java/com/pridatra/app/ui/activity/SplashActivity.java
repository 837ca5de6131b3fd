/*
 * Shows a splash screen, passes the launch intent to OpenInstall's wake-up listener, then opens
 * the next screen after a 1.5 second delay. initViewAndData registers the wake-up listener and
 * calls start(). start() posts nextStep(), which opens either the welcome tour or the main screen
 * and then finishes the splash. onNewIntent passes later intents to the same listener, and
 * onDestroy drops it. onCreate finishes at once when the launch only brought an existing task to
 * the front.
 */
package com.pridatra.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.pridatra.app.base.NoContentBaseActivity;
import com.pridatra.app.entity.BannerItem;
import com.pridatra.app.http.exception.ApiException;
import com.pridatra.app.http.retrofit.ApiCallback;
import com.pridatra.app.service.user.UserRepository;
import com.pridatra.app.tools.Constant;
import com.pridatra.app.tools.LogUtil;
import com.pridatra.app.tools.SPUtil;
import com.pridatra.app.tools.ToastUtils;
import com.pridatra.app.ui.activity.guide.WelcomActivity;

import java.util.List;

public class SplashActivity extends NoContentBaseActivity {



    /**
     * Receives OpenInstall wake-up data for the launch intent and for intents from onNewIntent,
     * and logs it.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            LogUtil.d("OpenInstall" + "  getWakeUp : wakeupData = " + appData.toString());
            appData.getChannel();
            appData.getData();
        }
    };

    /**
     * Requests the launch-type banners and, once the request finishes, starts the same delayed
     * navigation as initViewAndData; the returned list is ignored and errors only show a toast.
     */
    private void getBanner() {
        UserRepository.getInstance().getBanner(Constant.TYPE_BANNER_LAUNCH).subscribe(new ApiCallback<List<BannerItem>>() {
            @Override
            public void onSuccess(List<BannerItem> bannerItems) {
            }

            @Override
            public void onFinish() {
                start();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
            }
        });
    }

    private void nextStep(){
        // "firstIn" defaults to true, so with no stored value the welcome tour opens, unless
        // auditOrclose is set, in which case the main screen opens.
        if (SPUtil.getInstance().getBoolean("firstIn", true) && !Constant.auditOrclose) {
            startActivity(new Intent(this, WelcomActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void initViewAndData() {

        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);

        start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int flag = getIntent().getFlags();

        // Launched again onto an existing task: close the splash screen.
        if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeUpAdapter = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    public void start() {
        // Handler() with no looper binds to the calling thread's looper, the main thread here, so
        // nextStep runs on the UI thread 1500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A splash finished before the delay ends opens nothing.
                if (!isFinishing()) {
                    nextStep();
                }
            }
        }, 1500);
    }

}
