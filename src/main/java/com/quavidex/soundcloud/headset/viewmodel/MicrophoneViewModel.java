/*
 * Exposes the MicrophoneModel byte as LiveData. Each instance owns its own model, which stays
 * registered with DeviceManager until onCleared removes it.
 */
package com.quavidex.soundcloud.headset.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.headset.model.MicrophoneModel;

/**
 * @Description: AI系统或麦克风
 */
public class MicrophoneViewModel extends AndroidViewModel implements MicrophoneModel.IMicrophoneListener {

    private final MutableLiveData<Byte> microphoneEvent = new MutableLiveData<>();
    private final MicrophoneModel microphoneModel;

    public MicrophoneViewModel(Application application) {
        super(application);
        microphoneModel = new MicrophoneModel(this);
    }

    public void init(){
        // Posts the cached SppDeviceInfo value. postValue delivers it on the main thread even when
        // called elsewhere.
        microphoneEvent.postValue(microphoneModel.getMicrophone());
    }

    @Override
    public void notifyMicrophone(byte microphone) {
        microphoneEvent.postValue(microphone);
    }

    public MutableLiveData<Byte> getMicrophoneEvent() {
        return microphoneEvent;
    }

    public void readMicrophone() {
        microphoneModel.readMicrophone();
    }

    /**
     * microphoneEvent is not posted, so the UI changes only once the device answers with a 0xAB
     * frame.
     */
    public void writeMicrophone(byte microphone) {
        microphoneModel.writeMicrophone(microphone);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        microphoneModel.removeDeviceStateListener();
    }
}
