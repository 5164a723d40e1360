package com.quavidex.spplib.audiospp;

/**
 * 接收SPP数据
 */
public interface SppReceiveDataListener {
    void onDataReceived(byte[] data);
}
