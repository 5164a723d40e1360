/*
 * Reads and writes the device light mode through the shared DeviceManager and caches replies in
 * SppDeviceInfo. readLightMode and setLightMode only send requests. The result arrives later in
 * onDataReceived when byte 1 matches the light mode read command; it is stored and then passed to
 * the listener. getLightMode returns the cached value. The constructor registers this instance and
 * removeDeviceStateListener undoes it.
 */
package com.quavidex.soundcloud.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppCommand;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;

public class LightModeModel implements DeviceManager.DeviceStateListener {

    private static final String TAG = "DeviceModel";
    private final ILightModeListener listener;

    public LightModeModel(ILightModeListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDataReceived(byte[] data) {
        switch (data[1]) {
            case SppCommand.READ_LIGHT_MODE:
                notifyLightMode(data);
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


    private void notifyLightMode(byte[] data) {
        // Payload drops 3 leading and 2 trailing bytes; a frame under 6 bytes throws when
        // payload[0] is read.
        int lenData = data.length - 5;
        byte[] payload = new byte[lenData];
        System.arraycopy(data, 3, payload, 0, lenData);
        // Storing before notifying means a listener that calls getLightMode sees the new value;
        // the mask maps the byte to 0 to 255.
        SppDeviceInfo.getInstance().setLightMode(payload[0] & 0xFF);
        listener.notifyLightMode(payload[0] & 0xFF);
    }

    public void readLightMode() {
        DeviceManager.getInstance().getLightMode();
    }

    /**
     * Sends the new mode without touching the cache itself; the cache here changes only when a
     * read reply is parsed.
     */
    public void setLightMode(int lightMode) {
        DeviceManager.getInstance().setLightMode(lightMode);
    }

    public int getLightMode() {
        return SppDeviceInfo.getInstance().getLightMode();
    }

    public interface ILightModeListener {
        void notifyLightMode(int mode);
    }

}
