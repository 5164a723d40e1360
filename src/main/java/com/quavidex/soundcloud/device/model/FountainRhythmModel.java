/*
 * Carries the fountain rhythm and into-water commands between callers and the shared
 * DeviceManager. The read and write methods only send requests; replies come back through
 * onDataReceived, where byte 1 picks the handler. A rhythm reply is cached in SppDeviceInfo and
 * then sent to the listener. getFountainRhythm reads that cache rather than the device.
 * Registration happens in the constructor and lasts until removeDeviceStateListener is called.
 */
package com.quavidex.soundcloud.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppCommand;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;

public class FountainRhythmModel implements DeviceManager.DeviceStateListener {

    private static final String TAG = "DeviceModel";
    private final IFountainRhythmListener listener;

    public FountainRhythmModel(IFountainRhythmListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDataReceived(byte[] data) {
        switch (data[1]) {
            case SppCommand.READ_FOUNTAIN_RHYTHM:
                notifyFountainRhythm(data);
                break;
            case SppCommand.READ_INTO_WATER:
                notifyIntoWater(data);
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


    private void notifyFountainRhythm(byte[] data) {
        // Payload drops 3 leading and 2 trailing bytes; a frame under 6 bytes throws, since
        // payload[0] is read.
        int lenData = data.length - 5;
        byte[] payload = new byte[lenData];
        System.arraycopy(data, 3, payload, 0, lenData);
        // The 0xFF mask turns the signed byte into 0 to 255, so 0x90 gives 144 rather than -112.
        // The cache is set before the listener runs.
        SppDeviceInfo.getInstance().setFountainRhythm(payload[0] & 0xFF);
        listener.notifyFountainRhythm(payload[0] & 0xFF);
    }

    private void notifyIntoWater(byte[] data) {
        // Reads byte 3 of the raw frame without extracting a payload. 0x00 is reported as true and
        // any other value as false; a frame under 4 bytes throws.
        listener.notifyIntoWater(data[3] == 0x00);
    }

    public void readFountainRhythm() {
        DeviceManager.getInstance().getFountainRhythm();
    }

    public void readIntoWater() {
        DeviceManager.getInstance().readIntoWater();
    }

    public void writeFountainRhythm(int rhythm) {
        // Only sends the request; the cache changes only when a rhythm read reply is parsed.
        DeviceManager.getInstance().setFountainRhythm(rhythm);
    }

    /**
     * Returns whatever SppDeviceInfo holds without contacting the device; readFountainRhythm plus
     * the listener callback is the way to get a current value.
     */
    public int getFountainRhythm() {
        return SppDeviceInfo.getInstance().getFountainRhythm();
    }

    public interface IFountainRhythmListener {
        void notifyFountainRhythm(int rhythm);

        void notifyIntoWater(boolean result);
    }

}
