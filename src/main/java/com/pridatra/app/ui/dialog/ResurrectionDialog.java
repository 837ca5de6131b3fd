/*
 * Shows a dismiss-only promo dialog through the given fragment manager. Its title and body come
 * from the CheckActivityItem, and its button label is fixed.
 */
package com.pridatra.app.ui.dialog;

import androidx.fragment.app.FragmentManager;

import com.pridatra.app.entity.CheckActivityItem;

/**
 * The revival promotion.
 */
public class ResurrectionDialog extends PromoDialog {

    public ResurrectionDialog(CheckActivityItem item) {
        super(item.getTitle(), item.getContent(), "知道了");
    }

    public static void start(FragmentManager manager, CheckActivityItem item) {
        new ResurrectionDialog(item).show(manager);
    }
}
