/*
 * Tracks one byte setting on the connected device. Requests and writes go out through
 * DeviceManager, and the cached value lives in the SppDeviceInfo singleton. Incoming frames whose
 * command byte is 0xA1 refresh that cache and are passed to the single listener. The constructor
 * registers with DeviceManager, so the owner calls removeDeviceStateListener when finished.
 */
package com.quavidex.soundcloud.headset.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;

/**
 * @Description: 听声辩位设置
 */
public class AmbientSoundModel implements DeviceManager.DeviceStateListener {

    private final IAmbientSoundListener listener;

    public interface IAmbientSoundListener {
        void notifyAmbientSound(byte ambientSound);
    }

    public AmbientSoundModel(IAmbientSoundListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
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

    @Override
    public void onDataReceived(byte[] data) {
        // Every frame from DeviceManager reaches this method, and only frames with 0xA1 at index 1
        // are handled.
        if ((data[1] & 0xFF) == 0xA1) {
            notifyAmbientSound(data);
        }
    }

    @Override
    public void onUpgradeReceived(byte[] data) {

    }

    private void notifyAmbientSound(byte[] bytes) {
        // The payload drops three leading and two trailing bytes, so a 6-byte frame yields just
        // bytes[3]. Frames shorter than 6 bytes leave no datum[0].
        byte[] datum = new byte[bytes.length - 5];
        System.arraycopy(bytes, 3, datum, 0, bytes.length - 5);
        SppDeviceInfo.getInstance().setAmbientSound(datum[0]);
        listener.notifyAmbientSound(datum[0]);
    }

    /**
     * Only sends the request. The value arrives later through onDataReceived.
     */
    public void readAmbientSound() {
        DeviceManager.getInstance().getAmbientSound();
    }

    /**
     * The cache is updated at once without waiting for a reply, and the listener is not called.
     */
    public void writeAmbientSound(byte ambientSound) {
        DeviceManager.getInstance().setAmbientSound(ambientSound);
        SppDeviceInfo.getInstance().setAmbientSound(ambientSound);
    }

    public byte getAmbientSound() {
        return SppDeviceInfo.getInstance().getAmbientSound();
    }
}
