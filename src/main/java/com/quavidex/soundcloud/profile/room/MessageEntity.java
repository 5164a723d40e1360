/*
 * Room row mapped to the columns message_id and is_read. Because the id is the primary key, each
 * message has at most one row, and Room builds rows through the two-argument constructor.
 */
package com.quavidex.soundcloud.profile.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Local read state of one server message, keyed by the message id.
 */
@Entity
public class MessageEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "message_id")
    private String messageId;

    @ColumnInfo(name = "is_read")
    private boolean isRead;

    public MessageEntity(@NonNull String messageId, boolean isRead) {
        this.messageId = messageId;
        this.isRead = isRead;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * Changes only this object; the stored row changes only through the DAO.
     */
    public void setRead(boolean read) {
        isRead = read;
    }
}
