/*
 * Shows one layout whose title, body and button texts are fixed in the constructor and kept in
 * final fields. The base dialog takes the layout from getLayout, and initViewAndData copies the
 * three texts into the bound views. Tapping the button dismisses the dialog.
 */
package com.pridatra.app.ui.dialog;

import android.widget.TextView;

import com.pridatra.app.R;
import com.pridatra.app.base.BaseDialog;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The prompts' and promotions' one layout: a title, a text and a button that closes it.
 */
public abstract class PromoDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private final String title;
    private final String content;
    private final String button;

    /**
     * Package-private, so only subclasses in this package choose the three texts.
     */
    PromoDialog(String title, String content, String button) {
        this.title = title;
        this.content = content;
        this.button = button;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_promo;
    }

    @Override
    public void initViewAndData() {
        tvTitle.setText(title);
        tvContent.setText(content);
        tvConfirm.setText(button);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        dismiss();
    }
}
