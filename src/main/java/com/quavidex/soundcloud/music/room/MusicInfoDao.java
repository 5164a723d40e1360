/*
 * Declares Room operations on the LocalMusicInfo table: writes, a full clear, and reads. The
 * LiveData reads re-emit whenever the table changes, while the Sync variants return plain lists
 * and block the caller. The list and grouping queries keep only rows with a non-null url and a
 * duration above 30,000 ms, matching the scan filter. The by-album and by-artist lookups do not
 * apply that filter.
 */
package com.quavidex.soundcloud.music.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MusicInfoDao {
    @Insert
    void insert(List<MusicInfoEntity> musicInfoEntityList);

    @Delete
    void delete(MusicInfoEntity... musicInfoEntities);

    @Update
    void update(MusicInfoEntity... musicInfoEntities);

    @Query("DELETE FROM LocalMusicInfo")
    void deleteAll();

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite yields.
     */
    @Query("SELECT *  FROM LocalMusicInfo WHERE url is NOT null and duration > 30000")
    LiveData<List<MusicInfoEntity>> getAll();

    /**
     * GROUP BY leaves one row per distinct album. Albums are sorted descending here, while artists
     * below are sorted ascending.
     */
    @Query("SELECT album FROM LocalMusicInfo WHERE url is NOT null and duration > 30000 GROUP BY album ORDER BY album DESC")
    LiveData<List<String>> getAlbum();

    @Query("SELECT *  FROM LocalMusicInfo WHERE album = :album ")
    LiveData<List<MusicInfoEntity>> getListByAlbum(String album);

    @Query("SELECT artist FROM LocalMusicInfo WHERE url is NOT null and duration > 30000 GROUP BY artist ORDER BY artist ASC")
    LiveData<List<String>> getArtist();

    @Query("SELECT *  FROM LocalMusicInfo WHERE artist = :singer ")
    LiveData<List<MusicInfoEntity>> getListByArtist(String singer);

    @Query("SELECT album FROM LocalMusicInfo WHERE url is NOT null and duration > 30000 GROUP BY album ORDER BY album DESC")
    List<String> getAlbumSync();

    @Query("SELECT *  FROM LocalMusicInfo WHERE album = :album ")
    List<MusicInfoEntity> getListByAlbumSync(String album);
}
