/*
 * Exposes EQ readings from the device as a one-shot event. readEQ sends the request through the
 * DeviceManager singleton. The EqModel built in the constructor calls back notifyReadEq with the
 * reply bytes, which are posted to readEqEvent. onCleared asks the model to drop its device
 * listener.
 */
package com.quavidex.soundcloud.device.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavidex.soundcloud.device.model.EqModel;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;

public class EqViewModel extends AndroidViewModel implements EqModel.IReadEqListener {

    private final SingleLiveEvent<byte[]> readEqEvent = new SingleLiveEvent<>(true);

    private final EqModel eqModel;

    public EqViewModel(@NonNull Application application) {
        super(application);
        eqModel = new EqModel(this);
    }

    @Override
    public void notifyReadEq(byte[] bytes) {
        // postValue may be called from any thread; observers receive the bytes on the main thread.
        getReadEqEvent().postValue(bytes);
    }

    public SingleLiveEvent<byte[]> getReadEqEvent() {
        return readEqEvent;
    }

    public void readEQ() {
        DeviceManager.getInstance().readEQ();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        eqModel.removeDeviceStateListener();
    }

}
