/*
 * Shows the welcome layout with no setup. The enter button stores firstIn as false, opens
 * MainActivity and finishes, so back does not return here.
 */
package com.pridatra.app.ui.activity.guide;

import com.pridatra.app.R;
import com.pridatra.app.base.BaseActivity;
import com.pridatra.app.tools.SPUtil;
import com.pridatra.app.ui.activity.MainActivity;

import butterknife.OnClick;

/**
 * First-launch welcome; leaving it marks the first launch done.
 */
public class WelcomActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_welcom;
    }

    @Override
    public void initViewAndData() {
    }

    @OnClick(R.id.tv_enter)
    public void onViewClicked() {
        SPUtil.getInstance().setBoolean("firstIn", false);
        MainActivity.start(this);
        finish();
    }
}
