/*
 * Tracks the SPP link state and the connected device's model string, and routes that model to one
 * of four LiveData streams so the UI can pick a screen. The constructor registers with the
 * DeviceManager singleton and onCleared unregisters, so callbacks arrive only while the ViewModel
 * is alive. A model arrives in two ways: initModel reads the cached bytes from SppDeviceInfo, and
 * onDataReceived parses a READ_MODEL reply. Both paths end in postModel. Connect and disconnect
 * callbacks are wrapped as DeviceStateChange values on sppConnectEvent.
 */
package com.quavidex.soundcloud.device.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.device.bean.DeviceStateChange;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppCommand;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;

public class ConnectViewModel extends AndroidViewModel implements DeviceManager.DeviceStateListener {

    private final SingleLiveEvent<DeviceStateChange> sppConnectEvent = new SingleLiveEvent<>(true);

    private final MutableLiveData<String> showBoxEvent = new MutableLiveData<>();
    private final MutableLiveData<String> showEarEvent = new MutableLiveData<>();
    private final MutableLiveData<String> showSE7Event = new MutableLiveData<>();
    private final MutableLiveData<String> showSE8Event = new MutableLiveData<>();

    /**
     * Last model text seen. notifyModel and initModel write it, and postModel reads it.
     */
    private String model;

    public ConnectViewModel(@NonNull Application application) {
        super(application);
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    /**
     * Takes the payload between a 3-byte head and a 2-byte tail. For a 12-byte frame, bytes 3 to 9
     * (7 bytes) become the model. The frame must hold at least 5 bytes. The bytes are decoded with
     * the platform default charset.
     */
    private void notifyModel(byte[] bytes) {
        byte[] modelBytes = new byte[bytes.length - 5];
        System.arraycopy(bytes, 3, modelBytes, 0, modelBytes.length);
        model = new String(modelBytes);
        postModel();
    }

    public void initModel() {
        byte[] bytes = SppDeviceInfo.getInstance().getModel();
        model = new String(bytes);
        // An empty cached model posts nothing, so no screen is chosen until a READ_MODEL reply
        // arrives through onDataReceived.
        if (TextUtils.isEmpty(model)) return;
        postModel();
    }

    /**
     * The substrings are checked in a fixed order. A model containing both "PQYX" and "SE7"
     * therefore goes to the box stream, and a model matching none of the four also falls back to
     * the box stream.
     */
    private void postModel() {
        if (model.contains("PQYX")) {
            showBoxEvent.postValue(model);
        } else if (model.contains("PQEJ")) {
            showEarEvent.postValue(model);
        } else if (model.contains("SE7")) {
            showSE7Event.postValue(model);
        } else if (model.contains("SE8")) {
            showSE8Event.postValue(model);
        } else {
            showBoxEvent.postValue(model);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {

        sppConnectEvent.postValue(new DeviceStateChange(device,true));
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        sppConnectEvent.postValue(new DeviceStateChange(device,false));
    }

    @Override
    public void onShakeHandTimeout(BluetoothDevice device) {

    }

    @Override
    public void onDataReceived(byte[] bytes) {
        // Byte 1 holds the command id, so the frame needs at least 2 bytes. Replies with any other
        // command id are ignored here.
        if (bytes[1] == SppCommand.READ_MODEL) {
            notifyModel(bytes);
        }
    }

    @Override
    public void onUpgradeReceived(byte[] bytes) {

    }


    public SingleLiveEvent<DeviceStateChange> getSppConnectEvent() {
        return sppConnectEvent;
    }

    public MutableLiveData<String> getShowBoxEvent() {
        return showBoxEvent;
    }

    public MutableLiveData<String> getShowEarEvent() {
        return showEarEvent;
    }

    public MutableLiveData<String> getShowSE7Event() {
        return showSE7Event;
    }

    public MutableLiveData<String> getShowSE8Event() {
        return showSE8Event;
    }
}
