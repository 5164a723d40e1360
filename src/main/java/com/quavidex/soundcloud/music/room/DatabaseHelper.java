/*
 * Builds the Room database "localMusic-db" when constructed and keeps it in a static field, so
 * every helper shares the most recently built one. insertAllLocalMusic scans the device's
 * MediaStore audio collection and drops unusable entries. It then replaces every row of the music
 * table with what is left and hands the same list to the MusicPlatformDelegate as a playlist. A
 * per-instance flag makes that scan run at most once per helper.
 */
package com.quavidex.soundcloud.music.room;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DatabaseHelper {
    private MusicPlatformDelegate musicPlatformDelegate;
    /**
     * Set before any work is done, so a second call returns at once even if the first one stopped
     * early on a null cursor.
     */
    private boolean hasInsertAllMusic = false;

    @Inject
    public DatabaseHelper(Context context,MusicPlatformDelegate musicPlatformDelegate){
        musicInfoDatabase= Room.databaseBuilder(context, MusicInfoDatabase.class, "localMusic-db")
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }
                })
                .build();

        this.musicPlatformDelegate = musicPlatformDelegate;
    }

    /**
     * Static, so each new DatabaseHelper overwrites the reference that getMusicInfoDatabase
     * returns for all of them.
     */
    private static volatile MusicInfoDatabase musicInfoDatabase;

    @Inject
    public MusicInfoDatabase getMusicInfoDatabase() {
        return musicInfoDatabase;
    }

    /**
     * The builder does not enable main-thread queries, so Room rejects the deleteAll and insert
     * calls here if this runs on the main thread.
     */
    public void insertAllLocalMusic(Context context) {
        if (hasInsertAllMusic) return;
        hasInsertAllMusic = true;

        // Clearing first means the table holds only what this scan finds, instead of adding to
        // rows from an earlier scan.
        musicInfoDatabase.musicInfoDao().deleteAll();
        Cursor cursor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, "title ASC");
        } else {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, "title COLLATE LOCALIZED ASC");
        }
        // The table is already empty at this point, so a failed query leaves no rows and pushes no
        // playlist.
        if (cursor == null) return;
        List<MusicInfoEntity> musicInfoEntityList = new ArrayList<>();
        while (cursor.moveToNext()) {
            long musicId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));//专辑ID
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));//标题
            long duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));//时长
            String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));//艺术家
            String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));//文件路径
            // For example, a 25,000 ms track or a path with no dot is skipped, while a 31,000 ms
            // ".mp3" file is kept.
            if (url == null || url.endsWith(".mp4") || !url.contains(".") || duration <= 30000)//无效路径、mp4 或时长不超过 30 秒则过滤
                continue;
            MusicInfoEntity musicInfoEntity = new MusicInfoEntity();
            musicInfoEntity.setMusicId(musicId);
            musicInfoEntity.setTitle(title);
            musicInfoEntity.setUrl(url);//此处的url为歌曲真实路径
            musicInfoEntity.setDuration(duration);
            musicInfoEntity.setArtist(artist);
            musicInfoEntity.setAlbum(album);

            Uri uri = Uri.parse("content://media/external/audio/albumart");
            Uri albumArtUri = ContentUris.withAppendedId(uri, albumId);
            // 通过content://media/external/audio/albumart/#要加载的url可以获得专辑封面
            musicInfoEntity.setAlbumUrl(albumArtUri.toString());
            musicInfoEntityList.add(musicInfoEntity);
        }
        cursor.close();
        musicInfoDatabase.musicInfoDao().insert(musicInfoEntityList);
        // Pushes the same list that was stored, even when every track was filtered out and the
        // list is empty.
        musicPlatformDelegate.pushPlayList(musicInfoEntityList,0);
    }

}
