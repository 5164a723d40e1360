/*
 * Reads and sets the device's sleep timer. readSleepTime and setSleepTime send requests through
 * the DeviceManager singleton, and the SleepTimeModel built in the constructor reports the timer
 * through notifySleepTime. Each report is stored in SppDeviceInfo and posted to sleepTimeLive as
 * an int array. onCleared removes the model's listener.
 */
package com.quavidex.soundcloud.device.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavidex.soundcloud.device.bean.DeviceStateChange;
import com.quavidex.soundcloud.device.model.SleepTimeModel;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;

public class SleepTimeViewModel extends AndroidViewModel implements SleepTimeModel.ISleepTimeListener {

    private static final String TAG = "SleepTimeViewModel";

    private final SingleLiveEvent<DeviceStateChange> sppConnectEvent = new SingleLiveEvent<>(true);
    private final SingleLiveEvent<int[]> sleepTimeLive = new SingleLiveEvent<>(true);

    private SleepTimeModel sleepTimeModel;

    public SleepTimeViewModel(@NonNull Application application) {
        super(application);
        sleepTimeModel = new SleepTimeModel(this);
    }

    @Override
    public void notifySleepTime(int... sleepTime) {
        // The varargs array is passed unchanged to both SppDeviceInfo and the event, so both hold
        // the same array object; changing its elements later affects both.
        SppDeviceInfo.getInstance().setSleepTime(sleepTime);
        getSleepTimeLive().postValue(sleepTime);
    }


    public SingleLiveEvent<DeviceStateChange> getSppConnectEvent() {
        return sppConnectEvent;
    }

    public SingleLiveEvent<int[]> getSleepTimeLive() {
        return sleepTimeLive;
    }

    public void readSleepTime() {
        DeviceManager.getInstance().readSleepTime();
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        sleepTimeModel.removeDeviceStateListener();
    }

    public void setSleepTime(int settingTime) {
        // Sends the single setting value. sleepTimeLive changes only through notifySleepTime, not
        // here.
        DeviceManager.getInstance().setSleepTime(settingTime);
    }

}
