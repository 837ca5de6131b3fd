/*
 * A PromoDialog with fixed title, text and button label; start sets the caller's dismiss listener
 * before showing it. Its button opens the recharge page in InnerWebActivity with pull-to-refresh
 * on, then runs PromoDialog's own click handling.
 */
package com.pridatra.app.ui.dialog;

import androidx.fragment.app.FragmentManager;

import com.pridatra.app.tools.Constant;
import com.pridatra.app.ui.activity.common.InnerWebActivity;

/**
 * The first-recharge offer; its button opens the recharge page.
 */
public class FirstReChargeDialog extends PromoDialog {

    public FirstReChargeDialog() {
        super("首充福利", "首次充值即送好礼，金币翻倍拿！", "去充值");
    }

    public static void start(FragmentManager manager, OnDismissListener listener) {
        FirstReChargeDialog dialog = new FirstReChargeDialog();
        dialog.setOnDismissListener(listener);
        dialog.show(manager);
    }

    @Override
    public void onViewClicked() {
        InnerWebActivity.start(getActivity(), "充值", Constant.ASSERT_RECHARGE, true);
        super.onViewClicked();
    }
}
