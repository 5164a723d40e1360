/*
 * Listens on the shared DeviceManager for replies whose byte 1 is the EQ read command. It strips
 * each such frame down to its payload, stores the payload's second byte as the EQ type in
 * SppDeviceInfo, and hands the payload to the listener. The constructor registers the instance,
 * and it stays registered until removeDeviceStateListener is called.
 */
package com.quavidex.soundcloud.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppCommand;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;

public class EqModel implements DeviceManager.DeviceStateListener {

    private static final String TAG = "DeviceModel";
    private final IReadEqListener listener;

    public EqModel(IReadEqListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDataReceived(byte[] data) {
        // Byte 1 of every frame selects the command, so a frame shorter than 2 bytes throws here.
        switch (data[1]) {
            case SppCommand.READ_EQ:
                notifyReadEq(data);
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


    private void notifyReadEq(byte[] data) {
        // The payload skips 3 leading and 2 trailing bytes: a 9-byte frame gives 4 payload bytes,
        // copied from indexes 3 to 6. A frame under 5 bytes gives a negative length and throws.
        int lenData = data.length - 5;
        byte[] payload = new byte[lenData];
        System.arraycopy(data, 3, payload, 0, lenData);
        // The EQ type is stored only when the payload has at least two bytes, but the listener
        // gets the payload either way, even when it is empty.
        if (payload.length > 1) {
            byte eqType = payload[1];
            SppDeviceInfo.getInstance().setEqType(eqType);
        }
        listener.notifyReadEq(payload);
    }

    public interface IReadEqListener {
        void notifyReadEq(byte[] data);
    }

}
