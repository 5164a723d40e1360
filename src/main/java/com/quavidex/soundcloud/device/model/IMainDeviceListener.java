/*
 * Callback contract for the main device screen: A2DP and SPP connection changes, handshake
 * timeout, battery level (MainDeviceModel drops values above 100), and the bundled asset sound
 * list, which MainDeviceModel sends from its constructor.
 */
package com.quavidex.soundcloud.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.music.room.MusicInfoEntity;

import java.util.List;

public interface IMainDeviceListener {
    void onA2dpDeviceConnectState(boolean connectState);

    void notifyBattery(int battery);

    void onShakeHandTimeout(BluetoothDevice device);

    void onSppConnected(BluetoothDevice device);

    void onSppDisConnected(BluetoothDevice device);

    void notifyDeviceSound(List<MusicInfoEntity> musicInfoEntities);
}
