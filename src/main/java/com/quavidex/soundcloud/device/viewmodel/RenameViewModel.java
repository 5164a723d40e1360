/*
 * Renames the connected device and reports the device's answer. rename records the new name in
 * SppDeviceInfo and sends it through DeviceManager. The RenameModel built in the constructor calls
 * notifyRename with the result byte, which becomes a Boolean on renameEvent. onCleared removes the
 * model's listener.
 */
package com.quavidex.soundcloud.device.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.device.model.RenameModel;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;

public class RenameViewModel extends AndroidViewModel implements RenameModel.IRenameListener {

    private final MutableLiveData<Boolean> renameEvent = new MutableLiveData<>();

    private final RenameModel renameModel;

    public RenameViewModel(@NonNull Application application) {
        super(application);
        renameModel = new RenameModel(this);
    }

    @Override
    public void notifyRename(byte result) {
        // Only a result byte of 1 counts as success. A byte of 0 or any other value posts false.
        renameEvent.postValue(result == 1);
    }

    public MutableLiveData<Boolean> getRenameEvent() {
        return renameEvent;
    }

    public void rename(String deviceName) {
        // The name is stored in SppDeviceInfo before it is sent, and nothing here reverts it when
        // notifyRename reports false.
        SppDeviceInfo.getInstance().setChangeDeviceName(deviceName);
        DeviceManager.getInstance().setModifyDeviceName(deviceName);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        renameModel.removeDeviceStateListener();
    }

}
