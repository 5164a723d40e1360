/*
 * Drives the main device screen. It receives SPP, A2DP, handshake, battery and device-sound
 * callbacks from MainDeviceModel and turns them into LiveData events, and it sends battery and
 * full-parameter read requests through the DeviceManager singleton. It decides when to ask the
 * user for a rating by counting SPP connections in MMKV. It submits a rating over HTTP with RxJava
 * and clears the prompt flag on success. UserUtils comes in through the assisted factory and
 * supplies the token for the rating request; onCleared detaches the model's listener.
 */
package com.quavidex.soundcloud.device.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.account.bean.ThirdPartyBaseBean;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.device.bean.DeviceStateChange;
import com.quavidex.soundcloud.device.model.IMainDeviceListener;
import com.quavidex.soundcloud.device.model.MainDeviceModel;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;
import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.callback.CustomObserver;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainDeviceViewModel extends AndroidViewModel implements IMainDeviceListener {
    /**
     * MMKV key for whether the rating prompt may still show. When the key is absent, it reads as
     * true.
     */
    public static final String KEY_SCORE = "KEY_SCORE";
    /**
     * MMKV key that counts SPP connections. The count persists across app runs.
     */
    public static final String KEY_CONNECT_COUNT = "KEY_CONNECT_COUNT";

    private final SingleLiveEvent<DeviceStateChange> sppConnectEvent = new SingleLiveEvent<>(true);
    private final SingleLiveEvent<Boolean> a2dpConnectEvent = new SingleLiveEvent<>(true);
    private final SingleLiveEvent<Boolean> shakeHandEvent = new SingleLiveEvent<>(true);
    private final MutableLiveData<Integer> batteryEvent = new MutableLiveData<>();

    private final SingleLiveEvent<String> showScoreEvent = new SingleLiveEvent<>(true);

    /**
     * Latest sound list from the device. The list object stays the same and only its contents are
     * replaced.
     */
    private final List<MusicInfoEntity> musics = new ArrayList<>();

    private MainDeviceModel deviceModel;
    private final UserUtils userUtils;
    private String model = "";

    public class DisconnectBean {
        String mac;
        boolean result;

        public DisconnectBean(String mac, boolean result) {
            this.mac = mac;
            this.result = result;
        }

        public String getMac() {
            return mac;
        }

        public boolean isResult() {
            return result;
        }
    }

    public MainDeviceViewModel(@NonNull Application application, UserUtils userUtils) {
        super(application);
        this.deviceModel = new MainDeviceModel(this);
        this.userUtils = userUtils;
    }

    @Override
    public void onA2dpDeviceConnectState(boolean isConnect) {
        a2dpConnectEvent.postValue(isConnect);
    }

    @Override
    public void onSppConnected(BluetoothDevice device) {
        // Trace: a stored count of 2 becomes 3, which passes count > 2, so the prompt shows from
        // the third connection on until confirmScore stores false. The count is stored before the
        // check, so it grows on every connection even when the prompt is off.
        int count = MMKV.defaultMMKV().decodeInt(KEY_CONNECT_COUNT, 0);
        boolean openScore = MMKV.defaultMMKV().decodeBool(KEY_SCORE, true);
        count++;
        MMKV.defaultMMKV().encode(KEY_CONNECT_COUNT, count);
        if (openScore && count > 2) {
            showScoreEvent.postValue("");
        }

        // The connect event is posted after the rating check, on every connection.
        sppConnectEvent.postValue(new DeviceStateChange(device,true));
    }

    @Override
    public void onSppDisConnected(BluetoothDevice device) {
        // Resets the shared SppDeviceInfo cache before observers hear of the disconnect.
        SppDeviceInfo.getInstance().setResetAll();
        sppConnectEvent.postValue(new DeviceStateChange(device,false));
    }

    @Override
    public void onShakeHandTimeout(BluetoothDevice device) {
        getShakeHandEvent().postValue(true);
    }

    @Override
    public void notifyBattery(int battery) {
        getBatteryEvent().postValue(battery);
    }

    @Override
    public void notifyDeviceSound(List<MusicInfoEntity> deviceMusics) {
        // Clears and refills the same list, so callers who got it from getMusics see the new
        // songs.
        musics.clear();
        musics.addAll(deviceMusics);
    }

    public SingleLiveEvent<DeviceStateChange> getSppConnectEvent() {
        return sppConnectEvent;
    }

    public SingleLiveEvent<Boolean> getShakeHandEvent() {
        return shakeHandEvent;
    }

    public MutableLiveData<Integer> getBatteryEvent() {
        return batteryEvent;
    }

    public SingleLiveEvent<String> getShowScoreEvent() {
        return showScoreEvent;
    }

    public SingleLiveEvent<Boolean> getA2dpConnectEvent() {
        return a2dpConnectEvent;
    }

    public void readBattery() {
        DeviceManager.getInstance().readBatteryPower();
    }

    /**
     * Returns the internal list itself, and its contents change on each notifyDeviceSound.
     */
    public List<MusicInfoEntity> getMusics() {
        return musics;
    }

    public void readAllParameter() {
        DeviceManager.getInstance().readAllParameter();
    }

    /**
     * Storing false under KEY_SCORE stops onSppConnected from posting showScoreEvent again.
     */
    public void confirmScore() {
        MMKV.defaultMMKV().encode(KEY_SCORE, false);
    }


    /**
     * Sends the rating with the user's token and the cached device MAC. The request runs on the io
     * scheduler and its result is handled on the main thread. Only a successful response calls
     * confirmScore, so a failed request leaves the prompt enabled for later connections.
     */
    public void submitScore(int scoreNumber, String scoreText) {
        HttpReqManager.getInstance().addRatings(userUtils.getToken(), SppDeviceInfo.getInstance().getMac(), scoreNumber, scoreText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<ThirdPartyBaseBean>() {
                    @Override
                    public void onCustomNext(ThirdPartyBaseBean response) {
                        confirmScore();
                    }

                    @Override
                    public void onCustomComplete(boolean isCancel, Throwable e) {

                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        deviceModel.removeDeviceStateListener();
    }
}
