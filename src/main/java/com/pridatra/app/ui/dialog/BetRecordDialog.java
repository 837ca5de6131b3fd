/*
 * Shows a CheckActivityItem's title and content in a PromoDialog with one fixed-label button;
 * start creates it and shows it on the given fragment manager.
 */
package com.pridatra.app.ui.dialog;

import androidx.fragment.app.FragmentManager;

import com.pridatra.app.entity.CheckActivityItem;

/**
 * The quiz-rebate promotion.
 */
public class BetRecordDialog extends PromoDialog {

    public BetRecordDialog(CheckActivityItem item) {
        super(item.getTitle(), item.getContent(), "知道了");
    }

    public static void start(FragmentManager manager, CheckActivityItem item) {
        new BetRecordDialog(item).show(manager);
    }
}
