/*
 * Drives the SPP handshake, relays connection and battery events, and builds the list of sounds
 * bundled under the mp3 asset folder. On construction it registers with DeviceManager and at once
 * hands the listener the asset list. Handshake replies form a chain: a model reply is stored in
 * SppDeviceInfo and triggers the first handshake, the payload of the first handshake reply is sent
 * back as the second handshake, and the full frame of the second reply goes to shakeHandsResult.
 * Connection, disconnection, timeout and A2DP events pass straight through to the listener.
 */
package com.quavidex.soundcloud.device.model;

import android.bluetooth.BluetoothDevice;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppCommand;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;

import java.io.IOException;
import java.util.ArrayList;

public class MainDeviceModel implements DeviceManager.DeviceStateListener {

    private static final String TAG = "MainDeviceModel";
    private final IMainDeviceListener listener;

    public MainDeviceModel(IMainDeviceListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
        // The asset scan runs synchronously on the calling thread, including opening each file to
        // read its duration, so construction time grows with the number of bundled files.
        listener.notifyDeviceSound(initMusic());
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDataReceived(byte[] data) {
        switch (data[1]) {
            // The second handshake reply forwards the whole frame; the model and first handshake
            // replies extract the payload first.
            case SppCommand.SHAKE_HANDS_SECOND:
                DeviceManager.getInstance().shakeHandsResult(data);
                break;
            case SppCommand.READ_MODEL:
                shakeFirst(data);
                break;
            case SppCommand.SHAKE_HANDS_FIRST:
                shakeSecond(data);
                break;
            case SppCommand.READ_BATTERY:
            case SppCommand.NOTIFY_BATTERY:
                notifyBattery(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpgradeReceived(byte[] data) {

    }

    private void shakeFirst(byte[] data) {
        // The same framing as the other models: 3 header bytes and 2 trailing bytes are dropped,
        // so a 12-byte frame yields 7 model bytes.
        int lenData = data.length - 5;
        byte[] payload = new byte[lenData];
        System.arraycopy(data, 3, payload, 0, lenData);
        SppDeviceInfo.getInstance().setModel(payload);
        // Each handshake step is sent only in response to the previous reply, so the chain
        // advances only when the device answers.
        DeviceManager.getInstance().shakeHandsFirst();
    }

    private void shakeSecond(byte[] data) {
        int lenData = data.length - 5;
        byte[] payload = new byte[lenData];
        System.arraycopy(data, 3, payload, 0, lenData);
        DeviceManager.getInstance().shakeHandsSecond(payload);
    }

    @Override
    public void onA2dpDeviceConnectState(boolean connectState) {
        // In this package only this model forwards A2DP state to its listener.
        listener.onA2dpDeviceConnectState(connectState);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        listener.onSppConnected(device);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        listener.onSppDisConnected(device);
    }

    @Override
    public void onShakeHandTimeout(BluetoothDevice device) {
        listener.onShakeHandTimeout(device);
    }

    private void notifyBattery(byte[] data) {
        // Byte 3 is masked to 0 to 255. Values up to 100 are forwarded, so 0x64 gives 100, while
        // 0xC8 gives 200 and is only logged.
        int battery = data[3] & 0xff;
        if (battery <= 100) {
            listener.notifyBattery(battery);
        } else {
            Log.i(TAG, "notifyBattery");
        }
    }

    private ArrayList<MusicInfoEntity> initMusic() {
        ArrayList<MusicInfoEntity> listSound = new ArrayList<>();
        try {
            AssetManager am = SoundApp.getInstance().getApplicationContext().getAssets();
            // list returns the names inside the mp3 asset folder. An IOException ends the scan,
            // and the list built so far, possibly empty, is returned.
            String[] files = am.list("mp3");
            for (String file : files) {
                MusicInfoEntity music = new MusicInfoEntity();
                // The title is the name up to the first dot, so "rain.sound.mp3" gives "rain". A
                // name with no dot makes indexOf return -1, and the substring exception is not
                // caught by the IOException handler.
                music.setTitle(file.substring(0, file.indexOf(".")));
                music.setAsset(true);
                // The url is the asset-relative path, for example "mp3/rain.mp3".
                music.setUrl(getAssetUrl(file));
                music.setArtist("<unknown>");
                // The float duration is truncated to long; a file whose duration cannot be read
                // gets 0.
                music.setDuration((long) getMP3Duration(file));

                listSound.add(music);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return listSound;
    }

    private String getAssetUrl(String fileName) {
        return "mp3/" + fileName;
    }


    private float getMP3Duration(String fileName) {
        String filePath = getAssetUrl(fileName);
        float duration = 0f;
        try {
            //实例化MediaMetadataRetriever对象
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            //获取assets文件
            try (AssetFileDescriptor afd = SoundApp.getInstance().getApplicationContext().getAssets().openFd("mp3/" + fileName)) {
                //根据文件地址设置数据源
                retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                //获取媒体信息
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The duration key yields milliseconds as text. A null or non-numeric value
                // throws, is caught below, and the duration stays 0.
                duration = Float.parseFloat(time);
            } finally {
                // Releases the retriever even when reading fails; the descriptor has already been
                // closed by try-with-resources.
                retriever.release();
            }
        } catch (Exception e) {
            // Any failure, including an asset that openFd cannot open directly, is printed and
            // leaves the duration at 0.
            e.printStackTrace();
        }
        return duration;
    }

}
