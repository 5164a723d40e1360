package com.quavidex.soundcloud.music.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavidex.soundcloud.music.constants.ConstantsMusic;
import com.quavidex.soundcloud.music.constants.PlayMode;
import com.quavidex.soundcloud.music.constants.PlayerState;
import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.localmusic.PlayerStatusInterface;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;

import java.util.List;

/**
 * Turns the player delegate's callbacks and queries into LiveData for the UI and forwards UI
 * commands back to it. The constructor registers a listener, then snapshots the current track,
 * playlist, play mode and state with setValue, so it must run on the main thread; later callbacks
 * use postValue. onCleared removes the listener. The play, pause, stop, completion and error
 * callbacks also call empty hooks that subclasses override, for example to run a position timer.
 */
public class MusicStateVM extends ViewModel {

    MutableLiveData<PlayerState> playerStateMutableLiveData = new MutableLiveData<>();
    MutableLiveData<MusicInfoEntity> musicInfoMutableLiveData = new MutableLiveData<>();
    MutableLiveData<List<MusicInfoEntity>> musicListMutableLiveData = new MutableLiveData<>();
    MutableLiveData<PlayMode> playModeMutableLiveData = new MutableLiveData<>();

    PlayerStatusInterface musicStatusInterface;
    MusicPlatformDelegate musicPlatformDelegate;

    public MusicStateVM(MusicPlatformDelegate musicPlatformDelegate) {

        // Each callback maps one player event to a posted state or data value; only play, pause,
        // completed, stop and error also run a hook.
        musicStatusInterface = new PlayerStatusInterface() {
            @Override
            public void musicPreparing() {
                playerStateMutableLiveData.postValue(PlayerState.STATE_PREPARING);
            }

            @Override
            public void musicPlay() {
                playerStateMutableLiveData.postValue(PlayerState.STATE_PLAYING);
                onStart();
            }

            @Override
            public void musicPause() {
                playerStateMutableLiveData.postValue(PlayerState.STATE_PAUSE);
                onPause();
            }

            @Override
            public void musicBuffering() {
                playerStateMutableLiveData.postValue(PlayerState.STATE_BUFFERING);
            }

            @Override
            public void musicCompleted(MusicInfoEntity musicInfoEntity) {
                playerStateMutableLiveData.postValue(PlayerState.STATE_COMPLETED);
                onComplete();
            }

            @Override
            public void musicStop() {
                playerStateMutableLiveData.postValue(PlayerState.STATE_STOP);
                onStop();
            }

            @Override
            public void musicRelease() {
                // Release maps to STATE_IDLE, the same value the delegate's initial state maps to.
                playerStateMutableLiveData.postValue(PlayerState.STATE_IDLE);
            }

            @Override
            public void musicError() {
                playerStateMutableLiveData.postValue(PlayerState.STATE_ERROR);
                onError();
            }

            @Override
            public void playerInfo(MusicInfoEntity musicInfo) {
                musicInfoMutableLiveData.postValue(musicInfo);
            }

            @Override
            public void musicList(List<MusicInfoEntity> list) {
                musicListMutableLiveData.postValue(list);
            }

            @Override
            public void playMode(int mode) {
                // Unknown mode ints fall back to MODE_ORDER through transformPlayMode.
                playModeMutableLiveData.postValue(transformPlayMode(mode));
            }
        };
        // The field is set before the listener is registered, so callbacks that reach the hooks
        // find the delegate in place.
        this.musicPlatformDelegate = musicPlatformDelegate;
        // 注册状态监听
        musicPlatformDelegate.addStatusListener(musicStatusInterface);
        MusicInfoEntity musicInfoEntity = musicPlatformDelegate.getMusicInfoCommand();
        // setValue makes the values readable through getValue as soon as the constructor returns;
        // MusicDetailVm relies on this for the player state.
        musicInfoMutableLiveData.setValue(musicInfoEntity);

        List<MusicInfoEntity> musicInfoEntities = musicPlatformDelegate.getPlayListCommand();
        musicListMutableLiveData.setValue(musicInfoEntities);

        // 播放模式初始化
        int playMode = musicPlatformDelegate.getPlayMode();
        playModeMutableLiveData.setValue(transformPlayMode(playMode));
        // 播放状态
        int playState = musicPlatformDelegate.getPlayState();
        playerStateMutableLiveData.setValue(transformPlayState(playState));

    }

    @Override
    protected void onCleared() {
        // 取消注册 释放资源
        musicPlatformDelegate.removeStatusListener(musicStatusInterface);
        // Pairs with addStatusListener in the constructor, so a cleared ViewModel stops receiving
        // player callbacks.
        super.onCleared();
    }

    public MutableLiveData<PlayerState> getPlayerStateMutableLiveData() {
        // Fields are initialised at declaration, so the null branch only runs if one was later set
        // to null.
        if (null == playerStateMutableLiveData)
            playerStateMutableLiveData = new MutableLiveData<>();
        return playerStateMutableLiveData;
    }

    public MutableLiveData<PlayMode> getPlayModeMutableLiveData() {
        if (null == playModeMutableLiveData)
            playModeMutableLiveData = new MutableLiveData<>();
        return playModeMutableLiveData;
    }

    public MutableLiveData<List<MusicInfoEntity>> getMusicListMutableLiveData() {
        if (null == musicListMutableLiveData)
            musicListMutableLiveData = new MutableLiveData<>();
        return musicListMutableLiveData;
    }

    public MutableLiveData<MusicInfoEntity> getMusicInfoMutableLiveData() {
        if (null == musicInfoMutableLiveData)
            musicInfoMutableLiveData = new MutableLiveData<>();
        return musicInfoMutableLiveData;
    }

    public boolean theSamePlayMusic(MusicInfoEntity music) {
        return musicPlatformDelegate.theSamePlayMusic(music);
    }

    public boolean isMusicPlayingCommand() {
        return musicPlatformDelegate.isMusicPlayingCommand();
    }

    public void play(List<MusicInfoEntity> musicInfoEntityList, int index) {
        // The index must be valid for the list or get throws; choosing the track already loaded
        // toggles play and pause instead of restarting it.
        if (theSamePlayMusic(musicInfoEntityList.get(index))) {
            // 同一首歌
            play();
        } else {
            musicPlatformDelegate.playMusicCommand(musicInfoEntityList, index);
        }
    }

    public void startPlay(List<MusicInfoEntity> musicInfoEntityList) {
        // Requires a non-empty list. If its first track is already loaded and playing, nothing
        // happens; otherwise the list starts from index 0, even when that same track is paused.
        if (theSamePlayMusic(musicInfoEntityList.get(0))) {
            if (!isMusicPlayingCommand()) {
                musicPlatformDelegate.playMusicCommand(musicInfoEntityList, 0);
            }
        } else {
            musicPlatformDelegate.playMusicCommand(musicInfoEntityList, 0);
        }
    }

    public void play() {
        // Decides from the last value applied to the LiveData, so a state that was posted but not
        // yet delivered is not seen; playing pauses, and any other state, null included, starts
        // playback.
        PlayerState playerState = playerStateMutableLiveData.getValue();
        if (playerState == PlayerState.STATE_PLAYING) {
            musicPlatformDelegate.pauseMusicCommand();
        } else {
            musicPlatformDelegate.startMusicCommand();
        }
    }

    public void pause() {
        musicPlatformDelegate.pauseMusicCommand();
    }

    public void next() {
        musicPlatformDelegate.nextMusicCommand();
    }

    public void previous() {
        musicPlatformDelegate.preMusicCommand();
    }

    /**
     * e.g. an unrecognised int yields MODE_ORDER, the same as ConstantsMusic.MODE_ORDER does.
     */
    private PlayMode transformPlayMode(int mode) {
        if (mode == ConstantsMusic.MODE_ORDER) {
            return PlayMode.MODE_ORDER;
        } else if (mode == ConstantsMusic.MODE_RANDOM) {
            return PlayMode.MODE_RANDOM;
        } else if (mode == ConstantsMusic.MODE_SINGLE) {
            return PlayMode.MODE_SINGLE;
        }
        return PlayMode.MODE_ORDER;
    }

    /**
     * Maps each delegate state int to one PlayerState; MUSIC_START becomes STATE_PLAYING and any
     * unknown value becomes STATE_IDLE.
     */
    private PlayerState transformPlayState(int playState) {
        if (playState == ConstantsMusic.MUSIC_INITIAL) {
            return PlayerState.STATE_IDLE;
        } else if (playState == ConstantsMusic.MUSIC_PREPARING) {
            return PlayerState.STATE_PREPARING;
        } else if (playState == ConstantsMusic.MUSIC_PREPARED) {
            return PlayerState.STATE_PREPARED;
        } else if (playState == ConstantsMusic.MUSIC_BUFFERING) {
            return PlayerState.STATE_BUFFERING;
        } else if (playState == ConstantsMusic.MUSIC_START) {
            return PlayerState.STATE_PLAYING;
        } else if (playState == ConstantsMusic.MUSIC_PAUSE) {
            return PlayerState.STATE_PAUSE;
        } else if (playState == ConstantsMusic.MUSIC_STOP) {
            return PlayerState.STATE_STOP;
        } else if (playState == ConstantsMusic.MUSIC_COMPLETED) {
            return PlayerState.STATE_COMPLETED;
        } else if (playState == ConstantsMusic.MUSIC_ERROR) {
            return PlayerState.STATE_ERROR;
        }
        return PlayerState.STATE_IDLE;
    }

    /**
     * Exposes the delegate so callers can reach commands that this ViewModel does not wrap.
     */
    public MusicPlatformDelegate getMusicPlatformDelegate() {
        return musicPlatformDelegate;
    }

    /**
     * Hook run after STATE_PLAYING is posted; empty here and overridden by subclasses.
     */
    void onStart() {

    }

    /**
     * Hook run after STATE_PAUSE is posted; empty here.
     */
    void onPause() {

    }

    /**
     * Hook run after STATE_STOP is posted; empty here.
     */
    void onStop() {

    }

    /**
     * Hook run after STATE_COMPLETED is posted; empty here.
     */
    void onComplete() {

    }

    /**
     * Hook run after STATE_ERROR is posted; empty here.
     */
    void onError() {

    }
}
