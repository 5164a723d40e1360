/*
 * Exposes the headset's ANC mode to a screen as a LiveData byte. The view model passes itself to
 * AncModel as the listener, so both notifyAnc pushes and the value init reads from getAnc flow
 * into the same ancEvent. readAnc and writeAnc forward requests to the model, and onCleared
 * detaches the model's device listener.
 */
package com.quavidex.soundcloud.se7;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.headset.model.AncModel;

public class AncSE7ViewModel extends AndroidViewModel implements AncModel.IAncListener {
    private final MutableLiveData<Byte> ancEvent = new MutableLiveData<>();
    private final AncModel ancModel;

    public AncSE7ViewModel(Application application) {
        super(application);
        // The model gets this view model as its listener, which is how its updates reach
        // notifyAnc.
        ancModel = new AncModel(this);
    }

    public void init() {
        ancEvent.postValue(ancModel.getAnc());
    }

    @Override
    public void notifyAnc(byte mode) {
        // postValue lets the model report from any thread.
        ancEvent.postValue(mode);
    }

    public MutableLiveData<Byte> getAncEvent() {
        return ancEvent;
    }

    public void readAnc() {
        ancModel.readAnc();
    }

    public void writeAnc(byte mode) {
        ancModel.writeAnc(mode);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ancModel.removeDeviceStateListener();
    }
}
