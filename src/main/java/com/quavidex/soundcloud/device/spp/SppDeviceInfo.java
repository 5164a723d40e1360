/*
 * Holds one shared, lazily created record of the connected device's state: connection flags,
 * firmware version, playback and volume, mode bytes, light and voice settings, model bytes and a
 * name override. Other code writes it through the setters and reads it through the getters. The
 * name and MAC getters fall back to the Bluetooth device that DeviceManager reports. setResetAll
 * puts most of these fields back to their starting values.
 */
package com.quavidex.soundcloud.device.spp;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

public class SppDeviceInfo {

    public static final String DEVICE_NAME = "DEVICE_NAME";

    /**
     * volatile makes sure a thread that sees a non-null instance also sees the finished object,
     * which the double-checked locking in getInstance depends on.
     */
    private static volatile SppDeviceInfo instance;

    private boolean connect;
    private String mVersion;
    private boolean mute;
    private boolean play;
    private int volume;
    private boolean deviceConnect;
    /**
     * Stays null until setSleepTime runs; calling setSleepTime() with no arguments stores an empty
     * array, not null.
     */
    private int[] sleepTime;
    private String mDeviceName;
    public byte[] mBytesFunction;

    private byte mLedType;
    private byte mEqType;
    private byte mWorkMode;
    private byte mBKType;

    private int fountainRhythm;
    private int lightMode;
    private int lightSwitch;
    private int voiceReminder;
    private byte microphone;
    private byte anc;
    private byte ambientSound;
    /**
     * Starts as an empty array, so getModel returns a non-null value unless setModel is passed
     * null.
     */
    private byte[] model = new byte[0];

    public static SppDeviceInfo getInstance() {

        // The outer check skips locking once the object exists; the inner check stops two threads
        // that both passed the outer check from each building an instance.
        if (instance == null) {
            synchronized (SppDeviceInfo.class) {
                if (instance == null) {
                    instance = new SppDeviceInfo();
                }
            }
        }

        return instance;
    }

    public void setLedType(byte ledType) {
        mLedType = ledType;
    }

    public void setEqType(byte eqType) {
        mEqType = eqType;
    }

    public void setWorkMode(byte workMode) {
        mWorkMode = workMode;
    }

    public byte getLedType() {
        return mLedType;
    }

    public byte getEqType() {
        return mEqType;
    }

    public byte getWorkMode() {
        return mWorkMode;
    }

    public void setBKType(byte bkType) {
        mBKType = bkType;
    }

    public byte getBKType() {
        return mBKType;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public int getFountainRhythm() {
        return fountainRhythm;
    }

    public void setFountainRhythm(int fountainRhythm) {
        this.fountainRhythm = fountainRhythm;
    }

    public int getLightMode() {
        return lightMode;
    }

    public void setLightMode(int lightMode) {
        this.lightMode = lightMode;
    }

    public int getLightSwitch() {
        return lightSwitch;
    }

    public void setLightSwitch(int lightSwitch) {
        this.lightSwitch = lightSwitch;
    }

    public int getVoiceReminder() {
        return voiceReminder;
    }

    public void setVoiceReminder(int voiceReminder) {
        this.voiceReminder = voiceReminder;
    }

    public byte[] getModel() {
        return model;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through getModel.
     */
    public void setModel(byte[] model) {
        this.model = model;
    }

    public byte getMicrophone() {
        return microphone;
    }

    public void setMicrophone(byte microphone) {
        this.microphone = microphone;
    }

    public byte getAnc() {
        return anc;
    }

    public void setAnc(byte anc) {
        this.anc = anc;
    }

    public byte getAmbientSound() {
        return ambientSound;
    }

    public void setAmbientSound(byte ambientSound) {
        this.ambientSound = ambientSound;
    }

    public String getDeviceName() {

        // A null or empty override falls back to the live Bluetooth name, and to "" when no device
        // is connected; after setResetAll stores "", the fallback applies again.
        if (TextUtils.isEmpty(mDeviceName)) {
            BluetoothDevice connectedDevice = DeviceManager.getInstance().getConnectedDevice();
            return connectedDevice != null ? connectedDevice.getName() : "";
        }
        return mDeviceName;

    }

    public String getMac() {
        // Read fresh on each call rather than cached, and "" when no device is connected.
        BluetoothDevice connectedDevice = DeviceManager.getInstance().getConnectedDevice();
        return connectedDevice != null ? connectedDevice.getAddress() : "";
    }

    public void setChangeDeviceName(String changeDeviceName) {
        this.mDeviceName = changeDeviceName;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isDeviceConnect() {
        return deviceConnect;
    }

    public void setDeviceConnect(boolean deviceConnect) {
        this.deviceConnect = deviceConnect;
    }

    public int[] getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int... sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setResetAll() {
        connect = false;
        mBytesFunction = null;
        mLedType = 0;
        mWorkMode = 0;
        mBKType = 0;
        mLedType = 0;
        mBKType = 0;
        // Reset to "" rather than null, so getVersion returns null before any setVersion but ""
        // after a reset.
        mVersion = "";
        fountainRhythm = 0;
        lightMode = 0;
        lightSwitch = 0;
        voiceReminder = 0;
        model = new byte[0];
        mDeviceName = "";
    }

}
