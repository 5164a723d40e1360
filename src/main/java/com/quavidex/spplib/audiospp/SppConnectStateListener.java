/*
 * Defines the callbacks that LibSppManager invokes on each registered listener for SPP link
 * changes, A2DP connection state, and device updates.
 */
package com.quavidex.spplib.audiospp;

import android.bluetooth.BluetoothDevice;

/**
 * 通过SPP连接成功之后再通知
 */
public interface SppConnectStateListener {
    /**
     * SPP连接成功
     */
    void onSppConnected(BluetoothDevice device);

    /**
     * SPP断开
     */
    void onSppDisConnected(BluetoothDevice device);

    /**
     * Called on each A2DP connected broadcast, even before the SPP link is up.
     */
    void onDeviceUpdate(BluetoothDevice device);


    /**
     *
     * A2dp连接状态监听
     * isConnected true:已连接 false:未连接
     */
    void onA2dpConnected(BluetoothDevice device,boolean isConnected);
}
