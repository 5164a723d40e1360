/*
 * Runs playback commands through PlayerController while keeping the playlist and current index
 * itself. It reports list and mode changes to PlayerStatusInterface. Play and start also register
 * the audio-focus listener and push the playback state plus title and artist to AudioFocusUtils;
 * resume does the same except for the listener, and pause and stop only clear the playback state.
 * The play mode is kept in MMKV under KEY_MODE and read on every next, previous and completion.
 * When PlayerController reports a finished track, playComplete picks the next index by mode and
 * plays it, unless a pending play-over flag or an asset track stops it.
 */
package com.quavidex.soundcloud.music.localmusic;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.quavidex.soundcloud.music.constants.ConstantsMusic;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;
import com.quavidex.soundcloud.music.utils.AudioFocusUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @description : 本地audio媒体服务
 */
public class LocalMusicMediaManager implements MusicPlatFormInterface {
    private static final String TAG = LocalMusicMediaManager.class.getSimpleName();
    private static final String KEY_MODE = "KEY_MODE";
    private static final String KEY_VOLUME = "KEY_VOLUME";

    Context context;
    private PlayerController mPlayerController;
    private List<MusicInfoEntity> mMusicLists = new ArrayList<>();
    /**
     * -1 until a list is played or pushed, and reset to -1 by destroyMusic.
     */
    private int musicIndex = -1;
    private MediaPlayer mediaPlayer;
    private long musicDuration;
    private PlayerStatusInterface playerStatusInterface;
    private int playState = ConstantsMusic.MUSIC_INITIAL;
    private AudioFocusUtils audioFocusUtils;
    /**
     * One-shot flag: the next completion clears it and plays nothing further.
     */
    private boolean playOver;
    /**
     * Decides whether setPlayOver(true) pauses at once or waits for the current track to end.
     */
    private boolean immediately;

    public LocalMusicMediaManager(Context context, PlayerStatusInterface playerStatusInterface) {
        this.context = context;
        this.playerStatusInterface = playerStatusInterface;
        // playComplete is registered as the completion callback, which drives automatic advancing.
        mPlayerController = new PlayerController(context, this::playComplete);
        mPlayerController.setPlayerStatusInterface(playerStatusInterface);
        audioFocusUtils = new AudioFocusUtils(context, this);
        // Volume starts at full (1f) each time a manager is built.
        mPlayerController.setVolume(1f);
    }


    @Override
    public void playMusicCommand(List<MusicInfoEntity> musicInfoList, int index) {
        // A null list or an index outside 0..size-1 is logged and ignored, leaving the list, index
        // and playback unchanged. For example, index 3 on a three-item list is rejected.
        if (musicInfoList == null) {
            Log.e(TAG, "playMusic input list null");
            return;
        }
        if (index >= musicInfoList.size() || index < 0) {
            Log.e(TAG, "playMusic index error");
            return;
        }

        // The caller's list object is kept as is, with no copy, so later changes to it, or
        // destroyMusic's clear, act on the same list.
        mMusicLists = musicInfoList;
        musicIndex = index;

        playerStatusInterface.musicList(musicInfoList);

        mPlayerController.playMusic(musicInfoList.get(index));


        MusicInfoEntity currentMusic = mPlayerController.getMusicInfo();
        String title = currentMusic.getTitle();
        String artist = currentMusic.getArtist();

        audioFocusUtils.adjustAudioManagerListener(true);
        audioFocusUtils.updatePlaybackState(true);
        audioFocusUtils.updateMediaCenterInfo(title, artist);

    }

    @Override
    public void pushPlayList(List<MusicInfoEntity> musicInfoList, int index) {
        // Same checks as playMusicCommand. The track is handed to pushMusic without the
        // audio-focus and media-center updates that playMusicCommand makes.
        if (musicInfoList == null) {
            Log.e(TAG, "playMusic input list null");
            return;
        }
        if (index >= musicInfoList.size() || index < 0) {
            Log.e(TAG, "playMusic index error");
            return;
        }

        mMusicLists = musicInfoList;
        musicIndex = index;

        playerStatusInterface.musicList(musicInfoList);
        mPlayerController.pushMusic(musicInfoList.get(index));
    }

    @Override
    public void startMusicCommand() {
        // When the controller refuses to start, audio focus and media info are left untouched.
        boolean start = mPlayerController.start();
        if (!start) {
            return;
        }

        MusicInfoEntity currentMusic = mPlayerController.getMusicInfo();
        String title = currentMusic.getTitle();
        String artist = currentMusic.getArtist();

        audioFocusUtils.adjustAudioManagerListener(true);
        audioFocusUtils.updatePlaybackState(true);
        audioFocusUtils.updateMediaCenterInfo(title, artist);
    }

    @Override
    public void pauseMusicCommand() {
        mPlayerController.pause();
        audioFocusUtils.updatePlaybackState(false);
    }

    @Override
    public void resumeMusicCommand() {
        // Unlike startMusicCommand, this does not call adjustAudioManagerListener; it only
        // refreshes the playback state and title.
        boolean start = mPlayerController.resume();
        if (!start) {
            return;
        }

        MusicInfoEntity currentMusic = mPlayerController.getMusicInfo();
        String title = currentMusic.getTitle();
        String artist = currentMusic.getArtist();
        audioFocusUtils.updatePlaybackState(true);
        audioFocusUtils.updateMediaCenterInfo(title, artist);
    }

    @Override
    public void suspendMusicCommand() {
        mPlayerController.suspend();
    }

    @Override
    public void nextMusicCommand() {
        // With an empty list in order mode, the index goes from -1 to 0. playMusicCommand then
        // rejects index 0 against size 0, so nothing plays.
        setNextIndex();
        playMusicCommand(mMusicLists, musicIndex);
    }

    @Override
    public void preMusicCommand() {

        // Single mode steps back like order mode; only playComplete repeats the same track.
        setPreIndex();
        playMusicCommand(mMusicLists, musicIndex);
    }

    @Override
    public void stopMusic() {
        mPlayerController.stop();
        audioFocusUtils.updatePlaybackState(false);
    }

    @Override
    public void destroyMusic() {
        mPlayerController.destroyMedia();
        // This clears the list object that was last passed to play or push, in place.
        mMusicLists.clear();
        musicIndex = -1;
        audioFocusUtils.release();
    }


    @Override
    public long getMusicDurationCommand() {
        return mPlayerController.getMusicDuration();
    }

    @Override
    public MusicInfoEntity getMusicInfoCommand() {
        return mPlayerController.getMusicInfo();
    }

    @Override
    public boolean isMusicPlayingCommand() {
        return mPlayerController.isPlaying();
    }

    @Override
    public int getCurMusicPositionCommand() {
        return mPlayerController.getCurrentPosition();
    }

    @Override
    public void setCurPositionCommand(int progress) {
        mPlayerController.setCurrentPosition(progress);
    }

    @Override
    public List<MusicInfoEntity> getPlayListCommand() {
        return mMusicLists;
    }

    @Override
    public boolean hasPlayListCommand() {
        // Always reports a playlist, whatever mMusicLists holds.
        return true;
    }

    @Override
    public int getPlayMode() {
        // Defaults to MODE_ORDER when no mode has been stored.
        return MMKV.defaultMMKV().decodeInt(KEY_MODE, ConstantsMusic.MODE_ORDER);
    }

    @Override
    public void setPlayMode(int mode) {
        // Any value other than the three modes is logged, not stored, and not reported to the
        // listener.
        if (mode == ConstantsMusic.MODE_ORDER || mode == ConstantsMusic.MODE_RANDOM || mode == ConstantsMusic.MODE_SINGLE) {
            MMKV.defaultMMKV().encode(KEY_MODE, mode);
        } else {
            Log.e(TAG, "mode unknown");
            return;
        }

        if (playerStatusInterface != null) {
            playerStatusInterface.playMode(mode);
        }
    }

    @Override
    public int getPlayState() {
        return mPlayerController.getPlayState();
    }

    @Override
    public boolean theSamePlayMusic(MusicInfoEntity musicInfoEntity) {
        // Returns false when nothing is loaded or the loaded URL is empty. Otherwise tracks match
        // by URL alone.
        MusicInfoEntity musicInfo = mPlayerController.getMusicInfo();
        if (musicInfo == null) {
            return false;
        }
        String lastPlayMusicUrl = musicInfo.getUrl();
        if (TextUtils.isEmpty(lastPlayMusicUrl)) {
            return false;
        }
        return lastPlayMusicUrl.equals(musicInfoEntity.getUrl());
    }

    @Override
    public int musicIndex() {
        return musicIndex;
    }

    @Override
    public void setVolume(float volume) {
        mPlayerController.setVolume(volume);
    }

    @Override
    public float getVolume() {
        return mPlayerController.getVolume();
    }

    /**
     * In order and single mode the index steps back and wraps: index 0 in a five-track list
     * becomes 4. In random mode a uniform index in 0..size-1 is drawn, which may be the current
     * one. An empty list leaves random mode unchanged.
     */
    protected void setPreIndex() {
        int playMode = MMKV.defaultMMKV().decodeInt(KEY_MODE, ConstantsMusic.MODE_ORDER);
        if (playMode == ConstantsMusic.MODE_ORDER) {
            --musicIndex;
            if (musicIndex < 0) {
                musicIndex = mMusicLists.size() - 1;
            }
        } else if (playMode == ConstantsMusic.MODE_SINGLE) {
            --musicIndex;
            if (musicIndex < 0) {
                musicIndex = mMusicLists.size() - 1;
            }
        } else if (playMode == ConstantsMusic.MODE_RANDOM) {
            if (mMusicLists.size() > 0) {
                musicIndex = new Random().nextInt(mMusicLists.size());
            }
        }
    }

    /**
     * In order and single mode the index steps forward and wraps: index 4 in a five-track list
     * becomes 5, which is past 4, so it resets to 0. Random mode draws as in setPreIndex.
     */
    protected void setNextIndex() {
        int playMode = MMKV.defaultMMKV().decodeInt(KEY_MODE, ConstantsMusic.MODE_ORDER);
        if (playMode == ConstantsMusic.MODE_ORDER) {
            ++musicIndex;
            if (musicIndex > mMusicLists.size() - 1) {
                musicIndex = 0;
            }
        } else if (playMode == ConstantsMusic.MODE_SINGLE) {
            ++musicIndex;
            if (musicIndex > mMusicLists.size() - 1) {
                musicIndex = 0;
            }
        } else if (playMode == ConstantsMusic.MODE_RANDOM) {
            if (mMusicLists.size() > 0) {
                musicIndex = new Random().nextInt(mMusicLists.size());
            }
        }
    }

    private void playComplete() {
        // A pending play-over is consumed here, so playback stops after exactly this one track.
        if (playOver) {
            playOver = false;
            return;
        }
        MusicInfoEntity currentMusic = getMusicInfoCommand();
        // Asset tracks end without advancing to another item.
        if (currentMusic.isAsset()) {
            return;
        }
        Log.e("wch", "playComplete:" + musicIndex);
        int currentMode = MMKV.defaultMMKV().decodeInt(KEY_MODE, ConstantsMusic.MODE_ORDER);
        Log.e("wch", "playComplete mode:" + currentMode);
        // Single mode changes neither branch's index, so the same track is played again below.
        if (currentMode == ConstantsMusic.MODE_ORDER) {
            ++musicIndex;
            if (musicIndex > mMusicLists.size() - 1) {
                musicIndex = 0;
            }
        } else if (currentMode == ConstantsMusic.MODE_RANDOM) {
            if (mMusicLists.size() > 0) {
                musicIndex = new Random().nextInt(mMusicLists.size());
            }
        }
        Log.e("wch", "playComplete:" + musicIndex);
        playMusicCommand(mMusicLists, musicIndex);
    }

    @Override
    public void setPlayOver(boolean isPlayOver) {
        // When immediately is set, true pauses playback now and leaves playOver untouched.
        // Otherwise playOver takes the value: true stops the next completion instead of
        // advancing, false cancels that.
        if (immediately && isPlayOver) {
            pauseMusicCommand();
        } else {
            playOver = isPlayOver;
        }
    }

    @Override
    public void setImmediately(boolean isImmediately) {
        // Only affects later setPlayOver calls; a play-over already set is not acted on here.
        immediately = isImmediately;
    }
}
