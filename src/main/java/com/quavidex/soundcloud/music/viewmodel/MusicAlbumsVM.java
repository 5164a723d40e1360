/*
 * View model for the album grid. getAlbumInfoList reads every album name on a background thread
 * and pairs each name with a cover URL from that album's first track. It then posts the list into
 * albumInfoList and returns that same MutableLiveData on every call, so each call re-queries and
 * replaces the value all observers see.
 */
package com.quavidex.soundcloud.music.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.music.bean.AlbumInfoBean;
import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑
 */
public class MusicAlbumsVM extends MusicStateVM {

    DatabaseHelper databaseHelper;

    /**
     * Starts with no value, so observers get nothing until the first background query posts.
     */
    MutableLiveData<List<AlbumInfoBean>> albumInfoList = new MutableLiveData<>();

    public MusicAlbumsVM(DatabaseHelper databaseHelper, MusicPlatformDelegate musicPlatformDelegate) {
        super(musicPlatformDelegate);
        this.databaseHelper = databaseHelper;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public LiveData<List<AlbumInfoBean>> getAlbumInfoList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AlbumInfoBean> queryAlbumList = new ArrayList<>();
                // The blocking DAO calls run on this worker thread, and a null name list posts an
                // empty list rather than null.
                List<String> albumNames = databaseHelper.getMusicInfoDatabase().musicInfoDao().getAlbumSync();
                if (albumNames != null) {
                    for (int i = 0; i < albumNames.size(); i++) {
                        String picByAlbum = getAlbumPic(albumNames.get(i));
                        AlbumInfoBean albumInfoBean = new AlbumInfoBean();
                        albumInfoBean.setAlbumName(albumNames.get(i));
                        albumInfoBean.setAlbumPic(picByAlbum);
                        queryAlbumList.add(albumInfoBean);
                    }
                }
                // postValue is needed off the main thread, and three album names give one update
                // holding three beans in query order.
                albumInfoList.postValue(queryAlbumList);
            }
        }).start();
        return albumInfoList;
    }

    /**
     * 根据专辑名称获取专辑图片
     */
    private String getAlbumPic(String albumName) {
        // Stays null when the album has no tracks, so that bean's picture is null; otherwise it
        // takes the albumUrl of the first row the query returns.
        String albumPic = null;
        List<MusicInfoEntity> musicInfoEntityList = databaseHelper.getMusicInfoDatabase().musicInfoDao().getListByAlbumSync(albumName);
        if (musicInfoEntityList != null && musicInfoEntityList.size() > 0) {
            albumPic = musicInfoEntityList.get(0).getAlbumUrl();
        }
        return albumPic;
    }
}
