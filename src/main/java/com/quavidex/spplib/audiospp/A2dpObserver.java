/*
 * Watches Bluetooth broadcasts and the A2DP profile proxy to tell listeners when an audio device
 * connects or disconnects, and which SPP type it has. A connect from either source goes to
 * onA2dpConnected. It reports at once when UuidUtils already knows the type; otherwise it stores
 * the device and starts an SDP UUID fetch, and the ACTION_UUID broadcast completes the report. The
 * device field is the one tracked device shared by every path; it gates UUID results and
 * disconnect reports. init stores the context and adapter that all registration needs.
 */
package com.quavidex.spplib.audiospp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.util.Log;

import com.quavidex.spplib.util.UuidUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class A2dpObserver {
    private static final String TAG = "A2dpObserver";
    /**
     * Null when the platform has no Bluetooth adapter; registerProfileConnectionState then only
     * logs.
     */
    private BluetoothAdapter mBtAdapter;
    /**
     * Copy-on-write so listeners can be added or removed while a report is iterating over them.
     */
    protected List<A2dpStateListener> a2dpStateListeners = new CopyOnWriteArrayList<>();
    private volatile static A2dpObserver singleton;
    /**
     * Set when a connect is handled and cleared by a matching disconnect; ACTION_UUID and
     * disconnect broadcasts are compared against it.
     */
    protected BluetoothDevice device;
    private Context mAppContext;
    /**
     * Null whenever no receiver is registered, which keeps register and unregister from acting
     * twice.
     */
    private DeviceConnectStatusReceiver deviceConnectStatusReceiver;

    /**
     * True when the pending SDP fetch only refreshes a device already reported, so its result is
     * discarded.
     */
    private boolean isRefreshUuid = false; //是否是刷新状态

    public void init(Context context) {
        // The application context is kept so the receiver registration does not hold on to
        // whatever context was passed in.
        mAppContext = context.getApplicationContext();
        // The adapter is fetched before registerBtListeners because the proxy request needs it.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        registerBtListeners();
    }

    public void unInit() {
        // Listeners are cleared first, so nothing is reported during teardown; the profile proxy
        // is closed in its own callback, not here.
        a2dpStateListeners.clear();
        unRegisterBtPairingListener();
    }

    private void registerBtListeners() {
        registerProfileConnectionState();
        registerBtConnectionStatus();
    }

    private void unRegisterBtPairingListener() {
        unRegisterBtConnectionStatus();
    }


    /**
     * 注册蓝牙广播接收，监听蓝牙状态
     */
    private void registerBtConnectionStatus() {
        if (deviceConnectStatusReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_UUID);

            deviceConnectStatusReceiver = new DeviceConnectStatusReceiver();
            mAppContext.registerReceiver(deviceConnectStatusReceiver, filter);
        }
    }

    private void unRegisterBtConnectionStatus() {
        if (deviceConnectStatusReceiver != null) {
            mAppContext.unregisterReceiver(deviceConnectStatusReceiver);
            // Reset to null so a later init can register a new receiver.
            deviceConnectStatusReceiver = null;
        }
    }

    /**
     * Sent on every A2DP connected broadcast, in addition to the connect report.
     */
    private void updateDevice(BluetoothDevice device){
        for (A2dpStateListener a2dpStateListener : a2dpStateListeners) {
            a2dpStateListener.updateDevice(device);
        }
    }


    /**
     * 蓝牙A2DP连接、开关及UUID广播
     */
    private class DeviceConnectStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // A missing extra defaults to -1, which matches neither connected nor
                // disconnected, so the broadcast is ignored.
                int connectionState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE,
                        -1);
                if (BluetoothA2dp.STATE_CONNECTED == connectionState) {
                    BluetoothDevice device = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // This may report at once or defer to the UUID broadcast; updateDevice is sent
                    // right away either way.
                    onA2dpConnected(device);
                    updateDevice(device);
                } else if (connectionState == BluetoothA2dp.STATE_DISCONNECTED) {
                    BluetoothDevice device = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    reportBtAudioDisConnected(device);
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Only STATE_OFF is handled; other adapter states are ignored.
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        // The tracked device itself is passed, so the check in
                        // reportBtAudioDisConnected passes whenever a device is tracked.
                        reportBtAudioDisConnected(device);
                        break;
                }
            } else if (BluetoothDevice.ACTION_UUID.equals(action)) {
                Parcelable[] uuidExtras = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // UUID results for any other device, or while no device is tracked, are dropped.
                if (A2dpObserver.this.device != null && A2dpObserver.this.device.getAddress().equals(device.getAddress()))
                    onFetchUuidFinished(uuidExtras, device);

            }
        }
    }

    private void onFetchUuidFinished(Parcelable[] uuidExtras, BluetoothDevice device) {
        Log.i(TAG, "onFetchUuidFinished");
        // Null extras are ignored. A refresh result is dropped because the type was already
        // reported from getSppType(device).
        if (uuidExtras == null) {
            return;
        } else if (isRefreshUuid) {
            Log.i(TAG,"isRefreshUuid return");
            return;
        }

        // Each UUID parcelable is turned into its string form, so three entries give a
        // three-element array for UuidUtils.
        String[] uuids = new String[uuidExtras.length];
        for (int i = 0; i < uuidExtras.length; i++) {
            uuids[i] = uuidExtras[i].toString();
        }
        int sppType = UuidUtils.getSppType(uuids);
        // The device here was already matched to the tracked one by the receiver.
        reportBtAudioConnected(device, sppType);
    }


    /**
     * Each call requests a new proxy with a new listener; LibSppManager also calls this from its
     * reconnect timer to re-query connected devices.
     */
    public void registerProfileConnectionState() {
        ProxyListener proxyListener = new ProxyListener();
        if (mBtAdapter == null) {
            Log.e(TAG, "mBtAdapter == null");
            return;
        }
        mBtAdapter.getProfileProxy(mAppContext, proxyListener, BluetoothProfile.A2DP);
    }


    @SuppressLint("MissingPermission")
    private class ProxyListener implements BluetoothProfile.ServiceListener {

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (proxy != null) {
                List<BluetoothDevice> deviceList = proxy.getConnectedDevices();
                if (deviceList != null) {
                    // At most one device is reported per proxy: the first one that is both
                    // connected and bonded, after which the loop stops.
                    for (int i = 0; i < deviceList.size(); i++) {
                        BluetoothDevice connectedDevice = deviceList.get(i);
                        if (BluetoothDevice.BOND_BONDED == connectedDevice
                                .getBondState()) {
                            onA2dpConnected(connectedDevice);
                            break;
                        }
                    }
                }
                // The proxy is closed right after the scan, so each registerProfileConnectionState
                // call scans the connected devices once.
                mBtAdapter.closeProfileProxy(profile, proxy);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {

        }
    }


    @SuppressLint("MissingPermission")
    private void onA2dpConnected(BluetoothDevice device) {
        Log.i(TAG, "A2DP connected");
        int sppType = UuidUtils.getSppType(device);
        // Types 0 and 5 are treated as unknown, matching the none-or-unknown case in
        // LibSppManager.connect.
        if (sppType == 0 || sppType == 5) {
            // 类型未知，需要先获取UUID
            this.device = device;
            isRefreshUuid = false;
            // The result arrives as ACTION_UUID; with isRefreshUuid false, onFetchUuidFinished
            // will report it.
            boolean start = device.fetchUuidsWithSdp();
            Log.i(TAG, "start fetch uuid : " + start);
        } else {
            // 类型已知，直接上报，同时刷新UUID
            reportBtAudioConnected(device, sppType);
            // Set after the report and before the fetch, so the UUID broadcast that fetch produces
            // is discarded.
            isRefreshUuid = true;
            Log.i(TAG, "start fetch uuid for refresh: " + device.fetchUuidsWithSdp());
        }
    }


    /**
     * A2DP连接回调
     */
    private void reportBtAudioConnected(BluetoothDevice device, int sppType) {
        // Stored so later UUID and disconnect broadcasts can be matched to this device.
        this.device = device;
        // Discovery is stopped once a device is reported; the return value is only logged.
        boolean cancelDiscovery = BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        Log.i(TAG, "cancelDiscovery : " + cancelDiscovery);
        for (A2dpStateListener a2dpStateListener : a2dpStateListeners) {
            a2dpStateListener.onA2dpConnected(device, sppType);
        }
    }

    private void reportBtAudioDisConnected(BluetoothDevice device) {
        Log.i(TAG, "A2DP disconnected");
        // Adapter-off and A2DP-disconnect can both arrive, and only the first one is reported.
        // Another device's disconnect is ignored while the current one stays connected.
        if (this.device == null || !this.device.equals(device)) {
            //已经断开
            return;
        }

        // Cleared before the listeners run, so a repeat disconnect reached from inside a listener
        // finds nothing tracked.
        this.device = null;
        for (A2dpStateListener a2dpStateListener : a2dpStateListeners) {
            a2dpStateListener.onA2dpDisconnected(device);
        }
    }

    public void addA2dpStateListener(A2dpStateListener a2dpStateListener) {
        a2dpStateListeners.add(a2dpStateListener);
    }

    public void removeA2dpStateListener(A2dpStateListener a2dpStateListener) {
        a2dpStateListeners.remove(a2dpStateListener);
    }

    /**
     * A2DP连接状态回调
     */
    public interface A2dpStateListener {
        /**
         * sppType is the value from UuidUtils.getSppType.
         */
        void onA2dpConnected(BluetoothDevice device, int sppType);

        /**
         * Sent only for the tracked device, once per tracked connection.
         */
        void onA2dpDisconnected(BluetoothDevice device);

        /**
         * Sent on each A2DP connected broadcast, whether or not the SPP type is known yet.
         */
        void updateDevice(BluetoothDevice device);

    }
}
