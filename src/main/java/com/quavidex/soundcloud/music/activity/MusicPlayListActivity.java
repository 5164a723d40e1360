/*
 * Lists the playlist held by MusicPlaylistVM and lets the user play all of it, while
 * LocalMusicPlayListVM loads device audio once read permission is present. The playlist view model
 * is created before the adapter needs it, and the local one is created in initVM before
 * checkMusicData uses it. LiveData from the playlist view model replaces the list and count,
 * refreshes rows on playback changes and scrolls to the current track.
 */
package com.quavidex.soundcloud.music.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityMusicPlaylistBinding;
import com.quavidex.soundcloud.main.utils.AppUtils;
import com.quavidex.soundcloud.music.adapter.ArtistListAdapter;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;
import com.quavidex.soundcloud.music.viewmodel.LocalMusicPlayListVM;
import com.quavidex.soundcloud.music.viewmodel.MusicPlaylistVM;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * <pre>
 * desc   : 播放列表界面
 * </pre>
 */
@AndroidEntryPoint
public class MusicPlayListActivity extends Hilt_MusicPlayListActivity {

    MusicPlaylistVM musicPlayListVM;
    LocalMusicPlayListVM localMusicPlayListVM;
    ArtistListAdapter artistListAdapter;
    /**
     * Replaced by the list each LiveData update delivers; it starts empty, so Play All does
     * nothing until data arrives.
     */
    List<MusicInfoEntity> musicList = new ArrayList<>();

    @Override
    protected ActivityMusicPlaylistBinding getViewBinding() {
        return ActivityMusicPlaylistBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(@Nullable Bundle savedInstanceState) {
        // Must come before initUI, which passes this view model into the adapter.
        musicPlayListVM = new ViewModelProvider(this).get(MusicPlaylistVM.class);

        initUI();
        initListener();
        initVM();
        checkMusicData();
    }

    private void initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        binding.layTitle.tvTitle.setText(getString(R.string.music));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rcvArtistList.setLayoutManager(layoutManager);
        artistListAdapter = new ArtistListAdapter(musicPlayListVM);
        binding.rcvArtistList.setAdapter(artistListAdapter);
    }


    private void initListener() {
        binding.layTitle.btnLeft.setOnClickListener(v -> finish());
        binding.layPlayAll.setOnClickListener(v -> {
            if (musicList.size() == 0) {
                return;
            }
            musicPlayListVM.startPlay(musicList);
        });
    }

    private void initVM() {
        localMusicPlayListVM = new ViewModelProvider(this).get(LocalMusicPlayListVM.class);
        musicPlayListVM.getMusicListMutableLiveData().observe(this, musicInfoEntities -> {
            // The update is taken as non-null, since its size is read for the count text.
            musicList = musicInfoEntities;
            artistListAdapter.updatePlayList(musicInfoEntities);
            binding.tvNum.setText(getString(R.string.music_num_d, musicInfoEntities.size()));
        });

        musicPlayListVM.getPlayerStateMutableLiveData().observe(this, playerState -> {
            // Rows are redrawn on play, pause and completion so they can reflect the new state;
            // stop and error leave them as they are.
            switch (playerState) {
                case STATE_PLAYING:
                case STATE_PAUSE:
                case STATE_COMPLETED: {
                    artistListAdapter.notifyDataSetChanged();
                }
                break;
            }
        });

        musicPlayListVM.getMusicInfoMutableLiveData().observe(this, musicInfoEntity -> {
            if (musicInfoEntity != null) {
                scrollPosition();
            }
        });
    }

    private void scrollPosition() {
        // Jumps without animation to the index the view model reports as current.
        binding.rcvArtistList.scrollToPosition(musicPlayListVM.getIndex());
    }

    /**
     * 请求读取外存储器权限
     */
    public void requestPermissions() {
        // Android 13 and later ask for the audio media permission, and older versions ask for both
        // storage permissions. RxPermissions emits true only when every requested one is granted,
        // and a refusal loads nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = new String[]{Manifest.permission.READ_MEDIA_AUDIO};
            new RxPermissions(this).request(permissions).subscribe(granted -> {
                if (granted) {
                    localMusicPlayListVM.insertAllMusicData(getApplicationContext());
                }
            });
        } else {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            new RxPermissions(this).request(permissions).subscribe(granted -> {
                if (granted) {
                    localMusicPlayListVM.insertAllMusicData(getApplicationContext());
                }
            });
        }
    }

    /**
     * 检查本地音乐列表
     */
    private void checkMusicData() {
        // With the permissions already held, loading starts at once without prompting.
        if (AppUtils.checkPermissionAllGet(this)) {
            localMusicPlayListVM.insertAllMusicData(getApplicationContext());
        } else {
            requestPermissions();
        }
    }

}
