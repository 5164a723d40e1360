/*
 * Tracks one byte setting on the connected device. Frames with command byte 0xAB update the
 * SppDeviceInfo cache and are handed to the single listener, while read and write requests go out
 * through DeviceManager. Registration happens in the constructor, so removeDeviceStateListener
 * must be called to stop receiving frames.
 */
package com.quavidex.soundcloud.headset.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;

/**
 * @Description: AI系统或麦克风设置
 */
public class MicrophoneModel implements DeviceManager.DeviceStateListener {

    private final IMicrophoneListener listener;

    public interface IMicrophoneListener {
        void notifyMicrophone(byte microphone);
    }

    public MicrophoneModel(IMicrophoneListener listener) {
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
        // Only frames with 0xAB at index 1 are handled, and all others are ignored.
        if ((data[1] & 0xFF) == 0xAB) {
            notifyMicrophone(data);
        }
    }

    @Override
    public void onUpgradeReceived(byte[] data) {

    }

    private void notifyMicrophone(byte[] bytes) {
        // Skips three header bytes and two trailing bytes. A 6-byte frame gives one payload byte,
        // bytes[3], and shorter frames leave datum[0] missing.
        byte[] datum = new byte[bytes.length - 5];
        System.arraycopy(bytes, 3, datum, 0, bytes.length - 5);
        SppDeviceInfo.getInstance().setMicrophone(datum[0]);
        listener.notifyMicrophone(datum[0]);
    }

    /**
     * Only sends the request, and the answer comes back through onDataReceived.
     */
    public void readMicrophone() {
        DeviceManager.getInstance().getMicrophone();
    }

    /**
     * Sends the value and caches it without waiting for confirmation. The listener is not called
     * here.
     */
    public void writeMicrophone(byte microphone) {
        DeviceManager.getInstance().setMicrophone(microphone);
        SppDeviceInfo.getInstance().setMicrophone(microphone);
    }

    public byte getMicrophone() {
        return SppDeviceInfo.getInstance().getMicrophone();
    }
}
