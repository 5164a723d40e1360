/*
 * Keeps one process-wide link to a Bluetooth SPP audio device on top of LibSppManager and turns
 * its connect, A2DP and data callbacks into DeviceStateListener events. When the SPP socket opens,
 * the model is read, and a two-step handshake must finish before sendCommand will send anything:
 * that method only sends while SppDeviceInfo reports connected, and this class sets that flag true
 * only after a good handshake result. A one-second timer guards each handshake step and drops the
 * link when it fires. The other methods build frames through SppCommand, and some also store the
 * new value in SppDeviceInfo.
 */
package com.quavidex.soundcloud.device.spp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.music.hilt.MusicPlatformDelegateProvide;
import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.spplib.audiospp.LibSppManager;
import com.quavidex.spplib.audiospp.SppConnectStateListener;
import com.quavidex.spplib.audiospp.SppReceiveDataListener;

import dagger.hilt.EntryPoints;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class DeviceManager {
    private static final String TAG = DeviceManager.class.getSimpleName();
    MusicPlatformDelegate musicPlatformDelegate;
    /**
     * Double-checked locking in getInstance relies on this field being volatile, so no thread sees
     * a partly built instance.
     */
    private static volatile DeviceManager singleton;
    private boolean needShake = true;
    /**
     * Holds the pending one-second handshake timeout, or null when none is running.
     * startHandShakeTimer overwrites it, which is why shakeHandsSecond stops the old timer before
     * starting a new one.
     */
    private Disposable shakeHandsTimeout;

    /**
     * Copy-on-write list, so a listener may add or remove listeners inside a callback while the
     * loop in progress keeps iterating over its old snapshot.
     */
    private List<DeviceStateListener> deviceStateListeners = new CopyOnWriteArrayList<>();
    private LibSppManager libSppManager = new LibSppManager();
    /**
     * Device of the current SPP link. It is set on connect and cleared on disconnect, and the
     * handshake success and timeout reports hand this value to listeners.
     */
    private BluetoothDevice device;
    SppConnectStateListener sppConnectStateListener = new SppConnectStateListener() {
        @Override
        public void onSppConnected(BluetoothDevice device) {
            DeviceManager.this.device = device;
            // The link is open but the handshake flag is still false, so this read bypasses the
            // connection check in sendCommand.
            sendCommandByNoCheckConnect(SppCommand.readModelCommand());
        }

        @Override
        public void onSppDisConnected(BluetoothDevice device) {
            // The field is cleared before listeners run; listeners get the device from the
            // callback argument instead. A handshake still pending ends with the link.
            DeviceManager.this.device = null;
            stopHandShakeTimer();
            reportDeviceDisConnected(device);
        }

        @Override
        public void onA2dpConnected(BluetoothDevice device, boolean connect) {
            // Records the A2DP state through setDeviceConnect, a different setter from the
            // setConnect used after the handshake. Playback is paused when audio drops.
            SppDeviceInfo.getInstance().setDeviceConnect(connect);
            reportA2dpDeviceConnected(connect);
            if (!connect) {
                musicPlatformDelegate.pauseMusicCommand();
            }
        }

        @Override
        public void onDeviceUpdate(BluetoothDevice device) {

        }

    };
    /**
     * Every raw frame from the library goes through reportDeviceDataReceived for validation and
     * routing.
     */
    SppReceiveDataListener sppReceiveDataListener = this::reportDeviceDataReceived;


    public static DeviceManager getInstance() {
        if (singleton == null) {
            synchronized (DeviceManager.class) {
                if (singleton == null) {
                    singleton = new DeviceManager();
                }
            }
        }
        return singleton;
    }

    private DeviceManager() {
        // Resolves the music delegate from the Hilt graph of the application instance, so the
        // application object must exist before the first getInstance call.
        musicPlatformDelegate = EntryPoints.get(SoundApp.getInstance(), MusicPlatformDelegateProvide.class).getMusicPlatformDelegate();
    }

    public void init(Context context) {
        // Listeners are registered before the library starts, so callbacks raised once it starts
        // already reach this class.
        libSppManager.addSppConnectStateListener(sppConnectStateListener);
        libSppManager.addSppReceivedDataListener(sppReceiveDataListener);
        libSppManager.init(context);
    }

    public void unInit() {
        // Playback is paused before the listeners are detached and the library is shut down.
        musicPlatformDelegate.pauseMusicCommand();
        libSppManager.removeSppConnectStateListener(sppConnectStateListener);
        libSppManager.removeSppReceivedDataListener(sppReceiveDataListener);
        libSppManager.unInit();
    }

    public BluetoothDevice getConnectedDevice() {
        // Returns the library's device, not the device field set in onSppConnected.
        return libSppManager.getBluetoothDevice();
    }

    /**
     * 握手成功
     */
    protected void shakeHandSuccess() {
        // reportDeviceConnected sets the connected flag first, so the version read right after
        // passes the check in sendCommand.
        reportDeviceConnected(device);
        readVersion();
    }

    /**
     * 第一次握手
     */
    public void shakeHandsFirst() {
        // The timer starts before the first handshake frame goes out, so a device that never
        // answers is disconnected after one second.
        startHandShakeTimer();
        sendCommandByNoCheckConnect(SppCommand.shakeHandsFirst());
    }

    /**
     * 第一次握手反馈
     */
    public void shakeHandsSecond(byte[] data) {
        // Stops the first-step timer and starts a fresh one, which gives the second step its own
        // full second and leaves only one timer pending.
        stopHandShakeTimer();
        startHandShakeTimer();
        sendCommandByNoCheckConnect(SppCommand.shakeHandsSecond(data));
    }

    /**
     * 第二次握手的反馈
     */
    public void shakeHandsResult(byte[] data) {
        // Byte 3 is the first payload byte after the header, command and length bytes, and the
        // code treats zero as success. Any other value drops the link without reporting success.
        // data must hold at least four bytes.
        if (data[3] == 0) {
            stopHandShakeTimer();
            shakeHandSuccess();
        } else {
            libSppManager.disconnect();
        }
    }

    /**
     * 读取所有参数
     */
    public void readAllParameter() {
        // Uses the model bytes held in SppDeviceInfo as the request payload.
        sendCommand(SppCommand.readAllParameter(SppDeviceInfo.getInstance().getModel()));
    }

    /**
     * 读取电量
     */
    public void readBatteryPower() {
        sendCommand(SppCommand.readBatteryCommand());
    }

    /**
     * 读取版本号
     */
    public void readVersion() {
        sendCommand(SppCommand.readVersionCommand());
    }

    /**
     * 读取休眠时间
     */
    public void readSleepTime() {
        sendCommand(SppCommand.readSleepTimeCommand());
    }

    /**
     * 设置休眠时间
     */
    public void setSleepTime(int sleepTime) {
        // Sent as two bytes, low byte first: 600 becomes 0x58 then 0x02. Bits above 16 are lost.
        sendCommand(SppCommand.writeSleepTimeCommand(new byte[]{(byte) (sleepTime & 0xFF), (byte) ((sleepTime >> 8) & 0xFF)}));
    }

    /**
     * 喷泉灯光
     *
     * @param rhythm
     */
    public void setFountainRhythm(int rhythm) {
        sendCommand(SppCommand.writeFountainRhythm(new byte[]{(byte) rhythm}));
        // Only the low byte is sent, and the same low byte is cached: 300 sends 0x2C and stores
        // 44.
        SppDeviceInfo.getInstance().setFountainRhythm(rhythm & 0xff);
    }

    /**
     * 喷泉灯光
     */
    public void getFountainRhythm() {
        sendCommand(SppCommand.readFountainRhythm());
    }

    /**
     * 设置耳功能（按键功能切换，双击功能切换）
     */
    public void setEarFunction(byte leftShort, byte rightShort, byte leftDoubleClick, byte rightDoubleClick) {
        sendCommand(SppCommand.writeEarFunction(new byte[]{leftShort, rightShort, leftDoubleClick, rightDoubleClick}));
    }

    /**
     * 获取TWS耳机按键功能模式
     */
    public void getEarFunction() {
        sendCommand(SppCommand.readEarFunction());
    }

    /**
     * 设置话筒模式  输出/静音
     */
    public void setMicrophone(byte microphoneModel) {
        sendCommand(SppCommand.writeMicrophoneModel(microphoneModel));
    }

    /**
     * 获取话筒模式  输出/静音
     */
    public void getMicrophone() {
        sendCommand(SppCommand.readMicrophoneModel());
    }

    /**
     * 设置ANC模式
     */
    public void setAnc(byte ancMode) {
        sendCommand(SppCommand.writeAnc(ancMode));
    }

    /**
     * 获取ANC模式
     */
    public void getAnc() {
        sendCommand(SppCommand.readAnc());
    }

    /**
     * 设置环境音
     */
    public void setAmbientSound(byte value) {
        sendCommand(SppCommand.writeAmbientSound(value));
    }

    /**
     * 读取环境声设置状态
     */
    public void getAmbientSound() {
        sendCommand(SppCommand.readAmbientSound());
    }

    /**
     * 写入灯模式
     */
    public void setLightMode(int lightMode) {
        sendCommand(SppCommand.writeLightMode(new byte[]{(byte) lightMode}));
        // As with the fountain rhythm, the cached value is the same low byte that was sent.
        SppDeviceInfo.getInstance().setLightMode(lightMode & 0xff);
    }

    /**
     * 读取灯模式
     * 灯的颜色包含在模式里面
     */
    public void getLightMode() {
        sendCommand(SppCommand.readLightMode());
    }

    /**
     * 获取灯开关状态
     */
    public void getLightSwitch() {
        sendCommand(SppCommand.readLightSwitch());
    }

    /**
     * 设置灯开关状态
     */
    public void setLightSwitch(int lightSwitchModel) {
        sendCommand(SppCommand.writeLightSwitch(new byte[]{(byte) lightSwitchModel}));
        SppDeviceInfo.getInstance().setLightSwitch(lightSwitchModel & 0xff);
    }

    /**
     * 获取语音提醒状态
     */
    public void getVoiceReminder() {
        sendCommand(SppCommand.readVoiceReminder());
    }

    /**
     * 设置语音提醒状态
     */
    public void setVoiceReminder(int isOpen) {
        sendCommand(SppCommand.writeVoiceReminder(new byte[]{(byte) isOpen}));
        SppDeviceInfo.getInstance().setVoiceReminder(isOpen & 0xff);
    }

    /**
     * 复位
     */
    public void reset() {
        sendCommand(SppCommand.writeResetCommand());
    }

    /**
     * 读取设备音量
     */
    public void readDeviceVolume() {
        sendCommand(SppCommand.readDeviceVolumeCommand());
    }

    /**
     * 修改设备名
     */
    public void setModifyDeviceName(String name) {
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
        sendCommand(SppCommand.writeDeviceNameCommand(name.getBytes()));
    }

    /**
     * 设置设备音量
     */
    public void setDeviceVolume(int deviceVolume) {
        // Only the low byte goes out: 260 is sent as 4.
        sendCommand(SppCommand.writeDeviceVolumeCommand((byte) (deviceVolume & 0xFF)));
    }

    /**
     * 读取设备EQ
     */
    public void readEQ() {
        sendCommand(SppCommand.readEQCommand());
    }

    /**
     * 读取设备是否入水
     */
    public void readIntoWater() {
        sendCommand(SppCommand.readIntoWaterCommand());
    }

    /**
     * 关闭EQ效果
     */
    public void setCloseEQ(byte eqMode) {
        // Sends the given mode with band 0, gain byte 0 and twenty zero coefficient bytes.
        // setPeakingEQ sends the same frame form for presets.
        sendCommand(SppCommand.writeEQCommand(eqMode, 0, (byte) 0, new byte[20]));
    }

    /**
     * 发送OTA指令
     */
    public void readOTAPermission() {
        sendCommand(SppCommand.readOTAPermissionCommand());
    }

    /**
     * 发送OTA请求
     */
    public void readOTARequest(byte[] command) {
        // Sends an already built frame unchanged, so the caller must supply its header, length and
        // CRC.
        sendCommand(command);
    }

    /**
     * 设置多个级数的双二阶滤波器组参数(云端音效)
     */
    public void setPeakingEQ(int[] dbs, int position) {
        // Positions 0 to 4 map to preset modes 1 to 5, so position 2 sends mode 3. Position 5 also
        // yields 5 but takes the custom branch instead.
        byte eqMode = (byte) (position == 5 ? position : position + 1);
        if (position == 5) { // 自定义
            // Emits indices 0 to dbs.length-1, one every 60 ms starting after 60 ms, so ten bands
            // take about 600 ms. Each emission sends one band's gain and coefficients from an IO
            // thread. dbs may hold at most ten entries, because fc has ten frequencies.
            Flowable<Long> intervalRange = Flowable.intervalRange(0, dbs.length, 60, 60, TimeUnit.MILLISECONDS).observeOn(Schedulers.io());
            // Centre frequencies in Hz for bands 1 to 10; index i goes with band i+1.
            long[] fc = new long[]{31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
            intervalRange.subscribe(index -> sendCommand(SppCommand.writeSingleEQCommand(dbs[index.intValue()], SppCommand.CUSTOMIZE, fc[index.intValue()], index.intValue() + 1)));
        } else { // 预设模式
            sendCommand(SppCommand.writeEQCommand(eqMode, 0, (byte) 0, new byte[20]));
        }
    }

    public void setEq(int db, int position) {
        // position picks a frequency from 0 to 9 and is sent as band position+1: position 3 sends
        // 250 Hz as band 4.
        long[] fc = new long[]{31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
        sendCommand(SppCommand.writeSingleEQCommand(db, SppCommand.CUSTOMIZE, fc[position], position + 1));
    }


    private void startHandShakeTimer() {
        // After one second, on the main thread, reports a timeout with the current device and
        // drops the link. On success or disconnect, stopHandShakeTimer must dispose it before it
        // fires.
        shakeHandsTimeout = Observable.timer(1, TimeUnit.SECONDS)
                .filter(item -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    reportDeviceShakeHandTimeout(device);
                    libSppManager.disconnect();
                });
    }

    private void stopHandShakeTimer() {
        // The field is cleared only when a live timer is disposed. A timer that already fired
        // stays referenced until the next start overwrites it.
        if (shakeHandsTimeout != null && !shakeHandsTimeout.isDisposed()) {
            shakeHandsTimeout.dispose();
            shakeHandsTimeout = null;
        }
    }

    public void sendCommandByNoCheckConnect(byte[] command) {

        libSppManager.sendCommand(command);
    }

    public void sendCommand(byte[] command) {
        // Until a handshake succeeds, and again after any disconnect, frames are only logged and
        // dropped.
        if (SppDeviceInfo.getInstance().isConnect()) {
            libSppManager.sendCommand(command);
        } else {
            Log.d(TAG, "SPP NOT CONNECT");
        }
    }

    private void reportA2dpDeviceConnected(boolean connect) {
        for (DeviceStateListener listener : deviceStateListeners) {
            listener.onA2dpDeviceConnectState(connect);
        }
    }

    private void reportDeviceConnected(BluetoothDevice device) {
        SppDeviceInfo.getInstance().setConnect(true);
        for (DeviceStateListener listener : deviceStateListeners) {
            listener.onDeviceConnected(device);
        }
    }

    private void reportDeviceDisConnected(BluetoothDevice device) {
        SppDeviceInfo.getInstance().setConnect(false);
        for (DeviceStateListener listener : deviceStateListeners) {
            listener.onDeviceDisconnected(device);
        }
    }

    private void reportDeviceShakeHandTimeout(BluetoothDevice device) {
        for (DeviceStateListener listener : deviceStateListeners) {
            listener.onShakeHandTimeout(device);
        }
    }

    public void reportDeviceDataReceived(byte[] data) {
        // An empty string means the frame passed the header, length and CRC checks.
        String errorTips = SppCommand.checkDataValid(data);
        if (!TextUtils.isEmpty(errorTips))
            Log.e(TAG, errorTips);

        // Frames that fail validation are not discarded but handed to onUpgradeReceived, while
        // valid ones go to onDataReceived. Each frame reaches only one of the two callbacks.
        if (!TextUtils.isEmpty(errorTips)) {
            for (DeviceStateListener listener : deviceStateListeners) {
                listener.onUpgradeReceived(data);
            }
            return;
        }

        for (DeviceStateListener listener : deviceStateListeners) {
            listener.onDataReceived(data);
        }
    }

    public void addDeviceStateListener(DeviceStateListener listener) {
        // Duplicates are not checked, so adding the same listener twice delivers each event twice.
        // remove takes out one copy.
        deviceStateListeners.add(listener);
    }

    public void removeDeviceStateListener(DeviceStateListener listener) {
        deviceStateListeners.remove(listener);
    }

    public void setNeedShake(boolean needShake) {
        this.needShake = needShake;
    }

    public void connectDevice(BluetoothDevice device) {
        libSppManager.connect(device, 3);
    }

    public void disconnect() {
        libSppManager.disconnect();
    }


    public interface DeviceStateListener {

        default void onA2dpDeviceConnectState(boolean connectState) {
        }

        void onDeviceConnected(BluetoothDevice device);

        void onDeviceDisconnected(BluetoothDevice device);

        void onShakeHandTimeout(BluetoothDevice device);

        void onDataReceived(byte[] data);

        void onUpgradeReceived(byte[] data);
    }

    public interface DeviceExceptionListener {
        void onDataError(String errorTips, byte[] data);
    }
}
