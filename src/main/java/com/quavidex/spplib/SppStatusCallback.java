package com.quavidex.spplib;

/**
 * Status and data callbacks of BTSppLink. They come on the link's own threads, not the main thread.
 */
public interface SppStatusCallback {
    void onConnected();

    void onDisConnected();

    void onConnectLost();

    /**
     * One call per chunk read from the socket.
     */
    void onDataReceive(byte[] bytes);

    void onError(String message);
}
