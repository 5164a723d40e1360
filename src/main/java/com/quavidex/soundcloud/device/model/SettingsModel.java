/*
 * Handles the light switch, voice reminder and volume settings. It sends requests through
 * DeviceManager and caches each reply in SppDeviceInfo before notifying the listener. Replies are
 * routed by byte 1 and read from byte 3. The light switch and voice reminder are collapsed to 0 or
 * 1, and the volume is capped at 16. The get methods return whatever SppDeviceInfo currently
 * holds.
 */
package com.quavidex.soundcloud.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppCommand;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;

/**
 * Registers with DeviceManager in the constructor; pair with removeDeviceStateListener. Volume
 * replies also reach VolumeModel if one is registered.
 */
public class SettingsModel implements DeviceManager.DeviceStateListener {

    private final ISettingsListener listener;

    public SettingsModel(ISettingsListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDataReceived(byte[] data) {
        switch (data[1]) {
            case SppCommand.READ_LIGHT_SWITCH:
                notifyLightSwitch(data);
                break;
            case SppCommand.READ_VOLUME:
                notifyVolume(data);
                break;
            case SppCommand.READ_VOICE_REMINDER:
                notifyVoiceReminder(data);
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
        // The mask gives 0 to 255, so only an upper bound is needed: 0x14 (20) becomes 16 and 0x0A
        // stays 10.
        int volume = data[3] & 0xFF;
        if (volume > 16) {
            volume = 16;
        }
        SppDeviceInfo.getInstance().setVolume(volume);
        listener.notifyVolume(volume);
    }

    private void notifyLightSwitch(byte[] data) {
        // Any nonzero byte counts as on: 0x00 gives 0, and 0x01 or 0x7F give 1.
        int lightSwitch = (data[3] & 0xFF) == 0x00 ? 0 : 1;
        SppDeviceInfo.getInstance().setLightSwitch(lightSwitch);
        listener.notifyLightSwitch(lightSwitch);
    }

    private void notifyVoiceReminder(byte[] data) {
        // The same 0 or 1 collapse as the light switch, so the listener never sees any other
        // value.
        int voiceReminder = (data[3] & 0xFF) == 0x00 ? 0 : 1;
        SppDeviceInfo.getInstance().setVoiceReminder(voiceReminder);
        listener.notifyVoiceReminder(voiceReminder);
    }

    public void readLightSwitch() {
        DeviceManager.getInstance().getLightSwitch();
    }

    /**
     * Only sends the request; the cache and the listener update when the device's read reply
     * arrives.
     */
    public void writeLightSwitch(int lightSwitch) {
        DeviceManager.getInstance().setLightSwitch(lightSwitch);
    }

    /**
     * The cached value, which may predate a pending write.
     */
    public int getLightSwitch() {
        return SppDeviceInfo.getInstance().getLightSwitch();
    }

    public void readVoiceReminder() {
        DeviceManager.getInstance().getVoiceReminder();
    }

    public void writeVoiceReminder(int voiceReminder) {
        DeviceManager.getInstance().setVoiceReminder(voiceReminder);
    }

    public int getVoiceReminder() {
        return SppDeviceInfo.getInstance().getVoiceReminder();
    }

    public interface ISettingsListener {
        void notifyVolume(int volume);

        void notifyLightSwitch(int result);

        void notifyVoiceReminder(int result);

    }
}
