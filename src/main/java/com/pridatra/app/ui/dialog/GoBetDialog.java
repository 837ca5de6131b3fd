package com.pridatra.app.ui.dialog;

import androidx.fragment.app.FragmentManager;

/**
 * Invites a user who has not bet yet to make a first prophecy.
 */
public class GoBetDialog extends PromoDialog {

    public GoBetDialog() {
        super("参与预言", "进入直播间参与预言，赢取金币大奖！", "知道了");
    }

    public static void start(FragmentManager manager, OnDismissListener listener) {
        GoBetDialog dialog = new GoBetDialog();
        dialog.setOnDismissListener(listener);
        dialog.show(manager);
    }
}
