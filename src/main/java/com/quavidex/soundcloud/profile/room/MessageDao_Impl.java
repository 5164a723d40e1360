/*
 * Room implementation of MessageDao that binds arguments into prepared SQL on the MessageEntity
 * table. The insertion adapter and the shared UPDATE statement are built once per DAO and reused.
 * Each write runs in its own transaction, and the lookup maps at most the first matching row into
 * a MessageEntity. Statements and cursors are returned in finally blocks so that a failing call
 * still gives them back.
 */
package com.quavidex.soundcloud.profile.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  private final SharedSQLiteStatement __preparedStmtOfSetMessageRead;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing row with the same message_id untouched, read flag included.
        return "INSERT OR IGNORE INTO `MessageEntity` (`message_id`,`is_read`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // A null id is bound as SQL NULL, since bindString does not accept null.
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    // Compiled once and lent out per call; every acquire must be matched by a release.
    this.__preparedStmtOfSetMessageRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MessageEntity SET is_read = 1 WHERE message_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MessageEntity messageEntity) {
    // Refuses to run inside a suspending Room transaction, where this blocking call does not
    // belong.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(messageEntity);
      // Without this mark endTransaction rolls back, so an exception thrown by the insert skips it
      // and undoes the write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setMessageRead(final String messageId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding; the finally block below releases it even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessageRead.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      // The changed-row count is ignored, so an unknown id changes zero rows without any error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessageRead.release(_stmt);
    }
  }

  @Override
  public MessageEntity getMessageById(final String messageId) {
    final String _sql = "SELECT * FROM MessageEntity WHERE message_id = ?";
    // Borrowed from a pool with room for one argument and released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied into memory nor cancellable; it is read in place and closed
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in the table does not matter; a missing column
      // throws.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final MessageEntity _result;
      // Only the first row is read, and with message_id as primary key there is at most one; no
      // row yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // Any nonzero value counts as true, which matches the 1 written by both the insert and the
        // update.
        _tmpIsRead = _tmp != 0;
        _result = new MessageEntity(_tmpMessageId,_tmpIsRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
