/*
 * Offers a firmware upgrade: cancel just closes the dialog, while confirm notifies the optional
 * onUpgradeClickListener and then closes it.
 */
package com.quavidex.soundcloud.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavidex.soundcloud.databinding.DialogNewFirmwareVersionBinding;
import com.quavidex.soundcloud.main.dialog.BaseDialog;

public class NewFirmwareDialogFragment extends BaseDialog<DialogNewFirmwareVersionBinding> {

    private onUpgradeClickListener listener;

    @Override
    protected DialogNewFirmwareVersionBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogNewFirmwareVersionBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(View mContentView, Bundle savedInstanceState) {


        bindView.tvNewCancel.setOnClickListener(v -> dismissAllowingStateLoss());

        bindView.tvNewConfirm.setOnClickListener(v -> {
            update();
        });
    }

    /**
     * The listener runs before dismissal, so it is called while the dialog is still attached.
     */
    private void update() {
        if (listener != null) {
            listener.onUpgrade();
        }
        dismissAllowingStateLoss();
    }


    /**
     * Must be set before the user taps confirm; with no listener, confirm only closes the dialog.
     */
    public void setUpgradeListener(onUpgradeClickListener listener) {
        this.listener = listener;
    }

    public interface onUpgradeClickListener {

        void onUpgrade();
    }
}
