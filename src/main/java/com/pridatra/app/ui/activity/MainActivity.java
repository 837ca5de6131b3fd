package com.pridatra.app.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.pridatra.app.R;
import com.pridatra.app.base.BaseActivity;
import com.pridatra.app.tools.ChatRoomManager;
import com.pridatra.app.tools.CommonRequest;
import com.pridatra.app.tools.DIalogShowUtil;
import com.pridatra.app.tools.UserManager;

/**
 * The main screen: sets up room chat and, for a logged-in user, refreshes the user and shows the
 * day's prompts and promotions.
 */
public class MainActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initViewAndData() {
        ChatRoomManager.getInstance().initMain(this);
        if (UserManager.getInstance().isLogin()) {
            CommonRequest.getUserInfo(this, false, null);
            CommonRequest.checkActivity(this, this);
            DIalogShowUtil.showGoBetDialogDay(this);
            DIalogShowUtil.showFristRechargeDialogDay(this);
        }
    }
}
