/*
 * Holds the integer codes shared by the music player. LocalMusicMediaManager stores and checks the
 * three play modes, and one of the status codes seeds that manager's playState field. It also
 * names the intent-extra keys for album and artist.
 */
package com.quavidex.soundcloud.music.constants;

/**
 * The mode values 0, 1 and 2 are compared directly in setPlayMode, setNextIndex, setPreIndex and
 * playComplete, and they match the PlayMode ordinals. They must stay distinct, and so must the
 * status codes starting at 0x64.
 */
public class ConstantsMusic {
    /**
     * 播放模式 顺序播放
     */
    public static final int MODE_ORDER = 0;

    /**
     * 播放模式 随机播放
     */
    public static final int MODE_RANDOM = 1;

    /**
     * 播放模式 单曲循环
     */
    public static final int MODE_SINGLE = 2;

    /**
     * 音乐播放专辑关键词
     */
    public static final String EXTRA_ALBUM_NAME = "EXTRA_ALBUM_NAME";

    /**
     * 音乐播放歌手关键词
     */
    public static final String EXTRA_ARTIST_NAME = "EXTRA_ARTIST_NAME";


    /**
     * 初始化播放器
     */
    public static final int MUSIC_INITIAL = 0x64;


    /**
     * 准备播放器
     */
    public static final int MUSIC_PREPARING = 0x65;

    /**
     * 播放器准备就绪
     */
    public static final int MUSIC_PREPARED = 0x66;

    /**
     * 播放器缓冲中
     */
    public static final int MUSIC_BUFFERING = 0x67;

    /**
     * 播放器开始播放
     */
    public static final int MUSIC_START = 0x68;

    /**
     * 播放器暂停
     */
    public static final int MUSIC_PAUSE = 0x69;

    /**
     * 播放器停止
     */
    public static final int MUSIC_STOP = 0x6B;


    /**
     * 播放器播放错误
     */
    public static final int MUSIC_ERROR = 0x6A;

    /**
     * 播放完成
     */
    public static final int MUSIC_COMPLETED = 0x6C;

    /**
     * 播放中断
     */
    public static final int MUSIC_SUSPEND = 0x6D;

}
