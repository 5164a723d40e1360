/*
 * View model for the tracks of one artist. Each getMusicInfoList call asks the music DAO for a
 * LiveData query filtered by the given artist name, keeps it in musicInfoList and returns it.
 */
package com.quavidex.soundcloud.music.viewmodel;

import androidx.lifecycle.LiveData;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;

import java.util.List;

/**
 * 演唱者歌单列表
 */
public class MusicArtistListVM extends MusicStateVM {

    DatabaseHelper databaseHelper;

    LiveData<List<MusicInfoEntity>> musicInfoList;

    public MusicArtistListVM( DatabaseHelper databaseHelper, MusicPlatformDelegate musicPlatformDelegate) {
        super(musicPlatformDelegate);
        this.databaseHelper = databaseHelper;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Each call overwrites the stored query, so observers of an earlier result keep following the
     * earlier artist.
     */
    public LiveData<List<MusicInfoEntity>> getMusicInfoList(String artistName) {
        musicInfoList = databaseHelper.getMusicInfoDatabase().musicInfoDao().getListByArtist(artistName);
        return musicInfoList;
    }
}
