/*
 * Mirrors the four EarSettingsModel slots into four LiveData fields. Unlike the other view models,
 * it shares the singleton model: it joins the model's listener list in the constructor and leaves
 * it in onCleared. Several live instances therefore all receive each change.
 */
package com.quavidex.soundcloud.headset.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.device.bean.DeviceStateChange;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;
import com.quavidex.soundcloud.headset.model.EarSettingsModel;

/**
 * @Description: 双耳功能
 */
public class EarSettingsViewModel extends AndroidViewModel implements EarSettingsModel.IEarSettingsListener {

    private static final String TAG = "EarSettingsViewModel";
    private final SingleLiveEvent<DeviceStateChange> sppConnectEvent = new SingleLiveEvent<>(true);
    private final MutableLiveData<Byte> earShortLeftEvent = new MutableLiveData<>();
    private final MutableLiveData<Byte> earShortRightEvent = new MutableLiveData<>();
    private final MutableLiveData<Byte> earDoubleLeftEvent = new MutableLiveData<>();
    private final MutableLiveData<Byte> earDoubleRightEvent = new MutableLiveData<>();

    private final EarSettingsModel earSettingsModel;

    public EarSettingsViewModel(Application application) {
        super(application);
        this.earSettingsModel = EarSettingsModel.getInstance();
        this.earSettingsModel.addListener(this);
    }

    public void init() {
        // Posts the model's current cache. With postValue, only the latest pending value per field
        // reaches observers.
        earShortLeftEvent.postValue(earSettingsModel.getShortLeft());
        earShortRightEvent.postValue(earSettingsModel.getShortRight());
        earDoubleLeftEvent.postValue(earSettingsModel.getDoubleLeft());
        earDoubleRightEvent.postValue(earSettingsModel.getDoubleRight());
    }

    /**
     * The model calls this both for changed device frames and for local writes, so writes show up
     * without waiting for the device.
     */
    @Override
    public void notifyShortLeft(byte function) {
        earShortLeftEvent.postValue(function);
    }

    @Override
    public void notifyShortRight(byte function) {
        earShortRightEvent.postValue(function);
    }

    @Override
    public void notifyDoubleLeft(byte function) {
        earDoubleLeftEvent.postValue(function);
    }

    @Override
    public void notifyDoubleRight(byte function) {
        earDoubleRightEvent.postValue(function);
    }

    public MutableLiveData<Byte> getEarShortLeftEvent() {
        return earShortLeftEvent;
    }

    public MutableLiveData<Byte> getEarShortRightEvent() {
        return earShortRightEvent;
    }

    public MutableLiveData<Byte> getEarDoubleLeftEvent() {
        return earDoubleLeftEvent;
    }

    public MutableLiveData<Byte> getEarDoubleRightEvent() {
        return earDoubleRightEvent;
    }

    /**
     * Only sends the request. Values arrive later through the notify methods, and slots that did
     * not change are not posted again.
     */
    public void readEarFunction() {
        earSettingsModel.readEarFunction();
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        earSettingsModel.removeListener(this);
    }

    /**
     * earFunction picks the slot, 0 to 3 as in the model. The model calls back here with the new
     * value and sends all four slots to the device.
     */
    public void writeEarFunction(int earFunction, byte function) {
        earSettingsModel.writeEarFunction(earFunction, function);
    }

}
