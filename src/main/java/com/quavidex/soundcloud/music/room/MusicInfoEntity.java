/*
 * Room row for one local track. Room reads and writes the public fields directly, and the getters
 * and setters only mirror them. The unique index on url allows at most one row per url, so url
 * serves as the natural key while rowid is the generated one. isAsset tells the two kinds of url
 * apart.
 */
package com.quavidex.soundcloud.music.room;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One local track of the LocalMusicInfo table; url is the file path (or "mp3/..." for assets).
 */
@Entity(tableName = "LocalMusicInfo", indices = {@Index(value = "url", unique = true)})
public class MusicInfoEntity {
    // Left at 0, SQLite assigns the next id on insert; it has no tie to musicId, which is stored
    // as given.
    @PrimaryKey(autoGenerate = true)
    public long rowid;
    public long musicId;
    public String title;
    public String url;
    public long duration;
    // Has a setter but no getter, so code reads it through the public field.
    public String album;
    public String artist;
    public String albumUrl;
    // Stored as an integer column, 1 for true and 0 for false.
    public boolean isAsset;

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public void setAlbumUrl(String albumUrl) {
        this.albumUrl = albumUrl;
    }

    public boolean isAsset() {
        return isAsset;
    }

    public void setAsset(boolean asset) {
        isAsset = asset;
    }
}
