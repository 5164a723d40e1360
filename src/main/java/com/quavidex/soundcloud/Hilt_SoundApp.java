/*
 * Builds the application's dependency component and uses it to fill SoundApp's injected fields at
 * start-up. The manager field wraps a supplier that builds the component, with this application as
 * its context, when the component is first asked for. onCreate casts that component to
 * SoundApp_GeneratedInjector and injects before the parent's onCreate runs.
 */
package com.quavidex.soundcloud;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SoundApp, as Hilt 2.28 generates it: owns the committed application component and
 * injects SoundApp before its onCreate runs.
 */
public abstract class Hilt_SoundApp extends Application implements GeneratedComponentManager<Object> {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Wraps this application as the context module, so bindings that need an application context
      // get this instance.
      return DaggerSoundApp_HiltComponents_ApplicationC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_SoundApp.this))
          .build();
    }
  });

  protected final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    ((SoundApp_GeneratedInjector) generatedComponent()).injectSoundApp(UnsafeCasts.<SoundApp>unsafeCast(this));
    // Injection comes first, so the fields are set before the parent's onCreate and anything it
    // triggers.
    super.onCreate();
  }
}
