/*
 * Implements MusicInfoDao on Room. Writes go through entity adapters inside a transaction that
 * commits only when every row succeeds; reads map cursor rows to MusicInfoEntity objects or to
 * single string values. Each read builds a pooled RoomSQLiteQuery with its arguments. LiveData
 * reads keep that query for repeated runs and release it when their callable is finalized, while
 * the sync reads release it right after the cursor is read. The all, album-list and artist-list
 * queries keep only rows with a url and a duration above 30000, but the by-album and by-artist
 * queries apply no such filter.
 */
package com.quavidex.soundcloud.music.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the LocalMusicInfo table; LiveData queries re-run when that table changes.
 */
public final class MusicInfoDao_Impl implements MusicInfoDao {
    /**
     * Shared by getAlbum and getAlbumSync. Grouping gives one row per distinct album, in
     * descending order, with a null album counted as one group.
     */
    private static final String SQL_ALBUMS = "SELECT album FROM LocalMusicInfo WHERE url is NOT null and duration > 30000 GROUP BY album ORDER BY album DESC";
    /**
     * Has no url or duration filter, so it can return tracks that getAll leaves out. A null
     * argument matches nothing, since album = NULL is never true in SQL.
     */
    private static final String SQL_BY_ALBUM = "SELECT *  FROM LocalMusicInfo WHERE album = ? ";

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MusicInfoEntity> __insertionAdapterOfMusicInfoEntity;

    private final EntityDeletionOrUpdateAdapter<MusicInfoEntity> __deletionAdapterOfMusicInfoEntity;

    private final EntityDeletionOrUpdateAdapter<MusicInfoEntity> __updateAdapterOfMusicInfoEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MusicInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMusicInfoEntity = new EntityInsertionAdapter<MusicInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a rowid of 0 into NULL so that SQLite assigns a new one: an
                // entity with rowid 0 is stored under the next free id, while one with rowid 5
                // keeps 5. OR ABORT makes a conflicting row throw.
                return "INSERT OR ABORT INTO `LocalMusicInfo` (`rowid`,`musicId`,`title`,`url`,`duration`,`album`,`artist`,`albumUrl`,`isAsset`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MusicInfoEntity value) {
                bindEntity(stmt, value);
            }
        };
        this.__deletionAdapterOfMusicInfoEntity = new EntityDeletionOrUpdateAdapter<MusicInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalMusicInfo` WHERE `rowid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MusicInfoEntity value) {
                // Only rowid identifies the row; the entity's other fields are ignored.
                stmt.bindLong(1, value.rowid);
            }
        };
        this.__updateAdapterOfMusicInfoEntity = new EntityDeletionOrUpdateAdapter<MusicInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LocalMusicInfo` SET `rowid` = ?,`musicId` = ?,`title` = ?,`url` = ?,`duration` = ?,`album` = ?,`artist` = ?,`albumUrl` = ?,`isAsset` = ? WHERE `rowid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MusicInfoEntity value) {
                bindEntity(stmt, value);
                // bindEntity fills the nine SET values, and the rowid is bound again for the WHERE
                // clause, so an update keeps the row's rowid.
                stmt.bindLong(10, value.rowid);
            }
        };
        // One compiled statement is reused across calls; acquire and release must be paired, as
        // deleteAll does.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalMusicInfo";
            }
        };
    }

    /**
     * The index order must match the column list of both the insert and the update query; changing
     * one without the others shifts every value.
     */
    private static void bindEntity(SupportSQLiteStatement stmt, MusicInfoEntity value) {
        stmt.bindLong(1, value.rowid);
        stmt.bindLong(2, value.musicId);
        bindString(stmt, 3, value.title);
        bindString(stmt, 4, value.url);
        stmt.bindLong(5, value.duration);
        bindString(stmt, 6, value.album);
        bindString(stmt, 7, value.artist);
        bindString(stmt, 8, value.albumUrl);
        // The boolean is stored as 1 or 0 and read back as true for any non-zero value.
        stmt.bindLong(9, value.isAsset ? 1 : 0);
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(final List<MusicInfoEntity> musicInfoEntityList) {
        __db.assertNotSuspendingTransaction();
        // If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back the
        // whole list, so no partial insert remains.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMusicInfoEntity.insert(musicInfoEntityList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final MusicInfoEntity... musicInfoEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfMusicInfoEntity.handleMultiple(musicInfoEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final MusicInfoEntity... musicInfoEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMusicInfoEntity.handleMultiple(musicInfoEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and released in finally, so it goes back
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<MusicInfoEntity>> getAll() {
        // Leaves out rows without a url or with a duration of 30000 or less.
        return entitiesLiveData(query("SELECT *  FROM LocalMusicInfo WHERE url is NOT null and duration > 30000"));
    }

    @Override
    public LiveData<List<String>> getAlbum() {
        return stringsLiveData(query(SQL_ALBUMS));
    }

    @Override
    public LiveData<List<MusicInfoEntity>> getListByAlbum(final String album) {
        return entitiesLiveData(query(SQL_BY_ALBUM, album));
    }

    @Override
    public LiveData<List<String>> getArtist() {
        // Artists come in ascending order, unlike albums, which are descending.
        return stringsLiveData(query("SELECT artist FROM LocalMusicInfo WHERE url is NOT null and duration > 30000 GROUP BY artist ORDER BY artist ASC"));
    }

    @Override
    public LiveData<List<MusicInfoEntity>> getListByArtist(final String singer) {
        // Like the by-album query it has no url or duration filter, and a null singer matches
        // nothing.
        return entitiesLiveData(query("SELECT *  FROM LocalMusicInfo WHERE artist = ? ", singer));
    }

    @Override
    public List<String> getAlbumSync() {
        // Runs on the calling thread and returns a plain list instead of watching the table.
        final RoomSQLiteQuery _statement = query(SQL_ALBUMS);
        __db.assertNotSuspendingTransaction();
        try {
            return readStrings(_statement);
        } finally {
            // Releasing returns the query to Room's pool, so it must not be used afterwards.
            _statement.release();
        }
    }

    @Override
    public List<MusicInfoEntity> getListByAlbumSync(final String album) {
        final RoomSQLiteQuery _statement = query(SQL_BY_ALBUM, album);
        __db.assertNotSuspendingTransaction();
        try {
            return readEntities(_statement);
        } finally {
            _statement.release();
        }
    }

    private static RoomSQLiteQuery query(String sql, String... args) {
        // Arguments bind in order from index 1, and a null is bound as NULL. For example,
        // query(SQL_BY_ALBUM, "X") binds "X" at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                _statement.bindNull(i + 1);
            } else {
                _statement.bindString(i + 1, args[i]);
            }
        }
        return _statement;
    }

    private LiveData<List<MusicInfoEntity>> entitiesLiveData(final RoomSQLiteQuery _statement) {
        // The callable runs again whenever LocalMusicInfo changes while the LiveData is observed;
        // false means the query is not run in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"LocalMusicInfo"}, false, new Callable<List<MusicInfoEntity>>() {
            @Override
            public List<MusicInfoEntity> call() throws Exception {
                return readEntities(_statement);
            }

            @Override
            protected void finalize() {
                // The same query serves every re-run, so it is released only when the callable
                // itself is finalized.
                _statement.release();
            }
        });
    }

    private LiveData<List<String>> stringsLiveData(final RoomSQLiteQuery _statement) {
        return __db.getInvalidationTracker().createLiveData(new String[]{"LocalMusicInfo"}, false, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                return readStrings(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    private List<String> readStrings(RoomSQLiteQuery _statement) {
        // Reads with no cursor copy and no cancellation signal. The cursor is closed in finally
        // even when reading fails.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL in the first column becomes a null element; for example, tracks with no
                // album add one null entry to the album list.
                _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    private List<MusicInfoEntity> readEntities(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop; a missing column throws
            // instead of reading the wrong one.
            final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "musicId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
            final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
            final int _cursorIndexOfAlbumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "albumUrl");
            final int _cursorIndexOfIsAsset = CursorUtil.getColumnIndexOrThrow(_cursor, "isAsset");
            final List<MusicInfoEntity> _result = new ArrayList<MusicInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MusicInfoEntity _item = new MusicInfoEntity();
                _item.rowid = _cursor.getLong(_cursorIndexOfRowid);
                _item.musicId = _cursor.getLong(_cursorIndexOfMusicId);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                _item.album = _cursor.getString(_cursorIndexOfAlbum);
                _item.artist = _cursor.getString(_cursorIndexOfArtist);
                _item.albumUrl = _cursor.getString(_cursorIndexOfAlbumUrl);
                _item.isAsset = _cursor.getInt(_cursorIndexOfIsAsset) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
