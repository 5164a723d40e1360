/*
 * Carries the fountain-rhythm and into-water settings between the UI and FountainRhythmModel.
 * Reads and writes are delegated to the model, which reports results through notifyFountainRhythm
 * and notifyIntoWater; these post to the two one-shot events. The constructor seeds the rhythm
 * event with the model's current value, so observers get a value before any device reply.
 * onCleared removes the model's device listener.
 */
package com.quavidex.soundcloud.device.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavidex.soundcloud.device.bean.DeviceStateChange;
import com.quavidex.soundcloud.device.model.FountainRhythmModel;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;

public class FountainRhythmViewModel extends AndroidViewModel implements FountainRhythmModel.IFountainRhythmListener {

    private static final String TAG = "FountainRhythmViewModel";

    private final SingleLiveEvent<DeviceStateChange> sppConnectEvent = new SingleLiveEvent<>(true);

    private final SingleLiveEvent<Integer> fountainRhythmLiveData = new SingleLiveEvent<>(true);
    private final SingleLiveEvent<Boolean> intoWaterLiveData = new SingleLiveEvent<>(true);

    private final FountainRhythmModel fountainRhythmModel;

    public FountainRhythmViewModel(@NonNull Application application) {
        super(application);
        fountainRhythmModel = new FountainRhythmModel(this);
        // Posts the model's stored rhythm at once. A later report through notifyFountainRhythm
        // replaces it.
        fountainRhythmLiveData.postValue(fountainRhythmModel.getFountainRhythm());
    }

    @Override
    public void notifyFountainRhythm(int rhythm) {
        fountainRhythmLiveData.postValue(rhythm);
    }

    @Override
    public void notifyIntoWater(boolean intoWater) {
        intoWaterLiveData.postValue(intoWater);
    }

    public SingleLiveEvent<DeviceStateChange> getSppConnectEvent() {
        return sppConnectEvent;
    }

    public SingleLiveEvent<Integer> getFountainRhythmLiveData() {
        return fountainRhythmLiveData;
    }

    public SingleLiveEvent<Boolean> getIntoWaterLiveData() {
        return intoWaterLiveData;
    }

    public void readFountainRhythm() {
        fountainRhythmModel.readFountainRhythm();
    }


    public void readIntoWater() {
        fountainRhythmModel.readIntoWater();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        fountainRhythmModel.removeDeviceStateListener();
    }

    /**
     * Only forwards to the model. fountainRhythmLiveData changes only when notifyFountainRhythm is
     * called, not here.
     */
    public void writeFountainRhythm(int rhythm) {
        fountainRhythmModel.writeFountainRhythm(rhythm);
    }

}
