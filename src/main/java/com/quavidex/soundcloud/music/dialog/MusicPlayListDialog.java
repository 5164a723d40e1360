/*
 * Shows the shared playlist in a dialog whose MusicPlaylistVM is scoped to the activity, so the
 * list, current track and player state are the ones the host activity sees. initAllMembersData
 * wires the adapter, click handlers and observers, then calls checkMusicData. That loads local
 * audio through a dialog-scoped LocalMusicPlayListVM, asking for storage or media-audio permission
 * first when it is not yet held. Each observed list replaces musicList, which the play-all button
 * passes to startPlay.
 */
package com.quavidex.soundcloud.music.dialog;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.DialogMusicPlaylistBinding;
import com.quavidex.soundcloud.main.utils.AppUtils;
import com.quavidex.soundcloud.music.adapter.DialogMusicListAdapter;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;
import com.quavidex.soundcloud.music.viewmodel.LocalMusicPlayListVM;
import com.quavidex.soundcloud.music.viewmodel.MusicPlaylistVM;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class MusicPlayListDialog extends Hilt_MusicPlayListDialog {

    DialogMusicListAdapter mAdapter;
    MusicPlaylistVM musicPlayListVM;

    /**
     * Empty until the first list emission arrives; while it is empty, play-all does nothing.
     */
    List<MusicInfoEntity> musicList = new ArrayList<>();

    LocalMusicPlayListVM localMusicPlayListVM;

    @Override
    protected DialogMusicPlaylistBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogMusicPlaylistBinding.inflate(inflater, container, false);
    }

    /**
     * The order matters. initUI must create mAdapter before the observers in initVM use it, and
     * initVM must create localMusicPlayListVM before checkMusicData calls it.
     */
    @Override
    protected void initAllMembersData(@NonNull View view, @Nullable Bundle bundle) {
        musicPlayListVM = new ViewModelProvider(requireActivity()).get(MusicPlaylistVM.class);
        initUI();
        initListener();
        initVM();
        checkMusicData();
    }

    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        bindView.rcvArtistList.setLayoutManager(linearLayoutManager);
        mAdapter = new DialogMusicListAdapter(musicPlayListVM);
        bindView.rcvArtistList.setAdapter(mAdapter);
    }

    private void initListener() {
        bindView.layPlayAll.setOnClickListener(v -> {
            if (musicList.size() == 0) {
                return;
            }
            musicPlayListVM.startPlay(musicList);
        });

        bindView.vClose.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void initVM() {
        // Scoped to the dialog, unlike musicPlayListVM, so it is recreated each time the dialog is
        // created.
        localMusicPlayListVM = new ViewModelProvider(this).get(LocalMusicPlayListVM.class);
        musicPlayListVM.getMusicListMutableLiveData().observe(this, musicInfoEntities -> {
            musicList = musicInfoEntities;
            mAdapter.updatePlayList(musicInfoEntities);
            bindView.tvNum.setText(getString(R.string.music_num_d, musicInfoEntities.size()));
        });

        // Other states, such as buffering or error, leave the rows as they are; these three redraw
        // every row against the new state.
        musicPlayListVM.getPlayerStateMutableLiveData().observe(this, state -> {
            switch (state) {
                case STATE_PLAYING:
                case STATE_PAUSE:
                case STATE_COMPLETED:
                    mAdapter.notifyDataSetChanged();
                    break;
            }

        });

        // A null track, for example before anything has been loaded, skips the scroll.
        musicPlayListVM.getMusicInfoMutableLiveData().observe(this, musicInfo -> {
            if (musicInfo!=null){
                scrollPosition();
            }
        });
    }

    private void scrollPosition() {
        // Scrolls to the view model's current index, so the playing row is brought into view when
        // the track changes.
        bindView.rcvArtistList.scrollToPosition(musicPlayListVM.getIndex());
    }

    public void requestPermissions() {
        // On API 33 and above only READ_MEDIA_AUDIO is requested; older versions ask for external
        // storage read and write. The music is loaded only when the request is granted. A denial
        // leaves the list as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permission = new String[]{
                    Manifest.permission.READ_MEDIA_AUDIO,
            };
            RxPermissions rxPermission = new RxPermissions(requireActivity());
            rxPermission.request(permission).subscribe(granted -> {
                if (granted) {
                    localMusicPlayListVM.insertAllMusicData(requireActivity());
                }
            });
        } else {
            String[] permission = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            RxPermissions rxPermission = new RxPermissions(requireActivity());
            rxPermission.request(permission).subscribe(granted -> {
                if (granted) {
                    localMusicPlayListVM.insertAllMusicData(requireActivity());
                }
            });
        }

    }

    private void checkMusicData() {
        if (AppUtils.checkPermissionAllGet(requireActivity())) {
            // The permission is already held, so the load runs at once with the application
            // context and no prompt is shown.
            localMusicPlayListVM.insertAllMusicData(requireActivity().getApplicationContext());
        } else {
            requestPermissions();
        }
    }

}
