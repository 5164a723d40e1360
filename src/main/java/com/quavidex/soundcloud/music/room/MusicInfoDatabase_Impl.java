/*
 * Builds the Room database behind a single table, LocalMusicInfo, and hands out its one
 * data-access object. createOpenHelper wraps a RoomOpenHelper delegate. On first creation the
 * delegate makes the table, a unique index on url and the identity row. On each open it checks the
 * on-disk schema against the expected columns and index, and it passes create, open and
 * destructive-migration events on to any registered callbacks. The invalidation tracker watches
 * the same table, clearAllTables empties it in a transaction, and musicInfoDao lazily builds one
 * shared DAO bound to this database.
 */
package com.quavidex.soundcloud.music.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MusicInfoDatabase_Impl extends MusicInfoDatabase {
    /**
     * Cached DAO. It is volatile so that a thread reading it outside the lock in musicInfoDao sees
     * a fully built instance once another thread has assigned it.
     */
    private volatile MusicInfoDao _musicInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 goes to the delegate. The two hash strings after it are the identity
        // hash, written into room_master_table, and the legacy hash, which RoomOpenHelper checks
        // on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalMusicInfo` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `musicId` INTEGER NOT NULL, `title` TEXT, `url` TEXT, `duration` INTEGER NOT NULL, `album` TEXT, `artist` TEXT, `albumUrl` TEXT, `isAsset` INTEGER NOT NULL)");
                // Two rows with the same non-null url cannot both be stored. Because the column is
                // nullable, SQLite still accepts several rows whose url is NULL.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LocalMusicInfo_url` ON `LocalMusicInfo` (`url`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed key 42 with INSERT OR REPLACE means repeated runs overwrite the same
                // identity row instead of adding more.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1520227616aff3418f991db2d395afe')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `LocalMusicInfo`");
                // The table is dropped before the callbacks are told the migration was
                // destructive, so they already see it gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the opened handle before the tracker is set up and before user callbacks
                // run, so both can reach the database through this instance.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before migration steps and clears FTS sync triggers; this schema declares
                // no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of the table. Each Column holds name, type affinity, NOT NULL
                // flag and primary-key position: 1 for rowid, 0 for the rest. Nullable columns
                // such as title and url carry false.
                final HashMap<String, TableInfo.Column> _columnsLocalMusicInfo = new HashMap<String, TableInfo.Column>(9);
                _columnsLocalMusicInfo.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalMusicInfo.put("musicId", new TableInfo.Column("musicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalMusicInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalMusicInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalMusicInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalMusicInfo.put("album", new TableInfo.Column("album", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalMusicInfo.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalMusicInfo.put("albumUrl", new TableInfo.Column("albumUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalMusicInfo.put("isAsset", new TableInfo.Column("isAsset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalMusicInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalMusicInfo = new HashSet<TableInfo.Index>(1);
                _indicesLocalMusicInfo.add(new TableInfo.Index("index_LocalMusicInfo_url", true, Arrays.asList("url")));
                final TableInfo _infoLocalMusicInfo = new TableInfo("LocalMusicInfo", _columnsLocalMusicInfo, _foreignKeysLocalMusicInfo, _indicesLocalMusicInfo);
                // Reads the live table's columns, foreign keys and indices and compares the whole
                // structure. Any difference, such as a missing url index or a column that became
                // nullable, fails validation and puts both descriptions in the message.
                final TableInfo _existingLocalMusicInfo = TableInfo.read(_db, "LocalMusicInfo");
                if (!_infoLocalMusicInfo.equals(_existingLocalMusicInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalMusicInfo(com.quavidex.soundcloud.music.room.MusicInfoEntity).\n"
                            + " Expected:\n" + _infoLocalMusicInfo + "\n"
                            + " Found:\n" + _existingLocalMusicInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e1520227616aff3418f991db2d395afe", "9730950242cc3044213fb96d1e57c5ed");
        // The platform helper gets the configured file name and the callback above. The factory in
        // the configuration chooses the concrete SQLite implementation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and only LocalMusicInfo is
        // observed for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocalMusicInfo");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // delete, checkpoint and VACUUM below block on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LocalMusicInfo`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if the delete throws. The transaction ends first, then a full WAL
            // checkpoint writes the log back into the main file. VACUUM runs only when no outer
            // transaction is open, since SQLite rejects it inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MusicInfoDao musicInfoDao() {
        // Double-checked locking. The unlocked read covers the common case, and the second null
        // check under the lock stops two racing threads from each building a DAO.
        if (_musicInfoDao != null) {
            return _musicInfoDao;
        } else {
            synchronized (this) {
                if(_musicInfoDao == null) {
                    _musicInfoDao = new MusicInfoDao_Impl(this);
                }
                return _musicInfoDao;
            }
        }
    }
}
