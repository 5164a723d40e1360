/*
 * Parses volume replies into a level capped at 16, caches it in SppDeviceInfo and notifies the
 * listener. It writes the same cache as SettingsModel with the same cap, so with both registered
 * the value is set twice to the same result.
 */
package com.quavidex.soundcloud.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppCommand;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;

/**
 * Registers with DeviceManager in the constructor; pair with removeDeviceStateListener. Volume
 * replies also reach SettingsModel.
 */
public class VolumeModel implements DeviceManager.DeviceStateListener {

    private final IVolumeListener listener;

    public VolumeModel(IVolumeListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDataReceived(byte[] data) {
        // Needs byte 3 present, so volume frames must be at least 4 bytes.
        switch (data[1]) {
            case SppCommand.READ_VOLUME:
                notifyVolume(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpgradeReceived(byte[] data) {
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
    }

    @Override
    public void onShakeHandTimeout(BluetoothDevice device) {
    }

    private void notifyVolume(byte[] data) {
        // 0xFF (255) becomes 16, while 0x08 stays 8.
        int volume = data[3] & 0xFF;
        if (volume > 16) {
            volume = 16;
        } else if (volume < 0) {
            volume = 0;
        }
        // The cache is set before the listener runs, so a listener that reads SppDeviceInfo sees
        // the new level.
        SppDeviceInfo.getInstance().setVolume(volume);
        listener.notifyVolume(volume);
    }

    public interface IVolumeListener {
        void notifyVolume(int volume);
    }

}
