/*
 * Room database holding only the MusicInfoEntity table at schema version 1, reached through
 * musicInfoDao.
 */
package com.quavidex.soundcloud.music.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {MusicInfoEntity.class}, version = 1, exportSchema = false)
public abstract class MusicInfoDatabase extends RoomDatabase {
    public abstract MusicInfoDao musicInfoDao();
}
