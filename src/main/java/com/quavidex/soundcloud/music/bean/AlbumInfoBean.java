/*
 * Mutable holder for an album's name and picture string, with no checks on either value; both
 * start as null.
 */
package com.quavidex.soundcloud.music.bean;

/**
 * An album of the local library with the art URI of its first track (may be null).
 */
public class AlbumInfoBean {
    private String albumName;
    private String albumPic;

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumPic() {
        return albumPic;
    }

    public void setAlbumPic(String albumPic) {
        this.albumPic = albumPic;
    }
}
