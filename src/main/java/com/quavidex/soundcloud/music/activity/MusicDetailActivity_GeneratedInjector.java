/*
 * Declares the Hilt hook that injects dependencies into a MusicDetailActivity instance through its
 * single method.
 */
package com.quavidex.soundcloud.music.activity;

import dagger.hilt.codegen.OriginatingElement;

/**
 * <pre>
 * desc   : Hilt框架的注入器，用于向{@link MusicDetailActivity}注入依赖的对象
 * </pre>
 */
@OriginatingElement(
    topLevelClass = MusicDetailActivity.class
)
public interface MusicDetailActivity_GeneratedInjector {
  void injectMusicDetailActivity(MusicDetailActivity musicDetailActivity);
}
