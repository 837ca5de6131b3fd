/*
 * Opens the in-app web screen and the scan screen, checks what each shows, and checks that the
 * back button finishes it. InnerWebActivity is started through its start helper, and the intent
 * that helper recorded is used to build the screen. The title and URL checked are therefore the
 * extras the helper passed.
 */
package com.pridatra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.pridatra.app.ui.activity.MainActivity;
import com.pridatra.app.ui.activity.common.InnerWebActivity;
import com.pridatra.app.ui.activity.common.MyCaptureActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommonScreensTest extends AppTestSupport {

    @Test
    public void webPageShowsTitleLoadsUrlReloadsOnPullAndClosesOnBack() {
        MainActivity host = Robolectric.setupActivity(MainActivity.class);
        InnerWebActivity.start(host, "规则", "http://www.h5host.example/h5-prophecy", true);
        InnerWebActivity web = Robolectric.buildActivity(InnerWebActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("规则", ((TextView) web.findViewById(R.id.tv_left)).getText().toString());
        WebView webView = web.findViewById(R.id.wv_content);
        assertEquals("http://www.h5host.example/h5-prophecy", shadowOf(webView).getLastLoadedUrl());

        ((SmartRefreshLayout) web.findViewById(R.id.srl_refresh)).autoRefresh();
        idleFor(2000);
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        click(web.findViewById(R.id.iv_back));
        assertTrue(web.isFinishing());
    }

    @Test
    public void scanScreenHoldsTheScannerAndClosesOnBack() {
        MyCaptureActivity scan = Robolectric.setupActivity(MyCaptureActivity.class);
        assertEquals("扫一扫", ((TextView) scan.findViewById(R.id.tv_title)).getText().toString());
        // The scanner view must be the first child of fl_content.
        assertTrue(((FrameLayout) scan.findViewById(R.id.fl_content)).getChildAt(0) instanceof DecoratedBarcodeView);
        click(scan.findViewById(R.id.iv_back));
        assertTrue(scan.isFinishing());
    }
}
