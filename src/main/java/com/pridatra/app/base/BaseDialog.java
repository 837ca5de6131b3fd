/*
 * Base for the app's dialogs, built on DialogFragment. onCreateView inflates getLayout() and binds
 * its views, then onViewCreated hands the dialog's window to setType before calling
 * initViewAndData, so window styling is in place before the views are filled. A listener
 * registered through setOnDismissListener is told after each dismissal, and onDestroyView releases
 * the binding.
 */
package com.pridatra.app.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog of getLayout(): its views are bound, its window handed to setType, then
 * initViewAndData runs.
 */
public abstract class BaseDialog extends DialogFragment {

    private Unbinder unbinder;
    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public abstract int getLayout();

    public abstract void initViewAndData();

    /**
     * Given the dialog's window before it shows.
     */
    public void setType(Window window) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the dialog already existing, which holds when the fragment is shown as a
        // dialog; setType comes first so initViewAndData sees the window already set up.
        setType(getDialog().getWindow());
        initViewAndData();
    }

    /**
     * Needs the dialog to exist, so call it from setType, initViewAndData or later; height is in
     * pixels or a LayoutParams constant such as MATCH_PARENT.
     */
    public void setHeight(int height) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = height;
        window.setAttributes(params);
    }

    public void show(FragmentManager manager) {
        // Uses the subclass's simple name as the fragment tag, e.g. a subclass FooDialog is added
        // under the tag "FooDialog".
        show(manager, getClass().getSimpleName());
    }

    public boolean isShowing() {
        // False before the dialog is created and after it is torn down, when getDialog() returns
        // null.
        return getDialog() != null && getDialog().isShowing();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; with none set, a dismissal is handled by the fragment alone.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
