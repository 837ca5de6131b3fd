package com.pridatra.app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity with no layout of its own.
 */
public abstract class NoContentBaseActivity extends AppCompatActivity {

    public abstract void initViewAndData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewAndData();
    }
}
