/*
 * Immutable event pairing a Bluetooth device with whether it came online or went offline;
 * ConnectTipDialog reads it to close itself once the device is online.
 */
package com.quavidex.soundcloud.device.bean;

import android.bluetooth.BluetoothDevice;

public class DeviceStateChange {
    private final BluetoothDevice device;
    private final boolean online;

    public DeviceStateChange(BluetoothDevice device, boolean online) {
        this.device = device;
        this.online = online;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public boolean isOnline() {
        return online;
    }
}
