/*
 * start packs title, URL and refresh flag into the intent, and initViewAndData reads them back to
 * set the title, switch pull-to-refresh and load the page with JavaScript on. A pull reloads the
 * WebView, and each finished page load ends the refresh indicator. The back control steps through
 * the WebView history before closing the screen.
 */
package com.pridatra.app.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pridatra.app.R;
import com.pridatra.app.base.BaseActivity;
import com.pridatra.app.tools.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A web page in the app; its views are bound by InnerWebActivity_ViewBinding.
 */
public class InnerWebActivity extends BaseActivity {

    TextView tvTitle;
    SmartRefreshLayout srlRefresh;
    WebView wvContent;

    /**
     * refresh switches pull-to-refresh on or off.
     */
    public static void start(Activity activity, String title, String url, boolean refresh) {
        Intent intent = new Intent(activity, InnerWebActivity.class);
        intent.putExtra(Constant.TITLE, title);
        intent.putExtra(Constant.URL, url);
        intent.putExtra(Constant.REFREASH, refresh);
        activity.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_inner_web;
    }

    @Override
    public void initViewAndData() {
        tvTitle.setText(getIntent().getStringExtra(Constant.TITLE));
        // Pull-to-refresh stays off when the extra is missing.
        srlRefresh.setEnableRefresh(getIntent().getBooleanExtra(Constant.REFREASH, false));
        srlRefresh.setOnRefreshListener(layout -> wvContent.reload());
        wvContent.getSettings().setJavaScriptEnabled(true);
        // Called for every page load, not only those started by a pull.
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                srlRefresh.finishRefresh();
            }
        });
        wvContent.loadUrl(getIntent().getStringExtra(Constant.URL));
    }

    /**
     * Walks back one history step per call; only when the WebView has nothing to go back to does
     * it close the activity.
     */
    public void onViewClicked(View view) {
        if (wvContent.canGoBack()) {
            wvContent.goBack();
        } else {
            finish();
        }
    }
}
