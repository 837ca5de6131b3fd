package com.pridatra.app.tools;

import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class RxUtil {

    /**
     * Ends the request with the owner's lifecycle event that answers the one it started in.
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(LifecycleOwner owner) {
        return AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle();
    }
}
