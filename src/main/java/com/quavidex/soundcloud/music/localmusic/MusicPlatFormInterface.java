/*
 * Playback contract implemented by LocalMusicMediaManager: play or push a list at an index,
 * transport commands, position and duration queries, play mode and volume, plus the play-over
 * controls. The play mode is an int holding one of the ConstantsMusic MODE_* values, and
 * musicIndex reports the position within the list last passed to play or push.
 */
package com.quavidex.soundcloud.music.localmusic;

import com.quavidex.soundcloud.music.room.MusicInfoEntity;

import java.util.List;

/**
 * @description : 音源平台接口
 */
public interface MusicPlatFormInterface {

    void playMusicCommand(List<MusicInfoEntity> musicInfoList, int index);

    void pushPlayList(List<MusicInfoEntity> musicInfoList, int index);

    void startMusicCommand();

    void pauseMusicCommand();

    void resumeMusicCommand();

    void suspendMusicCommand();

    void nextMusicCommand();

    void preMusicCommand();

    void stopMusic();

    void destroyMusic();

    long getMusicDurationCommand();

    MusicInfoEntity getMusicInfoCommand();

    boolean isMusicPlayingCommand();

    int getCurMusicPositionCommand();

    void setCurPositionCommand(int progress);

    List<MusicInfoEntity> getPlayListCommand();

    boolean hasPlayListCommand();

    /**
     * Returns a ConstantsMusic MODE_* value.
     */
    int getPlayMode();

    void setPlayMode(int mode);

    int getPlayState();

    boolean theSamePlayMusic(MusicInfoEntity musicInfoEntity);

    int musicIndex();


    void setVolume(float volume);

    float getVolume();

    void setPlayOver(boolean playOver);

    void setImmediately(boolean immediately);
}
