/*
 * Adds two helpers over BaseQuickAdapter that write into the empty view, acting only when it is
 * the app's EmptyView and leaving any other or absent empty view untouched. AnchorDataDialog calls
 * showMessage after a failed load and showDefaultMessage after a successful one.
 */
package com.pridatra.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatra.app.http.exception.ApiException;
import com.pridatra.app.view.EmptyView;

import java.util.List;

/**
 * An adapter whose EmptyView tells a request's error or the default text.
 */
public abstract class BaseQuickEmptyViewAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseQuickEmptyViewAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * e must not be null; its message is shown as it stands.
     */
    public void showMessage(ApiException e) {
        if (getEmptyView() instanceof EmptyView) {
            ((EmptyView) getEmptyView()).showMessage(e.getMessage());
        }
    }

    public void showDefaultMessage() {
        if (getEmptyView() instanceof EmptyView) {
            ((EmptyView) getEmptyView()).showDefault();
        }
    }
}
