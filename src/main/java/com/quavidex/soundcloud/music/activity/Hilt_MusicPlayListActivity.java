/*
 * Adds dependency injection to MusicPlayListActivity. A component manager is built on first use,
 * and onCreate injects through it before handing over to BaseActivity. The view-model factory
 * comes from Hilt when available, else from BaseActivity.
 */
package com.quavidex.soundcloud.music.activity;

import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.databinding.ActivityMusicPlaylistBinding;
import com.quavidex.soundcloud.main.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of MusicPlayListActivity, as Hilt 2.28 generates it: injects MusicPlayListActivity through the committed component
 * before onCreate and hands out the Hilt view-model factory.
 */
public abstract class Hilt_MusicPlayListActivity extends BaseActivity<ActivityMusicPlaylistBinding> implements GeneratedComponentManager<Object> {
  /**
   * Checked without the lock in componentManager(), so volatile is what makes a fully built
   * manager visible to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Because injection comes first, injected fields are ready once BaseActivity.onCreate and the
    // subclass code after its own super call run.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected final ActivityComponentManager componentManager() {
    // The second null check under the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The unchecked cast assumes the component implements the injector interface, and fails
   * otherwise.
   */
  protected void inject() {
    ((MusicPlayListActivity_GeneratedInjector) generatedComponent()).injectMusicPlayListActivity(UnsafeCasts.<MusicPlayListActivity>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
    // Without a Hilt factory, BaseActivity's default is returned.
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
