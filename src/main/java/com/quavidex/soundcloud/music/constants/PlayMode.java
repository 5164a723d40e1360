package com.quavidex.soundcloud.music.constants;

/**
 * @description 播放模式
 */
public enum PlayMode {
    /**
     * Ordinals 0, 1 and 2 equal the ConstantsMusic MODE_* values.
     */
    MODE_ORDER, //顺序播放
    MODE_RANDOM, //随机播放
    MODE_SINGLE, //单曲循环
}
