/*
 * Feeds an OTA upgrade flow. Ordinary SPP frames supply the version and the upgrade permission.
 * Raw upgrade-channel data from onUpgradeReceived is sorted into version, area or generic data by
 * its leading bytes. SPP connect and disconnect events are forwarded to the listener, and the
 * handshake timeout is ignored. Registration lasts from construction until
 * removeDeviceStateListener.
 */
package com.quavidex.soundcloud.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppCommand;

public class UpgradeModel implements DeviceManager.DeviceStateListener {

    private final IUpgradeListener listener;

    public UpgradeModel(IUpgradeListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }


    @Override
    public void onDataReceived(byte[] data) {
        switch (data[1]) {
            // Version replies also reach VersionModel when both are registered.
            case SppCommand.READ_VERSION:
                notifyVersion(data);
                break;
            case SppCommand.READ_OTA_PERMISSION:
                notifyOTAPermission(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpgradeReceived(byte[] data) {
        notifyData(data);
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

    private void notifyData(byte[] data) {
        // Upgrade packets under 3 bytes are dropped without reaching any callback.
        if (data.length >= 3) {
            // A 0x22 0x13 0x02 prefix is reported through notifyOTAVersion, the same callback the
            // SPP version reply uses, so the listener receives both frame kinds there.
            if (data[0] == 0x22 &&
                    data[1] == 0x13 &&
                    data[2] == 0x02) {
                listener.notifyOTAVersion(data);
            } else {
                // Area data needs a 0x8D 0x85 prefix and more than 8 bytes; the casts let the
                // comparison match negative bytes, since (byte) 0x8D is -115. Anything else goes
                // to notifyData.
                if (data.length > 8 && data[0] == (byte) 0x8D && data[1] == (byte) 0x85) {
                    listener.notifyOTAArea(data);
                } else {
                    listener.notifyData(data);
                }
            }
        }


    }

    private void notifyVersion(byte[] data) {
        // Passes the whole frame, header included, whereas VersionModel decodes the payload as
        // text.
        listener.notifyOTAVersion(data);
    }

    private void notifyOTAPermission(byte[] data) {
        // Only 0x01 counts as permitted; 0x00 or any other value gives false.
        listener.notifyOTAPermission(data[3] == 0x01);
    }

    public interface IUpgradeListener {
        void notifyData(byte[] data);

        void onSppConnected(BluetoothDevice device);

        void onSppDisConnected(BluetoothDevice device);

        void notifyOTAVersion(byte[] data);

        void notifyOTAPermission(boolean result);

        void notifyOTAArea(byte[] data);
    }

}
