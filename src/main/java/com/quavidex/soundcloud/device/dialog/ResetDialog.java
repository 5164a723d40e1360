/*
 * Confirmation dialog for a reset: cancel closes it, while confirm passes the tapped view to the
 * click listener inherited from the base dialog and then closes it. It also hides the soft
 * keyboard when a touch reaches the dialog's window without being handled by any child view.
 */
package com.quavidex.soundcloud.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.quavidex.soundcloud.databinding.DialogResetBinding;
import com.quavidex.soundcloud.main.dialog.BaseDialog;

public class ResetDialog extends BaseDialog<DialogResetBinding> {
    @Override
    protected DialogResetBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogResetBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(View mContentView, Bundle savedInstanceState) {
        initSoftInputListener();
        initListener();
    }

    private void initListener() {
        bindView.tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        bindView.tvConfirm.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            dismissAllowingStateLoss();
        });
    }


    /**
     * Relies on getDialog() returning the created dialog, so it must run after the dialog exists.
     */
    private void initSoftInputListener() {
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Dialog dialog = getDialog();
                    // Only a focused view with a window token can have its keyboard hidden;
                    // otherwise nothing is done.
                    if (dialog.getCurrentFocus() != null
                            && dialog.getCurrentFocus().getWindowToken() != null) {
                        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                        inputManager.hideSoftInputFromWindow(
                                dialog.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Returning false leaves the touch unconsumed, so normal handling continues.
                return false;
            }
        });
    }
}
