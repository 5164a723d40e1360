/*
 * Reads and sets the device's volume through DeviceManager and relays reported volume to the UI.
 * Volume reports arriving through the VolumeModel listener are posted to volumeEvent and saved in
 * SppDeviceInfo, and onCleared detaches that listener.
 */
package com.quavidex.soundcloud.device.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavidex.soundcloud.device.model.VolumeModel;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;

public class VolumeViewModel extends AndroidViewModel implements VolumeModel.IVolumeListener {
    private final SingleLiveEvent<Integer> volumeEvent = new SingleLiveEvent<>(true);

    private final VolumeModel volumeModel;

    public VolumeViewModel(@NonNull Application application) {
        super(application);
        volumeModel = new VolumeModel(this);
    }

    public SingleLiveEvent<Integer> getVolumeEvent() {
        return volumeEvent;
    }

    @Override
    public void notifyVolume(int volume) {
        // postValue hands the value to the main thread for delivery, while SppDeviceInfo is
        // updated right away on the calling thread.
        volumeEvent.postValue(volume);
        SppDeviceInfo.getInstance().setVolume(volume);
    }

    public void readDeviceVolume() {
        DeviceManager.getInstance().readDeviceVolume();
    }

    public void setDeviceVolume(int volume) {
        DeviceManager.getInstance().setDeviceVolume(volume);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops VolumeModel from calling back into this cleared instance.
        volumeModel.removeDeviceStateListener();
    }
}
