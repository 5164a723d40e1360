/*
 * Confirmation dialog for deleting the account. Cancel only closes it. Confirm closes it and then
 * forwards the tapped view to the click listener held by BaseDialog, if one was set.
 */
package com.quavidex.soundcloud.profile.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavidex.soundcloud.databinding.DialogDeleteAccountBinding;
import com.quavidex.soundcloud.main.dialog.BaseDialog;

/**
 * @description delete account
 */
public class DeleteAccountDialogFragment extends BaseDialog<DialogDeleteAccountBinding> {

    @Override
    protected DialogDeleteAccountBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDeleteAccountBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(View view, Bundle savedInstanceState) {
        bindView.tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        bindView.tvConfirm.setOnClickListener(this::confirm);
    }

    /**
     * Dismisses before calling back. Allowing state loss means the dialog still closes after the
     * host's state has been saved, instead of throwing.
     */
    private void confirm(View v) {
        dismissAllowingStateLoss();
        if (null != onClickListener) {
            onClickListener.onClick(v);
        }
    }
}
