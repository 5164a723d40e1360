/*
 * Holds one shared copy of four button-function bytes: short and double press, for left and right.
 * getInstance creates it once and registers it with DeviceManager, with no unregistering. Frames
 * with command byte 0xA9 carry all four values, and each value that differs from the cache is
 * pushed to every listener, with the cache catching up 500 ms later. A write changes one slot,
 * notifies listeners at once and sends all four values to the device.
 */
package com.quavidex.soundcloud.headset.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.spp.DeviceManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 双耳功能模型设置
 */
public class EarSettingsModel implements DeviceManager.DeviceStateListener {

    /**
     * Created lazily in getInstance. The class-level lock stops two first callers from both
     * building and registering an instance.
     */
    private static EarSettingsModel singleton;

    private final ArrayList<IEarSettingsListener> listeners = new ArrayList<>();
    /**
     * The four slots start at zero until a 0xA9 frame or a write sets them. Because every write
     * sends all four slots, a slot not yet read goes out as zero.
     */
    private byte shortLeft;
    private byte shortRight;
    private byte doubleLeft;
    private byte doubleRight;

    public interface IEarSettingsListener {
        void notifyShortLeft(byte function);

        void notifyShortRight(byte function);

        void notifyDoubleLeft(byte function);

        void notifyDoubleRight(byte function);
    }

    public static EarSettingsModel getInstance() {
        if (singleton == null) {
            synchronized (EarSettingsModel.class) {
                if (singleton == null) {
                    singleton = new EarSettingsModel();
                    DeviceManager.getInstance().addDeviceStateListener(singleton);
                }
            }
        }
        return singleton;
    }

    public void addListener(IEarSettingsListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IEarSettingsListener listener) {
        listeners.remove(listener);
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

    @Override
    public void onDataReceived(byte[] data) {
        // A9
        if ((data[1] & 0xFF) == 0xA9) {
            notifyEarFunction(data);
        }

    }

    @Override
    public void onUpgradeReceived(byte[] data) {

    }

    /**
     * The frame must have at least 9 bytes so that datum holds indices 0 to 3.
     */
    private void notifyEarFunction(byte[] bytes) {
        byte[] datum = new byte[bytes.length - 5];
        System.arraycopy(bytes, 3, datum, 0, bytes.length - 5);
        // The filter compares the slot with its cached value and ignores the listener. For
        // example, with shortLeft cached as 1, a payload byte of 2 reaches every listener's
        // notifyShortLeft, while a payload byte of 1 reaches none.
        Observable.fromIterable(listeners)
                .filter(iEarSettingsListener -> datum[0] != shortLeft)
                .subscribe(listener -> listener.notifyShortLeft(datum[0]));
        Observable.fromIterable(listeners)
                .filter(iEarSettingsListener -> datum[1] != shortRight)
                .subscribe(listener -> listener.notifyShortRight(datum[1]));
        Observable.fromIterable(listeners)
                .filter(iEarSettingsListener -> datum[2] != doubleLeft)
                .subscribe(listener -> listener.notifyDoubleLeft(datum[2]));
        Observable.fromIterable(listeners)
                .filter(iEarSettingsListener -> datum[3] != doubleRight)
                .subscribe(listener -> listener.notifyDoubleRight(datum[3]));
        // The cache is updated only after 500 ms on RxJava's computation scheduler. A second frame
        // inside that window is compared with the old values and can notify again.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    shortLeft = datum[0];
                    shortRight = datum[1];
                    doubleLeft = datum[2];
                    doubleRight = datum[3];
                });
    }

    public void readEarFunction() {
        DeviceManager.getInstance().getEarFunction();
    }

    /**
     * earFunction values 0 to 3 select short left, short right, double left and double right, and
     * listeners are told without any change check. Any other value changes nothing locally but
     * still resends the four cached values.
     */
    public void writeEarFunction(int earFunction, byte function) {
        switch (earFunction) {
            case 0: {
                shortLeft = function;
                Observable.fromIterable(listeners)
                        .subscribe(listener -> listener.notifyShortLeft(function));
            }
            break;
            case 1: {
                shortRight = function;
                Observable.fromIterable(listeners)
                        .subscribe(listener -> listener.notifyShortRight(function));
            }
            break;
            case 2: {
                doubleLeft = function;
                Observable.fromIterable(listeners)
                        .subscribe(listener -> listener.notifyDoubleLeft(function));
            }
            break;
            case 3: {
                doubleRight = function;
                Observable.fromIterable(listeners)
                        .subscribe(listener -> listener.notifyDoubleRight(function));
            }
            break;
        }
        DeviceManager.getInstance().setEarFunction(shortLeft, shortRight, doubleLeft, doubleRight);
    }

    /**
     * The getters return the cache, which can trail the last notified frame by up to 500 ms.
     */
    public byte getShortLeft() {
        return shortLeft;
    }

    public byte getShortRight() {
        return shortRight;
    }

    public byte getDoubleLeft() {
        return doubleLeft;
    }

    public byte getDoubleRight() {
        return doubleRight;
    }
}
