/*
 * Lazily created singleton that wraps the message read-state Room database and forwards lookups,
 * inserts and read marks to MessageDao. init must run before any other method, since
 * messageDatabase is null until then, and calling init again builds another database object for
 * the same file.
 */
package com.quavidex.soundcloud.profile.room;

import android.content.Context;

import androidx.room.Room;

/**
 * App-wide access to the message read-state database, built once from SoundApp. Its callers run
 * on the main thread, so the database allows main-thread queries.
 */
public class MessageDBManager {
    private static volatile MessageDBManager instance;
    private MessageDatabase messageDatabase;

    public static MessageDBManager getInstance() {
        if (instance == null) {
            synchronized (MessageDBManager.class) {
                if (instance == null) {
                    instance = new MessageDBManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // allowMainThreadQueries lets every call here block the calling thread, main included,
        // instead of Room throwing.
        messageDatabase = Room.databaseBuilder(context, MessageDatabase.class, "message-db")
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Null when the id has never been stored.
     */
    public MessageEntity getMessageById(String id) {
        // Blocks until the query finishes.
        return messageDatabase.messageDao().getMessageById(id);
    }

    public void addMessage(MessageEntity messageEntity) {
        messageDatabase.messageDao().insert(messageEntity);
    }

    public void setMessageRead(String id) {
        // This is an UPDATE only, so an id that was never added changes nothing and stays unknown.
        messageDatabase.messageDao().setMessageRead(id);
    }
}
