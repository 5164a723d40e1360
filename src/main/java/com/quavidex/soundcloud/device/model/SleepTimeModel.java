/*
 * Decodes sleep timer replies: frames whose byte 1 is the sleep time read command are stripped to
 * their payload and parsed as one or two 16-bit little-endian values, which go to the listener as
 * a varargs pair. The model only listens and is registered from construction until
 * removeDeviceStateListener is called.
 */
package com.quavidex.soundcloud.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppCommand;

public class SleepTimeModel implements DeviceManager.DeviceStateListener {

    private static final String TAG = "DeviceModel";
    private final ISleepTimeListener listener;

    public SleepTimeModel(ISleepTimeListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDataReceived(byte[] data) {
        switch (data[1]) {
            case SppCommand.READ_SLEEP_TIME:
                notifySleepTime(data);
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


    private void notifySleepTime(byte[] data) {
        // time1 needs two payload bytes, so a frame shorter than 7 bytes throws when the payload
        // is read.
        int lenData = data.length - 5;
        byte[] payload = new byte[lenData];
        System.arraycopy(data, 3, payload, 0, lenData);
        // Little-endian 16-bit: bytes 0x2C 0x01 give 300; payload[1] is not masked, so a high byte
        // from 0x80 up makes the value negative.
        int time1 = (payload[0] & 0xff | (payload[1] << 8));
        int time2 = 0;
        // A second time is parsed only when the payload is exactly 4 bytes; for any other length
        // time2 stays 0, so a 3-byte payload ignores its last byte.
        if (lenData == 4) {
            time2 = (payload[2] & 0xff | (payload[3] << 8));
        }
        // Two values are always passed, so for a single-time reply the listener sees 0 as the
        // second time and cannot tell it from a real 0.
        listener.notifySleepTime(time1, time2);
    }

    public interface ISleepTimeListener {
        void notifySleepTime(int... times);
    }

}
