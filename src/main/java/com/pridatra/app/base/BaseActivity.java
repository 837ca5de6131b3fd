/*
 * Base for activities that have their own layout: onCreate sets getLayout() as the content, binds
 * its views with ButterKnife, then calls initViewAndData, and onDestroy releases that binding.
 */
package com.pridatra.app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds its views, then hands over to initViewAndData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    public abstract int getLayout();

    public abstract void initViewAndData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        // Runs after binding, so the annotated views are already set when a subclass fills them.
        initViewAndData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public ImmersionBar getImmersionBar() {
        return ImmersionBar.with(this);
    }
}
