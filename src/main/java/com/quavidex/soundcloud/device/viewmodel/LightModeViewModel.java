/*
 * Holds the light mode for the UI. The constructor builds a LightModeModel with this class as its
 * listener and posts the model's stored mode at once. readLightMode and setLightMode forward to
 * the model, and notifyLightMode posts each reported mode to lightModeLiveData. onCleared removes
 * the model's device listener, so no callbacks arrive after the ViewModel is cleared.
 */
package com.quavidex.soundcloud.device.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavidex.soundcloud.device.bean.DeviceStateChange;
import com.quavidex.soundcloud.device.model.LightModeModel;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;

public class LightModeViewModel extends AndroidViewModel implements LightModeModel.ILightModeListener {

    private static final String TAG = "LightModeViewModel";

    private final SingleLiveEvent<DeviceStateChange> sppConnectEvent = new SingleLiveEvent<>(true);
    private final SingleLiveEvent<Integer> lightModeLiveData = new SingleLiveEvent<>(true);

    private final LightModeModel lightModeModel;

    public LightModeViewModel(@NonNull Application application) {
        super(application);
        lightModeModel = new LightModeModel(this);
        lightModeLiveData.postValue(lightModeModel.getLightMode());
    }

    @Override
    public void notifyLightMode(int mode) {
        // postValue hands the mode to the main thread, so the model may call this from any thread.
        lightModeLiveData.postValue(mode);
    }

    public SingleLiveEvent<DeviceStateChange> getSppConnectEvent() {
        return sppConnectEvent;
    }

    public SingleLiveEvent<Integer> getLightModeLiveData() {
        return lightModeLiveData;
    }

    public void readLightMode() {
        lightModeModel.readLightMode();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        lightModeModel.removeDeviceStateListener();
    }

    public void setLightMode(int mode) {
        // This only forwards the mode to setLightMode on the model.
        lightModeModel.setLightMode(mode);
    }

}
