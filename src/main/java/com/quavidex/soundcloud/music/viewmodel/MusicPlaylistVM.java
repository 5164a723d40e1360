/*
 * Playlist screen ViewModel: the shared player state from the base plus the index of the current
 * track in the delegate's queue.
 */
package com.quavidex.soundcloud.music.viewmodel;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;

public class MusicPlaylistVM extends MusicStateVM {
    public MusicPlaylistVM(DatabaseHelper databaseHelper,
                           MusicPlatformDelegate musicPlatformDelegate) {
        super(musicPlatformDelegate);
        this.databaseHelper = databaseHelper;
    }

    DatabaseHelper databaseHelper;

    @Override
    protected void onCleared() {
        // The base call is what unregisters the status listener.
        super.onCleared();
    }

    public int getIndex() {
        return musicPlatformDelegate.musicIndex();
    }
}
