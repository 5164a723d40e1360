/*
 * Shows an update prompt whose text includes the version name from the update record held by
 * AppUpdateManager. Cancel and confirm both close the dialog and pass the clicked view to the
 * inherited onClickListener, if set, so the caller tells the buttons apart by view.
 */
package com.quavidex.soundcloud.main.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.DialogAppUpdateBinding;
import com.quavidex.soundcloud.main.bean.QuaviDexUpdateApkMessage;
import com.quavidex.soundcloud.main.utils.AppUpdateManager;

/**
 * APP更新
 */
public class AppUpdateDialog extends BaseDialog<DialogAppUpdateBinding> implements View.OnClickListener {
    @Override
    protected DialogAppUpdateBinding getViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return DialogAppUpdateBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void initAllMembersData(View view, @Nullable Bundle savedInstanceState) {
        // Dereferenced at once, so an update record must be stored before this dialog is shown.
        QuaviDexUpdateApkMessage.UpdatesBean updateBean = AppUpdateManager.getInstance().getUpdateBean();

        bindView.tvInfo.setText(getString(R.string.app_update_info, updateBean.getVersionName()));

        bindView.tvCancel.setOnClickListener(this);
        bindView.tvConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The state-loss variant keeps a click after the host saved its state from throwing.
        dismissAllowingStateLoss();
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }


}
