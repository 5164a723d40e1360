/*
 * Drives a player-detail screen on top of the shared player state, adding playback position and
 * percentage, seeking, volume and play-mode control. The position values come from polling the
 * delegate once a second while playing. The base class's callbacks start that poll on play and
 * stop it on pause, stop, completion or error, and clearing the ViewModel stops it too.
 */
package com.quavidex.soundcloud.music.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.music.constants.ConstantsMusic;
import com.quavidex.soundcloud.music.constants.PlayMode;
import com.quavidex.soundcloud.music.constants.PlayerState;
import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MusicDetailVm extends MusicStateVM {

    public MusicDetailVm(MusicPlatformDelegate musicPlatformDelegate) {
        super(musicPlatformDelegate);
        // Seed both position values so the screen shows the current spot even while paused.
        curPositionLiveData.postValue(getCurPosition());
        curPositionPercentLiveData.postValue(getCurPositionPercent());
        // The base constructor has already set the player state with setValue, so this read sees
        // it; if playback is under way, polling starts here because no play callback will arrive
        // for it.
        if (playerStateMutableLiveData.getValue() == PlayerState.STATE_PLAYING) {
            onStart();
        }
    }

    @Override
    protected void onCleared() {
        // The timer is disposed before the base unregisters the listener, so no further ticks post
        // after clearing.
        stopPositionTimer();
        super.onCleared();
    }

    MutableLiveData<Integer> curPositionLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> curPositionPercentLiveData = new MutableLiveData<>();

    /**
     * Maps the UI enum to the delegate's int constant; null or any other value sends nothing.
     */
    public void setPlayMode(PlayMode playMode) {
        if (playMode == PlayMode.MODE_RANDOM) {
            musicPlatformDelegate.setPlayMode(ConstantsMusic.MODE_RANDOM);
        } else if (playMode == PlayMode.MODE_SINGLE) {
            musicPlatformDelegate.setPlayMode(ConstantsMusic.MODE_SINGLE);
        } else if (playMode == PlayMode.MODE_ORDER) {
            musicPlatformDelegate.setPlayMode(ConstantsMusic.MODE_ORDER);
        }
    }

    public MutableLiveData<Integer> getCurPositionLiveData() {
        return curPositionLiveData;
    }

    public MutableLiveData<Integer> getCurPositionPercentLiveData() {
        return curPositionPercentLiveData;
    }

    /**
     * Clamps the reported position to the duration, e.g. 125000 with a duration of 120000 gives
     * 120000; the long duration is cast to int first.
     */
    private int getCurPosition() {
        int pos = musicPlatformDelegate.getCurMusicPositionCommand();
        int duration = (int) getDuration();
        if (pos > duration)
            pos = duration;
        return pos;
    }

    private int getCurPositionPercent() {
        int percent = 0;
        // A zero duration yields 0 instead of a float division by zero; e.g. 30000 of 120000 gives
        // 25.
        if (getDuration() != 0) {
            percent = (int) (getCurPosition() * 1.0f / getDuration() * 100.0f);
        }
        return percent;
    }

    private int getCurPositionPercent(int progress) {
        int percent = 0;
        if (getDuration() != 0) {
            percent = (int) (progress * 1.0f / getDuration() * 100.0f);
        }
        return percent;
    }

    /**
     * Takes a 0–100 percentage, turns it into a position in the duration's units, seeks and posts
     * both values; e.g. 50 of 240000 gives 120000, which maps back to 50.
     */
    public void setCurPosition(int percent) {
        percent = (int) (percent / 100f * getDuration());
        musicPlatformDelegate.setCurPositionCommand(percent);
        curPositionLiveData.postValue(percent);
        curPositionPercentLiveData.postValue(getCurPositionPercent(percent));
    }

    public long getDuration() {
        return musicPlatformDelegate.getMusicDurationCommand();
    }

    private Disposable positionTimer;

    /**
     * The delegate's float volume times 100, truncated, e.g. 0.755 gives 75; setVolume divides by
     * 100 the other way.
     */
    public int getVolume() {
        return (int) (musicPlatformDelegate.getVolume() * 100f);
    }

    public void setVolume(int volume) {
        musicPlatformDelegate.setVolume(volume / 100f);
    }

    @Override
    void onStart() {
        super.onStart();
        stopPositionTimer();
        // interval emits on RxJava's computation scheduler by default, hence postValue; the stop
        // call just before keeps a single timer running.
        positionTimer = Flowable.interval(1, 1, TimeUnit.SECONDS).subscribe(aLong -> {
            curPositionLiveData.postValue(getCurPosition());
            curPositionPercentLiveData.postValue(getCurPositionPercent());
        });
    }

    @Override
    void onPause() {
        super.onPause();
        stopPositionTimer();
    }

    @Override
    void onStop() {
        super.onStop();
        stopPositionTimer();
    }

    @Override
    void onComplete() {
        super.onComplete();
        stopPositionTimer();
    }

    @Override
    void onError() {
        super.onError();
        stopPositionTimer();
    }

    /**
     * Disposes at most once and nulls the field, so every lifecycle hook can call it without
     * checks.
     */
    private void stopPositionTimer() {
        if (null != positionTimer) {
            positionTimer.dispose();
            positionTimer = null;
        }
    }
}
