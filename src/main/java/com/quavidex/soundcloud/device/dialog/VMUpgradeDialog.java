/*
 * Shows upgrade progress in a dialog whose state is driven by UpgradeViewModel, shared through the
 * host activity. Progress events update the bar and percentage text, and a completion event closes
 * the dialog. The confirm and cancel buttons report to an optional UpgradeDialogListener supplied
 * through the factory. Because the view model is fetched in initAllMembersData, observers attach
 * only after the binding exists.
 */
package com.quavidex.soundcloud.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.DialogUpgradeProgressBinding;
import com.quavidex.soundcloud.device.viewmodel.UpgradeViewModel;
import com.quavidex.soundcloud.main.dialog.BaseDialog;

/**
 * <pre>
 *      desc   : 使用MVVM展示升级弹框
 * </pre>
 */
public class VMUpgradeDialog extends BaseDialog<DialogUpgradeProgressBinding> {

    private UpgradeViewModel upgradeVM;
    private UpgradeDialogListener mListener;

    /**
     * The listener is kept in a plain field rather than in the fragment arguments, so it may be
     * null, and every callback is null-checked.
     */
    public static VMUpgradeDialog newInstance(UpgradeDialogListener listener) {
        VMUpgradeDialog upgradeDialog = new VMUpgradeDialog();
        upgradeDialog.setListener(listener);
        return upgradeDialog;
    }

    @Override
    protected DialogUpgradeProgressBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogUpgradeProgressBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(View view, Bundle savedInstanceState) {
        initListener();
        // Scoping to requireActivity() gives this dialog the same UpgradeViewModel instance that
        // the activity's other components use to post progress.
        upgradeVM = new ViewModelProvider(requireActivity()).get(UpgradeViewModel.class);

        upgradeVM.getProgressEvent().observe(this, progress -> {
            // from 95% on, show the upgrade as complete
            short value = progress >= 95 ? (short) 100 : progress.shortValue();
            bindView.pbUpgrade.setProgress(value);
            // The percentage is formatted as text, such as "100%", and inserted into the localized
            // message.
            bindView.tvPercentage.setText(getString(R.string.upgrading_please_wait_s, value + "%"));
        });
        // Any value from the completion event closes the dialog, whatever it carries.
        upgradeVM.getCompleteEvent().observe(this, i -> dismissAllowingStateLoss());
    }

    private void initListener() {

        // Confirm notifies the listener first and then closes the dialog.
        bindView.tvConfirm.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onUpgradeDone();
            dismissAllowingStateLoss();
        });

        // Cancel only notifies the listener and leaves the dialog open.
        bindView.tvCancel.setOnClickListener(v -> {
            if (mListener != null)
                mListener.abortUpgrade();
        });
    }

    private void setListener(UpgradeDialogListener listener) {
        this.mListener = listener;
    }

    public interface UpgradeDialogListener {

        void onUpgradeDone();

        void abortUpgrade();

        long getStartTime();
    }
}
