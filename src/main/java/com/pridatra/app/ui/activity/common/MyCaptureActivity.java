/*
 * Hosts a zxing DecoratedBarcodeView, created in code inside flContent, and hands it to a
 * CaptureManager, which reads its scan options from the launching intent and starts decoding. Each
 * lifecycle, state-saving and permission callback is passed to that manager after the superclass
 * call, since the manager drives the camera. captureManager is set in initViewAndData, so these
 * forwards assume that has already run.
 */
package com.pridatra.app.ui.activity.common;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.pridatra.app.R;
import com.pridatra.app.base.BaseActivity;

/**
 * The scan screen: zxing's scanner in fl_content; a decoded code ends it with the scanner's
 * result. Its views are bound by MyCaptureActivity_ViewBinding.
 */
public class MyCaptureActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    FrameLayout flContent;

    private CaptureManager captureManager;

    @Override
    public int getLayout() {
        return R.layout.activity_my_capture;
    }

    @Override
    public void initViewAndData() {
        tvTitle.setText("扫一扫");
        DecoratedBarcodeView barcodeView = new DecoratedBarcodeView(this);
        flContent.addView(barcodeView);
        captureManager = new CaptureManager(this, barcodeView);
        // The null saved state starts the scanner fresh; its settings come only from the intent
        // extras.
        captureManager.initializeFromIntent(getIntent(), null);
        // Starts a single decode; delivering the result is left to the CaptureManager.
        captureManager.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the manager pause the scanner's camera while the screen is not in front.
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager needs the grant result to open the camera once permission is given.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Closes the screen without waiting for a decode.
     */
    public void onViewClicked() {
        finish();
    }
}
