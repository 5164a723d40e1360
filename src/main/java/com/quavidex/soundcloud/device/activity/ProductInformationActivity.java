/*
 * Shows the connected device's name, MAC and firmware version. Name and MAC come from
 * SppDeviceInfo when the screen opens. The firmware version is requested from VersionViewModel and
 * filled in when its event fires, while connection events keep the name current.
 */
package com.quavidex.soundcloud.device.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityProductInformationBinding;
import com.quavidex.soundcloud.device.bean.DeviceStateChange;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.viewmodel.VersionViewModel;
import com.quavidex.soundcloud.main.activity.BaseActivity;

public class ProductInformationActivity extends BaseActivity<ActivityProductInformationBinding> {
    private VersionViewModel versionVM;

    @Override
    protected ActivityProductInformationBinding getViewBinding() {
        return ActivityProductInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // The view model is fetched before initData, which uses it right away.
        versionVM = new ViewModelProvider(this).get(VersionViewModel.class);
        initUI();
        initData();
        initListener();
    }

    private void initData() {
        String deviceName = SppDeviceInfo.getInstance().getDeviceName();
        // A null or empty stored name shows the loading text until a connection event supplies
        // one.
        if (!TextUtils.isEmpty(deviceName))
            binding.tvName.setText(deviceName);
        else
            binding.tvName.setText(R.string.loading);
        // The serial-number field shows the MAC address.
        binding.tvSerialNumber.setText(SppDeviceInfo.getInstance().getMac());
        versionVM.readVersion();

        versionVM.getSppConnectEvent().observe(this, this::updateDeviceInfo);
        versionVM.getVersionEvent().observe(this, this::updateVersion);
    }

    private void updateDeviceInfo(DeviceStateChange deviceStateChange) {
        // Going offline puts the loading text back; coming online takes the name from the event's
        // device rather than from SppDeviceInfo.
        if (deviceStateChange.isOnline())
            binding.tvName.setText(deviceStateChange.getDevice().getName());
        else
            binding.tvName.setText(R.string.loading);
    }

    private void updateVersion(String version) {
        binding.tvFirmwareVersion.setText(version);
    }

    private void initUI() {
        binding.layTitle.tvTitle.setText(R.string.setting_product_information);
        binding.layTitle.btnLeft.setVisibility(View.VISIBLE);
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
    }

    private void initListener() {
        binding.layTitle.btnLeft.setOnClickListener(view -> finish());
    }
}
