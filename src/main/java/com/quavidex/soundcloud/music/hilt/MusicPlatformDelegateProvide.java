/*
 * Hilt entry point that lets non-injected code fetch the MusicPlatformDelegate from the
 * application-level singleton component.
 */
package com.quavidex.soundcloud.music.hilt;

import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface MusicPlatformDelegateProvide {
    MusicPlatformDelegate getMusicPlatformDelegate();
}
