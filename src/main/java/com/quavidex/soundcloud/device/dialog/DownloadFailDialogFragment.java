/*
 * Shows a firmware download failure notice whose only button closes the dialog.
 */
package com.quavidex.soundcloud.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavidex.soundcloud.databinding.DialogDownloadFailBinding;
import com.quavidex.soundcloud.main.dialog.BaseDialog;

public class DownloadFailDialogFragment extends BaseDialog<DialogDownloadFailBinding> {

    private onUpgradeClickListener listener;

    @Override
    protected DialogDownloadFailBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDownloadFailBinding.inflate(inflater, container, false);
    }

    /**
     * The confirm button is the only action and just closes the dialog with
     * dismissAllowingStateLoss, which works even after the host's state has been saved.
     */
    @Override
    protected void initAllMembersData(View mContentView, Bundle savedInstanceState) {

        bindView.tvConfirm.setOnClickListener(v -> dismissAllowingStateLoss());
    }


    /**
     * Stores the listener; calling this again overwrites any earlier one.
     */
    public void setUpgradeListener(onUpgradeClickListener listener) {
        this.listener = listener;
    }

    public interface onUpgradeClickListener {

        void onUpgrade();
    }
}
