/*
 * Reports the outcome of a firmware upgrade with a success or failure icon and message, and on
 * confirm notifies the optional onResultClickListener before closing.
 */
package com.quavidex.soundcloud.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.DialogUpgradeResultBinding;
import com.quavidex.soundcloud.main.dialog.BaseDialog;

public class UpgradeResultDialog extends BaseDialog<DialogUpgradeResultBinding> {
    private onResultClickListener listener;
    /**
     * Defaults to false, so unless setSuccess(true) is called before the view is built, the dialog
     * shows the failure state.
     */
    public boolean success;

    @Override
    protected DialogUpgradeResultBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogUpgradeResultBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(View mContentView, Bundle savedInstanceState) {
        showResultView();

        // Confirm is the only button and closes the dialog whether the upgrade succeeded or
        // failed.
        bindView.tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositive();
            }
            dismissAllowingStateLoss();
        });
    }

    /**
     * Reads success only once during view setup; changing it afterwards does not update the icon
     * or text already shown.
     */
    private void showResultView() {
        bindView.ivResult.setImageResource(success ? R.mipmap.success_ic : R.mipmap.failure_ic);
        bindView.tvResult.setText(success ? R.string.firmware_upgrade_success : R.string.firmware_upgrade_failed);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResultListener(onResultClickListener listener) {
        this.listener = listener;
    }

    public interface onResultClickListener {

        void onPositive();

    }
}
