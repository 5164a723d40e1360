package com.quavidex.spplib.audiospp;

/**
 * What an SPP manager offers its users: sending commands and the state and data listeners.
 */
public interface SppManagerInterface {
    void sendCommand(byte[] command);

    void addSppConnectStateListener(SppConnectStateListener sppConnectStateListener);

    void removeSppConnectStateListener(SppConnectStateListener sppConnectStateListener);

    void addSppReceivedDataListener(SppReceiveDataListener sppReceiveDataListener);

    void removeSppReceivedDataListener(SppReceiveDataListener sppReceiveDataListener);
}
