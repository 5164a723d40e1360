/*
 * Exposes the AmbientSoundModel byte to the UI as LiveData. Each instance builds its own model,
 * which registers with DeviceManager and calls back into notifyAmbientSound. onCleared unregisters
 * it.
 */
package com.quavidex.soundcloud.headset.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.headset.model.AmbientSoundModel;

/**
 * @Description: 听声辩位
 */
public class AmbientSoundViewModel extends AndroidViewModel implements AmbientSoundModel.IAmbientSoundListener {

    private final MutableLiveData<Byte> ambientSoundEvent = new MutableLiveData<>();
    private final AmbientSoundModel ambientSoundModel;

    public AmbientSoundViewModel(Application application) {
        super(application);
        ambientSoundModel = new AmbientSoundModel(this);
    }
    public void init(){
        // Seeds observers with the cached value. postValue allows both this and the device
        // callback to run off the main thread.
        ambientSoundEvent.postValue(ambientSoundModel.getAmbientSound());
    }

    @Override
    public void notifyAmbientSound(byte ambientSound) {
        ambientSoundEvent.postValue(ambientSound);
    }

    public MutableLiveData<Byte> getAmbientSoundEvent() {
        return ambientSoundEvent;
    }

    public void readAmbientSound() {
        ambientSoundModel.readAmbientSound();
    }

    /**
     * Does not post to ambientSoundEvent, so observers see the new value only if the device later
     * answers with a 0xA1 frame.
     */
    public void writeAmbientSound(byte ambientSound) {
        ambientSoundModel.writeAmbientSound(ambientSound);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ambientSoundModel.removeDeviceStateListener();
    }
}
