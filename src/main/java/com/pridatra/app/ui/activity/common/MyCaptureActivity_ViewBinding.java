/*
 * ButterKnife view binding for MyCaptureActivity. The constructor stores the back image, title
 * text and content frame in the activity's fields. It also gives the back image a debouncing click
 * listener that calls the no-argument onViewClicked. unbind() nulls those fields and removes the
 * listener, and throws if it is called a second time.
 */
package com.pridatra.app.ui.activity.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatra.app.R;

public class MyCaptureActivity_ViewBinding implements Unbinder {
  private MyCaptureActivity target;

  private View viewIvBack;

  @UiThread
  public MyCaptureActivity_ViewBinding(MyCaptureActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCaptureActivity_ViewBinding(final MyCaptureActivity target, View source) {
    this.target = target;

    View view;
    // The back view is found once and used twice: it is cast to ImageView for the field and also
    // kept to receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.flContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
