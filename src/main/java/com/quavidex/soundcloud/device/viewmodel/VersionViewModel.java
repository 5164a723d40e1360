/*
 * Gives the version screen the device's connection state, its version string and the server's
 * update entry, all as LiveData. The VersionModel listener callbacks post connect and disconnect
 * events and the version, which notifyVersion also stores in SppDeviceInfo. readVersion and
 * getOtaMessage start the device and server requests, and onCleared detaches from VersionModel.
 */
package com.quavidex.soundcloud.device.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.device.bean.DeviceStateChange;
import com.quavidex.soundcloud.device.bean.OtaBean;
import com.quavidex.soundcloud.device.model.VersionModel;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;
import com.quavidex.soundcloud.http.HttpReqManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取版本号的viewModel
 */
public class VersionViewModel extends AndroidViewModel implements VersionModel.IVersionListener {
    private static final String TAG = VersionViewModel.class.getSimpleName();
    private final SingleLiveEvent<DeviceStateChange> sppConnectEvent = new SingleLiveEvent<>(true);
    private final SingleLiveEvent<OtaBean.UpdatesBean> otaEvent = new SingleLiveEvent<>(true);
    private final MutableLiveData<String> versionEvent = new MutableLiveData<>();

    private VersionModel versionModel;

    public VersionViewModel(@NonNull Application application) {
        super(application);
        // VersionModel receives this as its listener until onCleared detaches it.
        versionModel = new VersionModel(this);
    }

    @Override
    public void onSppConnected(BluetoothDevice bluetoothDevice) {
        getSppConnectEvent().postValue(new DeviceStateChange(bluetoothDevice, true));
    }

    @Override
    public void onSppDisConnected(BluetoothDevice bluetoothDevice) {
        getSppConnectEvent().postValue(new DeviceStateChange(bluetoothDevice, false));
    }

    @Override
    public void notifyVersion(String version) {
        SppDeviceInfo.getInstance().setVersion(version);
        getVersionEvent().postValue(version);
    }

    /**
     * 连接状态返回的结果
     */
    public SingleLiveEvent<DeviceStateChange> getSppConnectEvent() {
        return sppConnectEvent;
    }

    /**
     * 设备的版本信息
     */
    public MutableLiveData<String> getVersionEvent() {
        return versionEvent;
    }

    /**
     * 获取版本信息通过网络请求，OtaBean.UpdatesBean有数据代表有更新
     */
    public SingleLiveEvent<OtaBean.UpdatesBean> getOtaEvent() {
        return otaEvent;
    }

    /**
     * 读取设备的版本信息
     */
    public void readVersion() {
        DeviceManager.getInstance().readVersion();
    }

    public void getOtaMessage() {
        // Posts every entry whose device field is "OTS", with no version comparison, so several
        // matches produce several posts in turn. No match posts nothing, a failed request posts
        // null, and a null body posts nothing.
        HttpReqManager.getInstance().createOtaService().getOtaMessage().enqueue(new Callback<OtaBean>() {
            @Override
            public void onResponse(@NonNull Call<OtaBean> call, @NonNull Response<OtaBean> response) {
                OtaBean body = response.body();
                if (body == null) {
                    return;
                }
                for (OtaBean.UpdatesBean updatesBean : body.getUpdates()) {
                    if (!updatesBean.getDevice().equals("OTS")) {//如果不是同一种机型，就跳过
                        continue;
                    }
                    otaEvent.postValue(updatesBean);
                }
            }

            @Override
            public void onFailure(@NonNull Call<OtaBean> call, @NonNull Throwable t) {
                Log.e(TAG, "onFailure: " + t);
                otaEvent.postValue(null);
            }
        });

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops VersionModel from calling back into this cleared instance.
        versionModel.removeDeviceStateListener();
    }
}
