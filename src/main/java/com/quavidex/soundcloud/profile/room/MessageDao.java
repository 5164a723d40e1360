/*
 * Room access for MessageEntity rows that adds an id, looks it up and sets its read flag to true;
 * nothing here can set the flag back to false.
 */
package com.quavidex.soundcloud.profile.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface MessageDao {
    /**
     * An id already stored keeps its row, so its read flag is not reset.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(MessageEntity messageEntity);

    @Query("SELECT * FROM MessageEntity WHERE message_id = :messageId")
    MessageEntity getMessageById(String messageId);

    /**
     * Touches at most one row, since message_id is the primary key.
     */
    @Query("UPDATE MessageEntity SET is_read = 1 WHERE message_id = :messageId")
    void setMessageRead(String messageId);
}
