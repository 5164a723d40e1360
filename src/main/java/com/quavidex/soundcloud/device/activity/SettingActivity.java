/*
 * Settings screen for the connected device: shows and edits the light switch, voice reminder,
 * volume and device name, and opens the reset, product information, firmware update, ear settings
 * and microphone screens. Three view models deliver device values through LiveData observers
 * registered in initData, after which readParameter sends three reads spaced 100 ms apart. Toggle
 * changes go through OpenCloseBottomDialog and update both the local field and the label at once.
 * Volume is written only when a drag on the seek bar ends.
 */
package com.quavidex.soundcloud.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivitySettingBinding;
import com.quavidex.soundcloud.device.dialog.EditDeviceNameDialog;
import com.quavidex.soundcloud.device.dialog.OpenCloseBottomDialog;
import com.quavidex.soundcloud.device.dialog.ResetDialog;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.viewmodel.RenameViewModel;
import com.quavidex.soundcloud.device.viewmodel.SettingsViewModel;
import com.quavidex.soundcloud.device.viewmodel.VolumeViewModel;
import com.quavidex.soundcloud.headset.activity.EarSettingsActivity;
import com.quavidex.soundcloud.headset.activity.MicrophoneActivity;
import com.quavidex.soundcloud.main.activity.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@AndroidEntryPoint
public class SettingActivity extends Hilt_SettingActivity {
    /**
     * Last known light switch value (0 is off), used to preset the dialog; it is set both by reads
     * and by dialog choices.
     */
    private int lightSwitch;
    private int voiceReminder;
    private SettingsViewModel settingsVM;
    private RenameViewModel renameVM;
    private VolumeViewModel volumeVM;

    @Override
    protected ActivitySettingBinding getViewBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initUI();
        initData();
        initListener();
    }

    private void initData() {
        settingsVM = new ViewModelProvider(this).get(SettingsViewModel.class);
        settingsVM.getLightSwitchEvent().observe(this, this::updateLightSwitch);
        settingsVM.getVoiceReminderEvent().observe(this, this::updateVoiceReminder);

        volumeVM = new ViewModelProvider(this).get(VolumeViewModel.class);
        volumeVM.getVolumeEvent().observe(this, this::updateVolume);

        renameVM = new ViewModelProvider(this).get(RenameViewModel.class);
        renameVM.getRenameEvent().observe(this, this::updateRename);

        readParameter();
    }

    private void readParameter() {
        // Emits ticks 0 to 9, the first after 100 ms and then one every 100 ms, on RxJava's
        // computation scheduler. Ticks are dropped while not connected but keep their numbers, so
        // a read is skipped for good if its tick falls while disconnected: connecting just before
        // tick 1 reads volume and voice reminder but never the light switch. Ticks 3 to 9 do
        // nothing. AutoDispose ends the subscription at ON_DESTROY.
        Observable.intervalRange(0, 10, 100, 100, TimeUnit.MILLISECONDS).
                filter(aLong -> SppDeviceInfo.getInstance().isConnect()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).
                subscribe(aLong -> {
                    if (aLong == 0) {
                        settingsVM.readLightSwitch();
                    } else if (aLong == 1) {
                        volumeVM.readDeviceVolume();
                    } else if (aLong == 2) {
                        settingsVM.readVoiceReminder();
                    }
                });
    }

    @Override
    protected void sppDisconnect() {
        super.sppDisconnect();
        // Clears the name label after the base class has handled the disconnect.
        binding.tvDeviceName.setText("");
    }

    private void updateLightSwitch(int state) {
        lightSwitch = state;
        // 0 shows closed; any other value shows open.
        binding.tvLightSwitchState.setText(state == 0 ? R.string.close : R.string.open);
    }

    private void updateVoiceReminder(int state) {
        voiceReminder = state;
        binding.tvVoiceReminderState.setText(state == 0 ? R.string.close : R.string.open);
    }

    private void updateVolume(int volume) {
        // setProgress from code reports fromUser as false and starts no tracking, so the seek bar
        // listener writes nothing back to the device.
        binding.sbVolume.setProgress(volume);
    }

    private void updateRename(Boolean renamed) {
        // The Boolean is not read: any rename event refreshes the label from SppDeviceInfo and
        // shows the restart_device_effect message.
        binding.tvDeviceName.setText(SppDeviceInfo.getInstance().getDeviceName());
        showToastDialog(R.string.restart_device_effect);
    }

    private void initUI() {
        binding.layTitle.tvTitle.setText(R.string.settings);
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        // The name is set only while connected; otherwise the label keeps its layout value.
        if (SppDeviceInfo.getInstance().isConnect()) {
            String deviceName = SppDeviceInfo.getInstance().getDeviceName();
            if (!TextUtils.isEmpty(deviceName))
                binding.tvDeviceName.setText(deviceName);
            else
                binding.tvDeviceName.setText("");
        }
    }

    private void initListener() {
        binding.layTitle.btnLeft.setOnClickListener(view -> finish());
        // Rows that need the device use onCheckConnectClickListener with onCheckConnectClick; the
        // ear settings and microphone rows below use plain click listeners.
        binding.layName.setOnClickListener(new onCheckConnectClickListener() {
            @Override
            public void onCheckConnectClick(View v) {
                showRenameView();
            }
        });
        binding.layLightSwitch.setOnClickListener(new onCheckConnectClickListener() {
            @Override
            public void onCheckConnectClick(View v) {
                OpenCloseBottomDialog dialog = new OpenCloseBottomDialog();
                dialog.setOpen(lightSwitch);
                dialog.setTitle(R.string.setting_light_switch);
                dialog.showDialog(getSupportFragmentManager());
                // The chosen value is written to the device and shown at once, without waiting for
                // a read-back. Here only 1 shows open, whereas updateLightSwitch treats any
                // non-zero value as open.
                dialog.setDoneListener(open -> {
                    lightSwitch = open;
                    settingsVM.writeLightSwitch(open);
                    binding.tvLightSwitchState.setText(open == 1 ? R.string.open : R.string.close);
                });
            }
        });
        binding.layVoiceReminder.setOnClickListener(new onCheckConnectClickListener() {
            @Override
            public void onCheckConnectClick(View v) {
                OpenCloseBottomDialog dialog = new OpenCloseBottomDialog();
                dialog.setOpen(voiceReminder);
                dialog.setTitle(R.string.setting_voice_reminder);
                dialog.showDialog(getSupportFragmentManager());
                dialog.setDoneListener(open -> {
                    voiceReminder = open;
                    settingsVM.writeVoiceReminder(open);
                    binding.tvVoiceReminderState.setText(open == 1 ? R.string.open : R.string.close);
                });
            }
        });
        binding.layReset.setOnClickListener(new onCheckConnectClickListener() {
            @Override
            public void onCheckConnectClick(View v) {
                ResetDialog resetDialog = new ResetDialog();
                // DeviceManager.reset runs only from the dialog's click listener, not when the row
                // itself is tapped.
                resetDialog.setOnClickListener(view -> DeviceManager.getInstance().reset());
                resetDialog.showDialog(getSupportFragmentManager());
            }
        });
        binding.layProductInformation.setOnClickListener(new onCheckConnectClickListener() {
            @Override
            public void onCheckConnectClick(View v) {
                showProductInformationView();
            }
        });
        binding.layFirmwareUpdate.setOnClickListener(new onCheckConnectClickListener() {
            @Override
            public void onCheckConnectClick(View v) {
                showFirmwareUpdateView();
            }
        });
        binding.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While disconnected, each step of a user drag snaps the bar back to 0.
                if (fromUser) {
                    if (!SppDeviceInfo.getInstance().isConnect()) {
                        binding.sbVolume.setProgress(0);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Checked again on release because the connection can drop mid-drag; a release
                // while disconnected shows a toast, resets the bar and sends nothing.
                if (!SppDeviceInfo.getInstance().isConnect()) {
                    showToastDialog(R.string.toast_connect_device);

                    binding.sbVolume.setProgress(0);
                    return;
                }
                // One write per drag, carrying the released position, instead of one write per
                // progress step.
                volumeVM.setDeviceVolume(seekBar.getProgress());
            }
        });
        binding.layEarSettings.setOnClickListener(view -> startActivity(new Intent(this, EarSettingsActivity.class)));
        binding.layMicrophone.setOnClickListener(view -> startActivity(new Intent(this, MicrophoneActivity.class)));
    }

    /**
     * 固件升级
     */
    private void showFirmwareUpdateView() {
        startActivity(new Intent(this, UpdateActivity.class));
    }

    /**
     * 产品信息
     */
    private void showProductInformationView() {
        startActivity(new Intent(this, ProductInformationActivity.class));
    }

    /**
     * 重命名
     */
    private void showRenameView() {
        new EditDeviceNameDialog().showDialog(getSupportFragmentManager());
    }
}
