package com.quavidex.soundcloud.music.viewmodel;

import androidx.lifecycle.LiveData;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;

import java.util.List;

/**
 * Artist-list ViewModel: player state from the base plus a database query for artist names.
 */
public class MusicSingersVM extends MusicStateVM {
    public MusicSingersVM(DatabaseHelper databaseHelper,
                          MusicPlatformDelegate musicPlatformDelegate) {
        super(musicPlatformDelegate);
        this.databaseHelper = databaseHelper;
    }

    DatabaseHelper databaseHelper;
    LiveData<List<String>> artistList;

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public LiveData<List<String>> getArtist() {
        // Each call runs a fresh DAO query and replaces artistList, so observers of an earlier
        // result stay attached to that earlier LiveData.
        artistList = databaseHelper.getMusicInfoDatabase().musicInfoDao().getArtist();
        return artistList;
    }
}
