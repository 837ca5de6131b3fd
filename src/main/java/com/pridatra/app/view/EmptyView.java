package com.pridatra.app.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The view of an empty list: the default text, or the message it is given.
 */
public class EmptyView extends AppCompatTextView {

    public static final String DEFAULT_MESSAGE = "暂无数据";

    public EmptyView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 60, 0, 60);
        showDefault();
    }

    public void showMessage(String message) {
        setText(message);
    }

    public void showDefault() {
        setText(DEFAULT_MESSAGE);
    }
}
