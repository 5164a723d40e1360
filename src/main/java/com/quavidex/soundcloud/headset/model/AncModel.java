/*
 * Tracks one byte setting on the connected device. Frames with command byte 0xAD refresh the
 * SppDeviceInfo cache and reach the single listener, and reads and writes go through
 * DeviceManager. The constructor registers with DeviceManager, so the owner must call
 * removeDeviceStateListener.
 */
package com.quavidex.soundcloud.headset.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;

/**
 * @Description: 主动降噪
 */
public class AncModel implements DeviceManager.DeviceStateListener {

    private final IAncListener listener;

    public interface IAncListener {
        void notifyAnc(byte anc);
    }

    public AncModel(IAncListener listener) {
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
        // Only frames with 0xAD at index 1 are handled.
        if ((data[1] & 0xFF) == 0xAD) {
            notifyAnc(data);
        }
    }

    @Override
    public void onUpgradeReceived(byte[] data) {

    }

    private void notifyAnc(byte[] bytes) {
        // Same layout as the other models: a 6-byte frame yields bytes[3], and shorter frames have
        // no datum[0].
        byte[] datum = new byte[bytes.length - 5];
        System.arraycopy(bytes, 3, datum, 0, bytes.length - 5);
        SppDeviceInfo.getInstance().setAnc(datum[0]);
        listener.notifyAnc(datum[0]);
    }

    public void readAnc() {
        DeviceManager.getInstance().getAnc();
    }

    /**
     * Updates the cache immediately and does not notify the listener. A later 0xAD frame
     * overwrites the cache with what the device reports.
     */
    public void writeAnc(byte anc) {
        DeviceManager.getInstance().setAnc(anc);
        SppDeviceInfo.getInstance().setAnc(anc);
    }

    public byte getAnc() {
        return SppDeviceInfo.getInstance().getAnc();
    }
}
