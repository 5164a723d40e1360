/*
 * Drives an SPP data link to a Bluetooth headset on top of A2DP connection events. A2dpObserver
 * reports a connected device with its SPP type, and after a 200 ms delay connect picks the service
 * UUID for that type and opens it through the shared BTSppLink. Link callbacks fan out to the
 * SppConnectStateListener and SppReceiveDataListener lists. A closed or lost link schedules a
 * re-query of A2DP devices three seconds later, which can lead back into connect. init wires all
 * of this up and unInit undoes it.
 */
package com.quavidex.spplib.audiospp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.quavidex.spplib.BTSppLink;
import com.quavidex.spplib.SppStatusCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class LibSppManager implements SppManagerInterface {
    private static final String TAG = "LibSppManager";

    private Context mAppContext;    //application Context
    /**
     * Last device passed to connect; used in every SPP status report and cleared by unInit.
     */
    protected BluetoothDevice device;    //bluetooth device
    private int sppType;
    protected List<SppConnectStateListener> sppConnectStateListenerList = new CopyOnWriteArrayList<>();
    protected List<SppReceiveDataListener> sppReceiveDataListeners = new CopyOnWriteArrayList<>();
    /**
     * Changed only by the report methods, that is, by BTSppLink callbacks; read by the reconnect
     * filter.
     */
    private boolean isSppConnected = false;
    /**
     * Holds the pending reconnect so a newer reconnect or unInit can cancel it.
     */
    private Disposable reconnectTimer;

    /**
     * Registered with BTSppLink in init; a disconnect and a lost connection are handled the same
     * way, and both schedule a reconnect.
     */
    private SppStatusCallback sppStatusCallback = new SppStatusCallback() {
        @Override
        public void onConnected() {
            Log.i(TAG, "spp connected");
            reportSppConnected(device);
        }

        @Override
        public void onDisConnected() {
            Log.i(TAG, "spp disconnected");
            // The report names the field device, the last one passed to connect.
            reportSppDisConnected(device);
            reConnect();
        }

        @Override
        public void onConnectLost() {
            Log.i(TAG, "spp onConnectedLost");
            reportSppDisConnected(device);
            reConnect();
        }

        @Override
        public void onDataReceive(byte[] bytes) {
            reportSppDataReceived(bytes);
        }

        @Override
        public void onError(String message) {

        }
    };
    A2dpObserver.A2dpStateListener a2dpStateListener = new A2dpObserver.A2dpStateListener() {
        @Override
        public void onA2dpConnected(BluetoothDevice device, int sppType) {
            // Listeners hear about the A2DP link first; connect then runs on the main thread after
            // 200 ms with the device and type from this callback.
            reportA2dpDeviceConnected(device, true);
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        connect(device, sppType);
                    });
        }

        @Override
        public void onA2dpDisconnected(BluetoothDevice device) {
            reportA2dpDeviceConnected(device, false);
            // The SPP link is closed whenever the tracked audio device disconnects.
            disconnect();
        }

        @Override
        public void updateDevice(BluetoothDevice device) {
            reportDeviceUpdate(device);
        }
    };


    /**
     * One shared instance from getInstance, so the status callback stays registered there until
     * delSppListener removes it.
     */
    private BTSppLink mBTSppLink = BTSppLink.getInstance();    //spp connect tool
    /**
     * Each manager owns its own observer and so registers its own broadcast receiver.
     */
    private A2dpObserver a2dpObserver = new A2dpObserver();

    public void init(Context context) {
        mAppContext = context.getApplicationContext();
        // If you want to send data slower,you should set a intervalMS.
        mBTSppLink.setCmdSendIntervalMS(20);
        addSppListener(sppStatusCallback);
        // The listener is attached before a2dpObserver.init, so a device already connected when
        // init queries the proxy is not missed.
        a2dpObserver.addA2dpStateListener(a2dpStateListener);
        a2dpObserver.init(context);
    }

    public void unInit() {
        // A pending reconnect is cancelled so it cannot re-query after teardown.
        if (reconnectTimer != null) {
            reconnectTimer.dispose();
        }
        //反注销监听
        a2dpObserver.unInit();
        a2dpObserver.removeA2dpStateListener(a2dpStateListener);
        // The status callback is removed before disconnect, so this manager's teardown does not
        // set off its own reconnect path.
        delSppListener(sppStatusCallback);
        //清除所有连接状态的监听
        sppConnectStateListenerList.clear();
        //清楚接收数据的监听
        sppReceiveDataListeners.clear();

        //断开服务
        disconnect();
        device = null;
    }


    /**
     * 添加spp连接状态监听
     */
    @SuppressLint("MissingPermission")
    private void addSppListener(SppStatusCallback sppStatusCallback) {
        mBTSppLink.addSppStatusListener(sppStatusCallback);
    }

    /**
     * 删除spp连接状态监听
     */
    private void delSppListener(SppStatusCallback sppStatusCallback) {
        mBTSppLink.delSppStatusListener(sppStatusCallback);
    }

    /**
     * 主动连接
     */
    @SuppressLint("MissingPermission")
    public void connect(BluetoothDevice device, int sppType) {
        Log.i(TAG, "spp connecting");
        this.device = device;
        this.sppType = sppType;
        // Types 1 to 3 each open one service UUID (type 3 uses the standard Serial Port Profile
        // UUID); 0, 5 and any other value open nothing, and only the fields change.
        switch (sppType) {
            case 1:
                //ama 的连接
                Log.i(TAG, "connect ama");
                mBTSppLink.connect(device, UUID.fromString("931C7E8A-540F-4686-B798-E8DF0A2AD9F7"));
                break;
            case 2:
                //dma 的连接
                Log.i(TAG, "connect dma");
                mBTSppLink.connect(device, UUID.fromString("51dba109-5ba9-4981-96b7-6afe132093de"));
                break;
            case 3:
                //标准耳机
                Log.i(TAG, "connect standard");
                mBTSppLink.connect(device, UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                break;
            case 0:
            case 5:
                Log.i(TAG, "none or unknown");
                break;
        }
    }

    /**
     * 连接失败再次进行连接
     */
    private void reConnect() {
        // Disposing the previous timer means a burst of disconnect callbacks yields one re-query,
        // 3 s after the last one.
        if (reconnectTimer != null) {
            reconnectTimer.dispose();
        }
        reconnectTimer =
                Observable.timer(3, TimeUnit.SECONDS)
                .filter(aLong -> !isBtEnable() || !isSppConnected)
                .subscribe(aLong -> {
                    if (a2dpObserver != null) {
                        // Re-querying the proxy leads to A2dpObserver.onA2dpConnected for a bonded
                        // connected device, whose report reaches connect again.
                        a2dpObserver.registerProfileConnectionState();
                    }
                });
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        Log.i(TAG, "spp disConnectting");
        mBTSppLink.disconnect();
    }


    /**
     * 发送命令
     */
    @Override
    public void sendCommand(byte[] command) {
        // The command must hold at least one byte; commands whose first byte is 5 are not logged,
        // and all others are logged in hex.
        if (command[0] != 5) {
            Log.e(TAG, "sendCommand: " + byteArrayToString(command));
        }
        // Commands are dropped without notice while BTSppLink reports no connection.
        if (isLibSppConnected()) {
            mBTSppLink.sendCommandData(command);
        }
    }

    /**
     * 返回SPP连接状态
     */
    private boolean isLibSppConnected() {
        return mBTSppLink.isConnected();
    }

    /**
     * 获取蓝牙设备
     */
    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    /**
     * byte转换成16进制字符串打印
     */
    private String byteArrayToString(byte[] bytes) {
        // Each byte is masked to 0..255 and printed without zero padding, so {0x0F, 0xAB} gives "f
        // ab  ".
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            result += Integer.toHexString(bytes[i] & 0xff) + "  ";
        }
        return result;
    }


    /**
     * 查询蓝牙开关状态
     */
    private boolean isBtEnable() {
        // Read only by the reconnect filter.
        return mBTSppLink.getBluetoothEnabled();
    }


    /**
     * 添加状态监听
     */
    @Override
    public void addSppConnectStateListener(SppConnectStateListener sppConnectStateListener) {
        sppConnectStateListenerList.add(sppConnectStateListener);
    }

    @Override
    public void removeSppConnectStateListener(SppConnectStateListener sppConnectStateListener) {
        sppConnectStateListenerList.remove(sppConnectStateListener);
    }

    /**
     * 监听接收的数据
     */
    @Override
    public void addSppReceivedDataListener(SppReceiveDataListener sppReceiveDataListener) {
        sppReceiveDataListeners.add(sppReceiveDataListener);
    }

    @Override
    public void removeSppReceivedDataListener(SppReceiveDataListener sppReceiveDataListener) {
        sppReceiveDataListeners.remove(sppReceiveDataListener);
    }


    /**
     * SPP状态监听回调
     */
    private void reportSppConnected(BluetoothDevice device) {
        // Set before notifying, so a reconnect timer that fires afterwards sees the link as up and
        // does nothing.
        isSppConnected = true;
        for (SppConnectStateListener sppConnectStateListener : sppConnectStateListenerList) {
            sppConnectStateListener.onSppConnected(device);
        }
    }

    private void reportSppDisConnected(BluetoothDevice device) {
        isSppConnected = false;
        for (SppConnectStateListener sppConnectStateListener : sppConnectStateListenerList) {
            sppConnectStateListener.onSppDisConnected(device);
        }
    }


    /**
     * One method carries both A2DP connect and disconnect, told apart by isConnected.
     */
    private void reportA2dpDeviceConnected(BluetoothDevice device, boolean isConnected) {
        for (SppConnectStateListener sppConnectStateListener : sppConnectStateListenerList) {
            sppConnectStateListener.onA2dpConnected(device, isConnected);
        }
    }

    /**
     * SPP数据回调
     */
    private void reportSppDataReceived(byte[] data) {
        // The received byte array is passed unchanged to every data listener.
        for (SppReceiveDataListener sppReceiveDataListener : sppReceiveDataListeners) {
            sppReceiveDataListener.onDataReceived(data);
        }
    }

    private void reportDeviceUpdate(BluetoothDevice device) {
        for (SppConnectStateListener sppConnectStateListener : sppConnectStateListenerList) {
            // Forwarded from A2dpObserver's updateDevice on each A2DP connected broadcast.
            sppConnectStateListener.onDeviceUpdate(device);
        }
    }
}
