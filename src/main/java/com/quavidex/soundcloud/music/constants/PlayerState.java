/*
 * Player states; the playlist dialog refreshes its rows on playing, pause and completed.
 */
package com.quavidex.soundcloud.music.constants;

/**
 * @descr：播放器状态
 */
public enum PlayerState {
    STATE_IDLE,
    STATE_PREPARING,
    STATE_PREPARED,
    STATE_BUFFERING,
    STATE_PLAYING,
    STATE_PAUSE,
    STATE_STOP,
    STATE_COMPLETED,
    STATE_ERROR
}
