/*
 * Presents the volume, light switch and voice reminder settings as one-shot events. Reads and
 * writes of the light switch and voice reminder go through SettingsModel, which reports back
 * through the notify methods. The constructor first posts the model's stored light switch and
 * voice reminder values, so observers get them before any device reply. Volume reports are also
 * copied into SppDeviceInfo, and onCleared removes the model's device listener.
 */
package com.quavidex.soundcloud.device.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavidex.soundcloud.device.model.SettingsModel;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;

public class SettingsViewModel extends AndroidViewModel implements SettingsModel.ISettingsListener {

    private final SingleLiveEvent<Integer> volumeEvent = new SingleLiveEvent<>(true);
    private final SingleLiveEvent<Integer> lightSwitchEvent = new SingleLiveEvent<>(true);
    private final SingleLiveEvent<Integer> voiceReminderEvent = new SingleLiveEvent<>(true);

    private final SettingsModel settingsModel;

    public SettingsViewModel(@NonNull Application application) {
        super(application);
        settingsModel = new SettingsModel(this);
        // Both values come from the model before any device reply; later notify calls replace
        // them.
        lightSwitchEvent.postValue(settingsModel.getLightSwitch());
        voiceReminderEvent.postValue(settingsModel.getVoiceReminder());
    }

    public void readDeviceVolume() {
    }

    public void setDeviceVolume(int volume) {
    }

    @Override
    public void notifyVolume(int volume) {
        volumeEvent.postValue(volume);
        // Copies the reported volume into the shared SppDeviceInfo after posting it to observers.
        SppDeviceInfo.getInstance().setVolume(volume);
    }

    @Override
    public void notifyLightSwitch(int lightSwitch) {
        lightSwitchEvent.postValue(lightSwitch);
    }

    @Override
    public void notifyVoiceReminder(int voiceReminder) {
        voiceReminderEvent.postValue(voiceReminder);
    }

    public void readLightSwitch() {
        settingsModel.readLightSwitch();
    }

    public void writeLightSwitch(int lightSwitch) {
        // Forwards to the model. lightSwitchEvent changes only when notifyLightSwitch is called,
        // not here.
        settingsModel.writeLightSwitch(lightSwitch);
    }

    public void readVoiceReminder() {
        settingsModel.readVoiceReminder();
    }

    public void writeVoiceReminder(int voiceReminder) {
        // Forwards to the model. voiceReminderEvent changes only through notifyVoiceReminder.
        settingsModel.writeVoiceReminder(voiceReminder);
    }

    public SingleLiveEvent<Integer> getVolumeEvent() {
        return volumeEvent;
    }

    public SingleLiveEvent<Integer> getLightSwitchEvent() {
        return lightSwitchEvent;
    }

    public SingleLiveEvent<Integer> getVoiceReminderEvent() {
        return voiceReminderEvent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        settingsModel.removeDeviceStateListener();
    }
}
