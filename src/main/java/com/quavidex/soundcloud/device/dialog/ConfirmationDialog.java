/*
 * Generic two-button confirm dialog whose title, message and optional hiding of the cancel button
 * all come from its arguments bundle. Either button first notifies the optional
 * onConfirmClickListener and then dismisses, so the caller decides the outcome in onPositive or
 * onNegative.
 */
package com.quavidex.soundcloud.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavidex.soundcloud.databinding.DialogConfirmationBinding;
import com.quavidex.soundcloud.main.dialog.BaseDialog;

public class ConfirmationDialog extends BaseDialog<DialogConfirmationBinding> {
    private onConfirmClickListener listener;

    @Override
    protected DialogConfirmationBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogConfirmationBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(View mContentView, Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown; a missing title or message key just
        // leaves that text empty, and INTENT_HIDE_NEGATIVE defaults to false so cancel is shown.
        String title = getArguments().getString("INTENT_CONFIRM_TITLE");
        String content = getArguments().getString("INTENT_CONFIRM_MESSAGE");
        boolean hideNegative = getArguments().getBoolean("INTENT_HIDE_NEGATIVE", false);

        bindView.tvTitle.setText(title);
        bindView.tvMessage.setText(content);
        bindView.tvCancel.setVisibility(hideNegative ? View.GONE : View.VISIBLE);

        initListener();
    }

    private void initListener() {
        bindView.tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegative();
            }
            // dismissAllowingStateLoss lets the dialog close even when the activity state has
            // already been saved.
            dismissAllowingStateLoss();
        });

        bindView.tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositive();
            }
            dismissAllowingStateLoss();
        });
    }

    public void setConfirmListener(onConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface onConfirmClickListener {

        void onPositive();

        void onNegative();
    }
}
