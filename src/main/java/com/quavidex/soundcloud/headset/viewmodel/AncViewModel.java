/*
 * Exposes the AncModel byte as LiveData. Each instance owns a model registered with DeviceManager
 * until onCleared removes it.
 */
package com.quavidex.soundcloud.headset.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.headset.model.AncModel;

/**
 * @Description: 主动降噪
 */
public class AncViewModel extends AndroidViewModel implements AncModel.IAncListener {

    private final MutableLiveData<Byte> ancEvent = new MutableLiveData<>();
    private final AncModel ancModel;

    public AncViewModel(Application application) {
        super(application);
        ancModel = new AncModel(this);
    }
    public void init(){
        // Posts the cached value so new observers start with the last known state.
        ancEvent.postValue(ancModel.getAnc());
    }

    @Override
    public void notifyAnc(byte anc) {
        ancEvent.postValue(anc);
    }

    public MutableLiveData<Byte> getAncEvent() {
        return ancEvent;
    }

    public void readAnc() {
        ancModel.readAnc();
    }

    /**
     * Observers are not updated here and only change when a 0xAD frame comes back.
     */
    public void writeAnc(byte anc) {
        ancModel.writeAnc(anc);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ancModel.removeDeviceStateListener();
    }
}
