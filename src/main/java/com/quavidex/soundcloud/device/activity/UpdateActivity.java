/*
 * Runs a firmware update for the connected device: it shows the current version, fetches update
 * info from the server, downloads the file, checks its size and starts the upgrade. Results arrive
 * as UpgradeViewModel LiveData events. The version unlocks the confirm button, the OTA event opens
 * the new-firmware and download dialogs, an empty error code opens the progress dialog, and the
 * completion event replaces it with a result dialog. Loading and progress dialogs are kept in
 * fields so later events can close them. While the screen is open it stays lit and shake handling
 * is off.
 */
package com.quavidex.soundcloud.device.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityUpdateBinding;
import com.quavidex.soundcloud.device.bean.DeviceStateChange;
import com.quavidex.soundcloud.device.bean.OtaBean;
import com.quavidex.soundcloud.device.dialog.DownloadFailDialogFragment;
import com.quavidex.soundcloud.device.dialog.DownloadFirmwareDialogFragment;
import com.quavidex.soundcloud.device.dialog.LoadingDialogFragment;
import com.quavidex.soundcloud.device.dialog.NewFirmwareDialogFragment;
import com.quavidex.soundcloud.device.dialog.UpgradeResultDialog;
import com.quavidex.soundcloud.device.dialog.VMUpgradeDialog;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.viewmodel.UpgradeViewModel;
import com.quavidex.soundcloud.device.viewmodel.VersionViewModel;
import com.quavidex.soundcloud.main.activity.BaseActivity;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;

@AndroidEntryPoint
public class UpdateActivity extends Hilt_UpdateActivity {
    
    private static final String TAG = UpdateActivity.class.getSimpleName();
    /**
     * Shown on confirm and closed by updateOTA whether or not update info arrived.
     */
    private LoadingDialogFragment loadingDialog;
    private UpgradeViewModel upgradeVM;
    /**
     * Latest update info from the server; its first file and size entries drive the download.
     */
    private OtaBean.UpdatesBean newOTAFile;
    /**
     * Progress dialog opened when an upgrade starts; kept so that a restart or the final result
     * can close it.
     */
    private VMUpgradeDialog upgradingFragment;
    public static final boolean DEBUG = true;
    /**
     * Firmware version read from the device; while it is null or empty, the confirm button does
     * nothing.
     */
    private String versionStr;
    private VersionViewModel versionVM;

    @Override
    protected ActivityUpdateBinding getViewBinding() {
        return ActivityUpdateBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        //解决升级时屏幕熄灭问题
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //手机在OTA页面,禁止手机摇一摇
        DeviceManager.getInstance().setNeedShake(false);
        initUI();
        initListener();
        //设备信息更新
        upgradeVM = new ViewModelProvider(this).get(UpgradeViewModel.class);
        upgradeVM.getErrorEvent().observe(this, this::updateErrorView);
        upgradeVM.getVersionEvent().observe(this, this::updateVersion);
        upgradeVM.getCompleteEvent().observe(this, this::updateResult);
        upgradeVM.getOtaEvent().observe(this, this::updateOTA);
        // Requests the device's firmware version; the reply reaches updateVersion through the
        // version event.
        upgradeVM.readVersion();

        versionVM = new ViewModelProvider(this).get(VersionViewModel.class);
        // Follows connection changes to refresh or clear the device name and version labels.
        versionVM.getSppConnectEvent().observe(this, this::updateDeviceInfo);
    }

    private void updateOTA(OtaBean.UpdatesBean updates) {
        // A null result means no update info arrived; the loading dialog is still closed so it
        // does not stay on screen.
        if (updates == null) {
            if (loadingDialog != null) loadingDialog.dismissAllowingStateLoss();
            showToastDialog(R.string.ota_null);
            return;
        }
        newOTAFile = updates;
        if (loadingDialog != null) loadingDialog.dismissAllowingStateLoss();
        showUpdateView();
    }

    private void updateResult(boolean isSuccess) {
        // Closes the progress dialog before showing the result; the result dialog ignores taps
        // outside it, and its listener finishes the activity.
        if (upgradingFragment != null) upgradingFragment.dismissAllowingStateLoss();
        UpgradeResultDialog resultFragment = new UpgradeResultDialog();
        resultFragment.setSuccess(isSuccess);
        resultFragment.setCanceledOnTouchOutside(false);
        resultFragment.setResultListener(this::finish);
        resultFragment.showDialog(getSupportFragmentManager());
    }

    private void updateErrorView(String errorCode) {
        // An empty or null code marks the start of an upgrade, so any earlier progress dialog is
        // closed and a new one shown; codes other than NO_FILE and UPGRADE_DENY get no response.
        if (TextUtils.isEmpty(errorCode)) {
            if (upgradingFragment != null) upgradingFragment.dismissAllowingStateLoss();
            upgradingFragment = new VMUpgradeDialog();
            upgradingFragment.showDialog(getSupportFragmentManager());
        } else if (errorCode.equals(UpgradeViewModel.NO_FILE)) {
            showToastDialog(R.string.alert_no_file_selected_title);
        } else if (errorCode.equals(UpgradeViewModel.UPGRADE_DENY)) {
            showToastDialog(R.string.dialog_upgrade_error_board_not_ready);
        }
    }

    private void updateDeviceInfo(DeviceStateChange sppStateChange) {
        if (sppStateChange.isOnline()) {
            binding.tvDeviceName.setText(sppStateChange.getDevice().getName());
        } else {
            binding.tvDeviceName.setText("");
            binding.tvFirmwareVersion.setText("");
        }
    }

    private void updateVersion(String version) {
        versionStr = version;
        binding.tvFirmwareVersion.setText(version);
    }

    private void initUI() {
        binding.layTitle.tvTitle.setText(R.string.setting_firmware_update);
        binding.layTitle.btnLeft.setVisibility(View.VISIBLE);
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        String deviceName = SppDeviceInfo.getInstance().getDeviceName();
        if (!TextUtils.isEmpty(deviceName)) {
            binding.tvDeviceName.setText(deviceName);
        } else {
            binding.tvDeviceName.setText("");
        }
    }

    private void initListener() {
        binding.layTitle.btnLeft.setOnClickListener(v -> finish());
        binding.tvConfirm.setOnClickListener(new BaseActivity<ActivityUpdateBinding>.onCheckConnectClickListener() {
            @Override
            public void onCheckConnectClick(View v) {
                // Requests update info only after a version has been read, and shows a loading
                // dialog until updateOTA runs.
                if (TextUtils.isEmpty(versionStr)) return;
                upgradeVM.getOtaMessage();
                loadingDialog = new LoadingDialogFragment();
                loadingDialog.showDialog(getSupportFragmentManager());
            }
        });
    }

    private void showUpdateView() {
        // No info, or an empty file list, means the device already has the latest firmware.
        if (newOTAFile == null || newOTAFile.getFile().size() == 0) {
            showToastDialog(R.string.latest_firmware);
        } else {

            NewFirmwareDialogFragment newFirmwareFragment = new NewFirmwareDialogFragment();
            newFirmwareFragment.setUpgradeListener(() -> {
                DownloadFirmwareDialogFragment downloadFrag = new DownloadFirmwareDialogFragment();
                Bundle args = new Bundle();
                // Only the first file and the first size entry are used; the size stays a string
                // for the check after the download.
                String otaFileName = newOTAFile.getFile().get(0);
                String otaFileLength = newOTAFile.getFilesize().get(0);
                // The file name is handed to the download dialog under this key.
                args.putString("INTENT_OTA_VERSION", otaFileName);
                downloadFrag.setArguments(args);
                downloadFrag.setDownloadListener(new DownloadFirmwareDialogFragment.DownloadListener() {
                    @Override
                    public void onNotDownload() {
                        showToastDialog(R.string.latest_firmware);
                    }

                    @Override
                    public void onDownloadStart() {
                    }

                    @Override
                    public void onDownloadSuccess(File otaFile) {
                        Log.e(TAG, "onDownloadSuccess: " + otaFile.getName());
                        Log.e(TAG, "onDownloadSuccess Size: " + otaFile.length());
                        // Only upgrade when the downloaded size matches the size reported by the server
                        if (("" + otaFile.length()).equals(otaFileLength)) {
                            // Reached only on an exact text match, so a 1048576-byte file needs
                            // the server size string "1048576"; the upgrade then gets the file of
                            // that name in the external cache directory.
                            File cacheOTAFile = new File(getExternalCacheDir().getAbsolutePath() + "/" + otaFile.getName());
                            upgradeVM.startUpgrade(cacheOTAFile);
                        } else {
                            // A size mismatch is handled the same way as a failed download.
                            onDownloadFail();
                        }
                    }

                    @Override
                    public void onDownloadFail() {
                        DownloadFailDialogFragment downloadFailFragment = new DownloadFailDialogFragment();
                        downloadFailFragment.showDialog(getSupportFragmentManager());
                    }
                });
                downloadFrag.showDialog(getSupportFragmentManager());
            });
            newFirmwareFragment.showDialog(getSupportFragmentManager());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出OTA界面,手机摇一摇
        DeviceManager.getInstance().setNeedShake(true);
        // Disconnects through DeviceManager when SppDeviceInfo reports the device as not
        // connected.
        if (!SppDeviceInfo.getInstance().isDeviceConnect()) {
            DeviceManager.getInstance().disconnect();
        }
    }

}
