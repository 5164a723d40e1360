/*
 * Room database holding only MessageEntity rows at schema version 1, reached through messageDao,
 * with no schema file exported.
 */
package com.quavidex.soundcloud.profile.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {MessageEntity.class}, version = 1, exportSchema = false)
public abstract class MessageDatabase extends RoomDatabase {
    public abstract MessageDao messageDao();
}
