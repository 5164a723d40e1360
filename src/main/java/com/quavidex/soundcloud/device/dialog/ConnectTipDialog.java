/*
 * Tip dialog asking the user to connect the device. It closes either through its close icon or on
 * its own when the activity's shared MainDeviceViewModel reports that the SPP connection has come
 * online.
 */
package com.quavidex.soundcloud.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.databinding.DialogConnectDeviceTipBinding;
import com.quavidex.soundcloud.device.bean.DeviceStateChange;
import com.quavidex.soundcloud.device.viewmodel.MainDeviceViewModel;
import com.quavidex.soundcloud.main.dialog.BaseDialog;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ConnectTipDialog extends Hilt_ConnectTipDialog {

    @Override
    protected DialogConnectDeviceTipBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogConnectDeviceTipBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(View mContentView, Bundle savedInstanceState) {
        initListener();

        // Scoping the ViewModel to the activity gives this dialog the same instance, and therefore
        // the same connect events, that the activity uses.
        MainDeviceViewModel viewModel = new ViewModelProvider(requireActivity()).get(
                MainDeviceViewModel.class);
        viewModel.getSppConnectEvent().observe(this, new Observer<DeviceStateChange>() {
            @Override
            public void onChanged(DeviceStateChange event) {
                // Offline events are ignored, so the tip stays open while the device is still
                // disconnected.
                if (event.isOnline()) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    private void initListener() {
        bindView.ivClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }
}
