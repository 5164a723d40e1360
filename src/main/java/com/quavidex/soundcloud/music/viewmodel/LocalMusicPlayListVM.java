/*
 * View model for the local music list. At construction it takes three LiveData queries from the
 * music DAO, for every track, album names and artist names, and hands out those same objects from
 * its getters. playAll passes a chosen list and start index to the inherited playback delegate.
 * insertAllMusicData runs the local scan-and-save on a new thread and returns nothing to the
 * caller.
 */
package com.quavidex.soundcloud.music.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;

import java.util.List;

public class LocalMusicPlayListVM extends MusicStateVM {

    DatabaseHelper databaseHelper;

    LiveData<List<MusicInfoEntity>> allMusic;
    LiveData<List<String>> albumNameList;
    LiveData<List<String>> singerNameList;

    /**
     * Each query is fetched only once here, so every getter call returns the same LiveData
     * instance for the life of this view model.
     */
    public LocalMusicPlayListVM( DatabaseHelper databaseHelper, MusicPlatformDelegate musicPlatformDelegate) {
        super(musicPlatformDelegate);
        this.databaseHelper = databaseHelper;
        allMusic = databaseHelper.getMusicInfoDatabase().musicInfoDao().getAll();
        albumNameList = databaseHelper.getMusicInfoDatabase().musicInfoDao().getAlbum();
        singerNameList = databaseHelper.getMusicInfoDatabase().musicInfoDao().getArtist();
    }

    //获取所有的曲目
    public LiveData<List<MusicInfoEntity>> getAllMusic() {
        return allMusic;
    }

    public LiveData<List<String>> getAlbumNameList() {
        return albumNameList;
    }

    public LiveData<List<String>> getSingerNameList() {
        return singerNameList;
    }

    /**
     * 播放全部
     */
    public void playAll(List<MusicInfoEntity> musicListAll, int position) {
        musicPlatformDelegate.playMusicCommand(musicListAll,position);
    }

    /**
     * 插入数据 - 扫描本地音乐并保存
     *
     */
    public void insertAllMusicData(Context context) {
        // The scan and insert run off the calling thread, and nothing here waits for the thread or
        // reports when it ends, so callers learn of new rows only through what they observe.
        new Thread(() -> {
            databaseHelper.insertAllLocalMusic(context);
        }).start();
    }

}
