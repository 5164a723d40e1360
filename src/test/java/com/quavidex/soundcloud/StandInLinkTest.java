package com.quavidex.soundcloud;

import static com.quavidex.soundcloud.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import com.quavidex.soundcloud.device.model.IMainDeviceListener;
import com.quavidex.soundcloud.device.model.MainDeviceModel;
import com.quavidex.soundcloud.device.model.VolumeModel;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInSpeaker;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StandInLinkTest {

    @Test
    public void linkHandshakeAndCommand() throws Exception {
        StandInDevice.resetLink();
        StandInDevice standIn = StandInDevice.attach(new StandInSpeaker("PQYX", "Stand-in Speaker", 3), "00:11:22:33:44:55");
        AtomicInteger battery = new AtomicInteger(-1);
        AtomicInteger volume = new AtomicInteger(-1);
        MainDeviceModel mainModel = new MainDeviceModel(new IMainDeviceListener() {
            public void onA2dpDeviceConnectState(boolean connectState) { }
            public void notifyBattery(int a) { battery.set(a); }
            public void onShakeHandTimeout(BluetoothDevice device) { }
            public void onSppConnected(BluetoothDevice device) { }
            public void onSppDisConnected(BluetoothDevice device) { }
            public void notifyDeviceSound(List<MusicInfoEntity> musicInfoEntities) { }
        });
        VolumeModel volumeModel = new VolumeModel(volume::set);
        DeviceManager manager = DeviceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        try {
            waitFor(() -> SppDeviceInfo.getInstance().isConnect());
            assertTrue(SppDeviceInfo.getInstance().isDeviceConnect());
            assertEquals("PQYX", new String(SppDeviceInfo.getInstance().getModel()));
            assertEquals("Stand-in Speaker", SppDeviceInfo.getInstance().getDeviceName());

            manager.readBatteryPower();
            manager.setDeviceVolume(11);
            manager.readDeviceVolume();
            waitFor(() -> battery.get() == 85 && volume.get() == 11);
        } finally {
            standIn.detach();
            mainModel.removeDeviceStateListener();
            volumeModel.removeDeviceStateListener();
            manager.unInit();
        }
    }
}
