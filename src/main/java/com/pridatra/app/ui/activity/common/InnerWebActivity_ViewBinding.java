/*
 * ButterKnife view binding for InnerWebActivity. The constructor looks up the title text, refresh
 * layout and web view under the source view and stores them in the activity's fields. It also sets
 * a debouncing click listener on the back button that calls onViewClicked with the tapped view.
 * unbind() clears those fields and the listener and may run only once.
 */
package com.pridatra.app.ui.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatra.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InnerWebActivity_ViewBinding implements Unbinder {
  private InnerWebActivity target;

  private View viewIvBack;

  @UiThread
  public InnerWebActivity_ViewBinding(InnerWebActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InnerWebActivity_ViewBinding(final InnerWebActivity target, View source) {
    this.target = target;

    View view;
    // The title field is bound to R.id.tv_left; if any required id is missing or has the wrong
    // type, ButterKnife throws here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvTitle'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InnerWebActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.srlRefresh = null;
    target.wvContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
