/*
 * Reports the device's answer to a rename: when byte 1 of a frame matches the write-device-name
 * command, byte 3 is passed to the listener unchanged as a raw status. This class only listens and
 * sends nothing. It is registered from construction until removeDeviceStateListener is called.
 */
package com.quavidex.soundcloud.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppCommand;

public class RenameModel implements DeviceManager.DeviceStateListener {

    private static final String TAG = "RenameModel";
    private final IRenameListener listener;

    public RenameModel(IRenameListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDataReceived(byte[] data) {
        switch (data[1]) {
            case SppCommand.WRITE_DEVICE_NAME:
                notifyRename(data);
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


    private void notifyRename(byte[] data) {
        // The byte is passed signed and unmasked, so 0xFF arrives as -1. A frame under 4 bytes
        // throws.
        listener.notifyRename(data[3]);
    }

    public interface IRenameListener {
        void notifyRename(byte data);
    }

}
