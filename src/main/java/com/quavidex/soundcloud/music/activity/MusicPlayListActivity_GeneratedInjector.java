/*
 * Declares the Hilt hook that injects dependencies into a MusicPlayListActivity instance through
 * its single method.
 */
package com.quavidex.soundcloud.music.activity;

import dagger.hilt.codegen.OriginatingElement;

/**
 * <pre>
 * desc   : Hilt框架的注入器，用于向{@link MusicPlayListActivity}注入依赖的对象
 * </pre>
 */
@OriginatingElement(
    topLevelClass = MusicPlayListActivity.class
)
public interface MusicPlayListActivity_GeneratedInjector {
  void injectMusicPlayListActivity(MusicPlayListActivity musicPlayListActivity);
}
