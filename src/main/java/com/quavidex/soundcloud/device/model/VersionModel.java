/*
 * Turns the device's version reply into a string. Frames whose byte 1 is the version read command
 * lose 3 header and 2 trailing bytes, and the rest is decoded as text for the listener. The
 * listener also gets SPP connect and disconnect events. The instance registers itself on
 * construction and stays registered until removeDeviceStateListener.
 */
package com.quavidex.soundcloud.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppCommand;

public class VersionModel implements DeviceManager.DeviceStateListener {

    private static final String TAG = "DeviceModel";
    private final IVersionListener listener;

    public VersionModel(IVersionListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDataReceived(byte[] data) {
        switch (data[1]) {
            case SppCommand.READ_VERSION:
                notifyVersion(data);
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
        listener.onSppConnected(device);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        listener.onSppDisConnected(device);
    }

    @Override
    public void onShakeHandTimeout(BluetoothDevice device) {

    }


    private void notifyVersion(byte[] data) {
        // A 10-byte frame gives 5 characters from indexes 3 to 7; exactly 5 bytes gives an empty
        // string, and fewer than 5 throws.
        int lenFirm = data.length - 5;
        byte[] payload = new byte[lenFirm];
        System.arraycopy(data, 3, payload, 0, lenFirm);
        // Decoded with the platform default charset, which is UTF-8 on Android.
        String version = new String(payload);
        listener.notifyVersion(version);
    }


    public interface IVersionListener {
        void notifyVersion(String version);

        void onSppConnected(BluetoothDevice device);

        void onSppDisConnected(BluetoothDevice device);
    }

}
