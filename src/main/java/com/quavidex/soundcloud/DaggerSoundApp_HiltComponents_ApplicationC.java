/*
 * Builds and holds the app's dependency graph with Dagger and Hilt, from one application-wide
 * component down to nested activity, fragment, view and service components. The application
 * component keeps one lazily created UserUtils, DatabaseHelper and MusicPlatformDelegate each,
 * guarded by double-checked locking. It hands them out either directly or through integer-keyed
 * SwitchingProvider objects. Each activity component builds a map from ViewModel class name to a
 * provider of that ViewModel's assisted factory, and wraps it, with the activity or a fragment,
 * into a ViewModelProvider.Factory. A few inject methods push the shared objects into activity and
 * fragment fields; the others set nothing.
 */
package com.quavidex.soundcloud;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.account.activity.ChangePasswordActivity;
import com.quavidex.soundcloud.account.activity.ForgetPasswordSecondActivity;
import com.quavidex.soundcloud.account.activity.ForgetPasswordSecondActivity_MembersInjector;
import com.quavidex.soundcloud.account.activity.ForgotPasswordActivity;
import com.quavidex.soundcloud.account.activity.LoginActivity;
import com.quavidex.soundcloud.account.activity.LoginOrRegisterActivity;
import com.quavidex.soundcloud.account.activity.LoginOrRegisterActivity_MembersInjector;
import com.quavidex.soundcloud.account.activity.SetPasswordActivity;
import com.quavidex.soundcloud.account.activity.SignUpActivity;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.account.viewmodel.ChangeVM_AssistedFactory;
import com.quavidex.soundcloud.account.viewmodel.ChangeVM_AssistedFactory_Factory;
import com.quavidex.soundcloud.account.viewmodel.CodeVM_AssistedFactory;
import com.quavidex.soundcloud.account.viewmodel.CodeVM_AssistedFactory_Factory;
import com.quavidex.soundcloud.account.viewmodel.SignUpVm_AssistedFactory;
import com.quavidex.soundcloud.account.viewmodel.SignUpVm_AssistedFactory_Factory;
import com.quavidex.soundcloud.device.activity.FountainRhythmActivity;
import com.quavidex.soundcloud.device.activity.LightModeActivity;
import com.quavidex.soundcloud.device.activity.SettingActivity;
import com.quavidex.soundcloud.device.activity.SleepTimerActivity;
import com.quavidex.soundcloud.device.activity.UpdateActivity;
import com.quavidex.soundcloud.device.dialog.ConnectTipDialog;
import com.quavidex.soundcloud.device.viewmodel.MainDeviceViewModel_AssistedFactory;
import com.quavidex.soundcloud.device.viewmodel.MainDeviceViewModel_AssistedFactory_Factory;
import com.quavidex.soundcloud.headset.activity.AmbientSoundActivity;
import com.quavidex.soundcloud.headset.activity.AncActivity;
import com.quavidex.soundcloud.headset.activity.EarFunctionSettingsActivity;
import com.quavidex.soundcloud.headset.activity.EarSettingsActivity;
import com.quavidex.soundcloud.headset.activity.MicrophoneActivity;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.main.activity.SplashActivity;
import com.quavidex.soundcloud.main.activity.SplashActivity_MembersInjector;
import com.quavidex.soundcloud.main.fragment.HomeFragment;
import com.quavidex.soundcloud.main.fragment.ProductFragment;
import com.quavidex.soundcloud.main.fragment.ProfileFragment;
import com.quavidex.soundcloud.main.fragment.ProfileFragment_MembersInjector;
import com.quavidex.soundcloud.main.fragment.SleepFragment;
import com.quavidex.soundcloud.music.activity.MusicDetailActivity;
import com.quavidex.soundcloud.music.activity.MusicPlayListActivity;
import com.quavidex.soundcloud.music.dialog.MusicPlayListDialog;
import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.DatabaseHelper;
import com.quavidex.soundcloud.music.room.DatabaseHelper_Factory;
import com.quavidex.soundcloud.music.room.DatabaseHelper_MembersInjector;
import com.quavidex.soundcloud.music.viewmodel.LocalMusicPlayListVM_AssistedFactory;
import com.quavidex.soundcloud.music.viewmodel.LocalMusicPlayListVM_AssistedFactory_Factory;
import com.quavidex.soundcloud.music.viewmodel.MusicAlbumListVM_AssistedFactory;
import com.quavidex.soundcloud.music.viewmodel.MusicAlbumListVM_AssistedFactory_Factory;
import com.quavidex.soundcloud.music.viewmodel.MusicAlbumsVM_AssistedFactory;
import com.quavidex.soundcloud.music.viewmodel.MusicAlbumsVM_AssistedFactory_Factory;
import com.quavidex.soundcloud.music.viewmodel.MusicArtistListVM_AssistedFactory;
import com.quavidex.soundcloud.music.viewmodel.MusicArtistListVM_AssistedFactory_Factory;
import com.quavidex.soundcloud.music.viewmodel.MusicDetailVm_AssistedFactory;
import com.quavidex.soundcloud.music.viewmodel.MusicDetailVm_AssistedFactory_Factory;
import com.quavidex.soundcloud.music.viewmodel.MusicPlaylistVM_AssistedFactory;
import com.quavidex.soundcloud.music.viewmodel.MusicPlaylistVM_AssistedFactory_Factory;
import com.quavidex.soundcloud.music.viewmodel.MusicSingersVM_AssistedFactory;
import com.quavidex.soundcloud.music.viewmodel.MusicSingersVM_AssistedFactory_Factory;
import com.quavidex.soundcloud.music.viewmodel.MusicStateVM_AssistedFactory;
import com.quavidex.soundcloud.music.viewmodel.MusicStateVM_AssistedFactory_Factory;
import com.quavidex.soundcloud.profile.activity.FillFeedbackActivity;
import com.quavidex.soundcloud.profile.activity.MessageCenterActivity;
import com.quavidex.soundcloud.profile.activity.PersonalInformationActivity;
import com.quavidex.soundcloud.profile.activity.PersonalInformationActivity_MembersInjector;
import com.quavidex.soundcloud.profile.activity.ResetPasswordActivity;
import com.quavidex.soundcloud.profile.viewmodel.FeedbackVM_AssistedFactory;
import com.quavidex.soundcloud.profile.viewmodel.FeedbackVM_AssistedFactory_Factory;
import com.quavidex.soundcloud.profile.viewmodel.MessageListVM_AssistedFactory;
import com.quavidex.soundcloud.profile.viewmodel.MessageListVM_AssistedFactory_Factory;
import com.quavidex.soundcloud.profile.viewmodel.ModifyNameViewModel_AssistedFactory;
import com.quavidex.soundcloud.profile.viewmodel.ModifyNameViewModel_AssistedFactory_Factory;
import com.quavidex.soundcloud.profile.viewmodel.ResetPasswordVM_AssistedFactory;
import com.quavidex.soundcloud.profile.viewmodel.ResetPasswordVM_AssistedFactory_Factory;
import com.quavidex.soundcloud.se7.AncSE7Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Application-wide component. The Builder must supply an ApplicationContextModule before build,
 * and every nested component reaches back to this instance through the enclosing-instance
 * reference for the Application and the shared singletons.
 */
public final class DaggerSoundApp_HiltComponents_ApplicationC extends SoundApp_HiltComponents.ApplicationC {
  /**
   * Source of the Context given to MusicPlatformDelegate and DatabaseHelper, and of the
   * Application used by outer provider id 0 and by the ViewModel factories. It is non-null once
   * built, because Builder.build checks it.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Provider fields start null and are filled on first use by their getter without locking. A race
   * can create two SwitchingProvider objects with the same id; that costs only an extra object,
   * since both forward to the same getter.
   */
  private volatile Provider<Application> provideApplicationProvider;

  /**
   * Filled by getMusicPlatformDelegateProvider with outer id 3; handed to the music ViewModel
   * factories.
   */
  private volatile Provider<MusicPlatformDelegate> musicPlatformDelegateProvider;

  /**
   * Filled by getDatabaseHelperProvider with outer id 2; handed to the music list ViewModel
   * factories.
   */
  private volatile Provider<DatabaseHelper> databaseHelperProvider;

  /**
   * Holds a MemoizedSentinel until the first call to getMusicPlatformDelegate replaces it with the
   * real delegate. It is volatile so that a thread reading outside the lock sees the finished
   * object. The sentinel doubles as the lock for that first creation.
   */
  private volatile Object musicPlatformDelegate = new MemoizedSentinel();

  /**
   * Uses the same sentinel-then-instance scheme for the one UserUtils shared by every injection
   * site and by the UserUtils provider.
   */
  private volatile Object userUtils = new MemoizedSentinel();

  /**
   * Uses the same scheme for the single DatabaseHelper. Filling it also fills
   * musicPlatformDelegate if that field still holds its sentinel.
   */
  private volatile Object databaseHelper = new MemoizedSentinel();

  /**
   * Filled by getUserUtilsProvider with outer id 1; handed to the account, profile and device
   * ViewModel factories.
   */
  private volatile Provider<UserUtils> userUtilsProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked the module
   * for null.
   */
  private DaggerSoundApp_HiltComponents_ApplicationC(
      ApplicationContextModule applicationContextModuleParam) {

    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * Entry point to the graph. Each call returns a fresh Builder with no module set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns the one UserUtils, creating it on the first call. Example: the first call sees the
   * sentinel, locks on it, re-reads the field, still finds the sentinel, builds UserUtils and
   * stores it. Every later call reads a UserUtils, fails the instanceof test and returns without
   * locking.
   */
  @SuppressWarnings("unchecked")
  private UserUtils getUserUtils() {
    Object local = userUtils;
    if (local instanceof MemoizedSentinel) {
      // Locks on the sentinel object itself. Each scoped field therefore has its own lock, and the
      // lock stops being used once the field holds the real instance.
      synchronized (local) {
        // Re-reads inside the lock because another thread may have finished creation while this
        // one waited. In that case its instance is returned and no second one is made.
        local = userUtils;
        if (local instanceof MemoizedSentinel) {
          local = new UserUtils();
          // reentrantCheck returns the new instance while the field still holds the sentinel. It
          // fails if the field was already replaced by a different object during construction, so
          // a recursive creation cannot leave two instances in play.
          userUtils = DoubleCheck.reentrantCheck(userUtils, local);
        }
      }
    }
    return (UserUtils) local;
  }

  /**
   * Returns the one DatabaseHelper. On the first call it builds the helper from the application
   * Context and the shared MusicPlatformDelegate, then runs member injection on it before
   * publishing it.
   */
  @SuppressWarnings("unchecked")
  private DatabaseHelper getDatabaseHelper() {
    Object local = databaseHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = databaseHelper;
        if (local instanceof MemoizedSentinel) {
          // Runs while holding the databaseHelper sentinel lock and may take the
          // musicPlatformDelegate sentinel lock inside getMusicPlatformDelegate; the code here
          // never takes these two locks in the opposite order. Member injection finishes before
          // the field is written, so no reader sees a helper whose injected member is still unset.
          local = injectDatabaseHelper(DatabaseHelper_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getMusicPlatformDelegate()));
          databaseHelper = DoubleCheck.reentrantCheck(databaseHelper, local);
        }
      }
    }
    return (DatabaseHelper) local;
  }

  /**
   * Lazily creates the provider with outer id 0. Its get() reads the Application from the module
   * each time instead of caching a copy here.
   */
  private Provider<Application> getApplicationProvider() {
    Object local = provideApplicationProvider;
    if (local == null) {
      local = new SwitchingProvider<Application>(0);
      provideApplicationProvider = (Provider<Application>) local;
    }
    return (Provider<Application>) local;
  }

  /**
   * Uses outer id 1. Its get() forwards to getUserUtils, so every call on this provider yields the
   * same UserUtils.
   */
  private Provider<UserUtils> getUserUtilsProvider() {
    Object local = userUtilsProvider;
    if (local == null) {
      local = new SwitchingProvider<UserUtils>(1);
      userUtilsProvider = (Provider<UserUtils>) local;
    }
    return (Provider<UserUtils>) local;
  }

  /**
   * Uses outer id 2. Its get() forwards to getDatabaseHelper, so creating the helper, and the
   * delegate it needs, waits until a consumer first calls get().
   */
  private Provider<DatabaseHelper> getDatabaseHelperProvider() {
    Object local = databaseHelperProvider;
    if (local == null) {
      local = new SwitchingProvider<DatabaseHelper>(2);
      databaseHelperProvider = (Provider<DatabaseHelper>) local;
    }
    return (Provider<DatabaseHelper>) local;
  }

  /**
   * Uses outer id 3. Its get() forwards to getMusicPlatformDelegate and so returns the single
   * delegate.
   */
  private Provider<MusicPlatformDelegate> getMusicPlatformDelegateProvider() {
    Object local = musicPlatformDelegateProvider;
    if (local == null) {
      local = new SwitchingProvider<MusicPlatformDelegate>(3);
      musicPlatformDelegateProvider = (Provider<MusicPlatformDelegate>) local;
    }
    return (Provider<MusicPlatformDelegate>) local;
  }

  /**
   * Public accessor on the component type, also called by getDatabaseHelper. It creates the
   * delegate once from the application Context, using the same locking steps as getUserUtils.
   */
  @Override
  @SuppressWarnings("unchecked")
  public MusicPlatformDelegate getMusicPlatformDelegate() {
    Object local = musicPlatformDelegate;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = musicPlatformDelegate;
        if (local instanceof MemoizedSentinel) {
          local = new MusicPlatformDelegate(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          musicPlatformDelegate = DoubleCheck.reentrantCheck(musicPlatformDelegate, local);
        }
      }
    }
    return (MusicPlatformDelegate) local;
  }

  /**
   * Sets nothing on SoundApp; any field it needs is not supplied by this component.
   */
  @Override
  public void injectSoundApp(SoundApp soundApp) {
  }

  /**
   * Each call returns a new builder whose build creates an independent retained component; nothing
   * is cached here.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  /**
   * Each call returns a new builder. The service component built from it holds no state.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * Fills DatabaseHelper's injected member after construction. It is called only from
   * getDatabaseHelper, before the instance is written to the field.
   */
  private DatabaseHelper injectDatabaseHelper(DatabaseHelper instance) {
    DatabaseHelper_MembersInjector.injectGetMusicInfoDatabase(instance);
    return instance;
  }

  /**
   * Collects the one required module. build fails if applicationContextModule was never called.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null at once, so the failure points at the caller. Calling the setter twice keeps
      // the last module.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SoundApp_HiltComponents.ApplicationC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the setter was skipped.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerSoundApp_HiltComponents_ApplicationC(applicationContextModule);
    }
  }

  /**
   * Builder with no inputs. Every build yields a new ActivityRetainedCImpl.
   */
  private final class ActivityRetainedCBuilder implements SoundApp_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public SoundApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Holds no state. Its only job is to hand out activity component builders, and every activity
   * component shares the outer application singletons.
   */
  private final class ActivityRetainedCImpl extends SoundApp_HiltComponents.ActivityRetainedC {
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * Needs the Activity before build. That activity becomes the owner passed to the ViewModel
     * factory.
     */
    private final class ActivityCBuilder implements SoundApp_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public SoundApp_HiltComponents.ActivityC build() {
        // Throws IllegalStateException when activity(...) was not called before build.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Per-activity component that keeps the activity and sixteen lazily created providers of
     * ViewModel assisted factories, each tagged with an id from 0 to 15. Inside this class the
     * name SwitchingProvider resolves to the nested class below, so id 0 here means the ChangeVM
     * factory, not the Application.
     */
    private final class ActivityCImpl extends SoundApp_HiltComponents.ActivityC {
      private final Activity activity;

      /**
       * Each provider field below is filled the same way as the outer ones: an unsynchronized
       * check-then-set, where a race only yields duplicate SwitchingProvider objects with equal
       * ids.
       */
      private volatile Provider<ChangeVM_AssistedFactory> changeVM_AssistedFactoryProvider;

      private volatile Provider<CodeVM_AssistedFactory> codeVM_AssistedFactoryProvider;

      private volatile Provider<FeedbackVM_AssistedFactory> feedbackVM_AssistedFactoryProvider;

      private volatile Provider<LocalMusicPlayListVM_AssistedFactory> localMusicPlayListVM_AssistedFactoryProvider;

      private volatile Provider<MainDeviceViewModel_AssistedFactory> mainDeviceViewModel_AssistedFactoryProvider;

      private volatile Provider<MessageListVM_AssistedFactory> messageListVM_AssistedFactoryProvider;

      private volatile Provider<ModifyNameViewModel_AssistedFactory> modifyNameViewModel_AssistedFactoryProvider;

      private volatile Provider<MusicAlbumListVM_AssistedFactory> musicAlbumListVM_AssistedFactoryProvider;

      private volatile Provider<MusicAlbumsVM_AssistedFactory> musicAlbumsVM_AssistedFactoryProvider;

      private volatile Provider<MusicArtistListVM_AssistedFactory> musicArtistListVM_AssistedFactoryProvider;

      private volatile Provider<MusicDetailVm_AssistedFactory> musicDetailVm_AssistedFactoryProvider;

      private volatile Provider<MusicPlaylistVM_AssistedFactory> musicPlaylistVM_AssistedFactoryProvider;

      private volatile Provider<MusicSingersVM_AssistedFactory> musicSingersVM_AssistedFactoryProvider;

      private volatile Provider<MusicStateVM_AssistedFactory> musicStateVM_AssistedFactoryProvider;

      private volatile Provider<ResetPasswordVM_AssistedFactory> resetPasswordVM_AssistedFactoryProvider;

      private volatile Provider<SignUpVm_AssistedFactory> signUpVm_AssistedFactoryProvider;

      /**
       * ActivityCBuilder.build has already checked activityParam for null before this point.
       */
      private ActivityCImpl(Activity activityParam) {

        this.activity = activityParam;
      }

      /**
       * Sets nothing. Each activity whose inject method is empty receives no fields from this
       * component.
       */
      @Override
      public void injectAmbientSoundActivity(AmbientSoundActivity ambientSoundActivity) {
      }

      @Override
      public void injectAncActivity(AncActivity ancActivity) {
      }

      @Override
      public void injectAncSE7Activity(AncSE7Activity ancSE7Activity) {
      }

      @Override
      public void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
      }

      @Override
      public void injectEarFunctionSettingsActivity(
          EarFunctionSettingsActivity earFunctionSettingsActivity) {
      }

      @Override
      public void injectEarSettingsActivity(EarSettingsActivity earSettingsActivity) {
      }

      @Override
      public void injectFillFeedbackActivity(FillFeedbackActivity fillFeedbackActivity) {
      }

      /**
       * Delegates to injectForgetPasswordSecondActivity2, which sets the activity's UserUtils
       * field to the shared instance.
       */
      @Override
      public void injectForgetPasswordSecondActivity(
          ForgetPasswordSecondActivity forgetPasswordSecondActivity) {
        injectForgetPasswordSecondActivity2(forgetPasswordSecondActivity);
      }

      @Override
      public void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
      }

      @Override
      public void injectFountainRhythmActivity(FountainRhythmActivity fountainRhythmActivity) {
      }

      @Override
      public void injectLightModeActivity(LightModeActivity lightModeActivity) {
      }

      @Override
      public void injectLoginActivity(LoginActivity loginActivity) {
      }

      @Override
      public void injectLoginOrRegisterActivity(LoginOrRegisterActivity loginOrRegisterActivity) {
        // Gives the activity the application-wide UserUtils, creating it if no earlier caller has.
        injectLoginOrRegisterActivity2(loginOrRegisterActivity);
      }

      @Override
      public void injectMainActivity(MainActivity mainActivity) {
      }

      @Override
      public void injectMessageCenterActivity(MessageCenterActivity messageCenterActivity) {
      }

      @Override
      public void injectMicrophoneActivity(MicrophoneActivity microphoneActivity) {
      }

      @Override
      public void injectMusicDetailActivity(MusicDetailActivity musicDetailActivity) {
      }

      @Override
      public void injectMusicPlayListActivity(MusicPlayListActivity musicPlayListActivity) {
      }

      @Override
      public void injectPersonalInformationActivity(
          PersonalInformationActivity personalInformationActivity) {
        // Gives the activity the application-wide UserUtils, the same object every other injection
        // site receives.
        injectPersonalInformationActivity2(personalInformationActivity);
      }

      @Override
      public void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity) {
      }

      @Override
      public void injectSetPasswordActivity(SetPasswordActivity setPasswordActivity) {
      }

      @Override
      public void injectSettingActivity(SettingActivity settingActivity) {
      }

      @Override
      public void injectSignUpActivity(SignUpActivity signUpActivity) {
      }

      @Override
      public void injectSleepTimerActivity(SleepTimerActivity sleepTimerActivity) {
      }

      @Override
      public void injectSplashActivity(SplashActivity splashActivity) {
        // Injecting here creates UserUtils and DatabaseHelper if they do not exist yet, and
        // creating DatabaseHelper in turn creates MusicPlatformDelegate.
        injectSplashActivity2(splashActivity);
      }

      @Override
      public void injectUpdateActivity(UpdateActivity updateActivity) {
      }

      /**
       * Returns a one-element set holding a newly built factory. Each call builds a new map and a
       * new factory rather than reusing earlier ones.
       */
      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        return Collections.<ViewModelProvider.Factory>singleton(getProvideFactory());
      }

      /**
       * Assisted factories are not cached: each call makes a new one. It receives the Application
       * provider rather than the Application, so the lookup waits until the factory calls get().
       */
      private ChangeVM_AssistedFactory getChangeVM_AssistedFactory() {
        return ChangeVM_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getApplicationProvider());
      }

      private CodeVM_AssistedFactory getCodeVM_AssistedFactory() {
        // Takes providers for both Application and UserUtils. The UserUtils provider still yields
        // the single shared instance, created on its first get().
        return CodeVM_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getApplicationProvider(), DaggerSoundApp_HiltComponents_ApplicationC.this.getUserUtilsProvider());
      }

      private FeedbackVM_AssistedFactory getFeedbackVM_AssistedFactory() {
        return FeedbackVM_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getApplicationProvider(), DaggerSoundApp_HiltComponents_ApplicationC.this.getUserUtilsProvider());
      }

      private LocalMusicPlayListVM_AssistedFactory getLocalMusicPlayListVM_AssistedFactory() {
        // The music list factories receive DatabaseHelper and MusicPlatformDelegate providers. The
        // shared helper and delegate are therefore created only when a factory calls get() on
        // them, not when the factory is made.
        return LocalMusicPlayListVM_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getDatabaseHelperProvider(), DaggerSoundApp_HiltComponents_ApplicationC.this.getMusicPlatformDelegateProvider());
      }

      private MainDeviceViewModel_AssistedFactory getMainDeviceViewModel_AssistedFactory() {
        return MainDeviceViewModel_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getApplicationProvider(), DaggerSoundApp_HiltComponents_ApplicationC.this.getUserUtilsProvider());
      }

      private MessageListVM_AssistedFactory getMessageListVM_AssistedFactory() {
        return MessageListVM_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getApplicationProvider(), DaggerSoundApp_HiltComponents_ApplicationC.this.getUserUtilsProvider());
      }

      private ModifyNameViewModel_AssistedFactory getModifyNameViewModel_AssistedFactory() {
        return ModifyNameViewModel_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getApplicationProvider(), DaggerSoundApp_HiltComponents_ApplicationC.this.getUserUtilsProvider());
      }

      private MusicAlbumListVM_AssistedFactory getMusicAlbumListVM_AssistedFactory() {
        return MusicAlbumListVM_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getDatabaseHelperProvider(), DaggerSoundApp_HiltComponents_ApplicationC.this.getMusicPlatformDelegateProvider());
      }

      private MusicAlbumsVM_AssistedFactory getMusicAlbumsVM_AssistedFactory() {
        return MusicAlbumsVM_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getDatabaseHelperProvider(), DaggerSoundApp_HiltComponents_ApplicationC.this.getMusicPlatformDelegateProvider());
      }

      private MusicArtistListVM_AssistedFactory getMusicArtistListVM_AssistedFactory() {
        return MusicArtistListVM_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getDatabaseHelperProvider(), DaggerSoundApp_HiltComponents_ApplicationC.this.getMusicPlatformDelegateProvider());
      }

      private MusicDetailVm_AssistedFactory getMusicDetailVm_AssistedFactory() {
        // Receives only the delegate provider, so nothing in this factory's arguments leads to
        // DatabaseHelper.
        return MusicDetailVm_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getMusicPlatformDelegateProvider());
      }

      private MusicPlaylistVM_AssistedFactory getMusicPlaylistVM_AssistedFactory() {
        return MusicPlaylistVM_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getDatabaseHelperProvider(), DaggerSoundApp_HiltComponents_ApplicationC.this.getMusicPlatformDelegateProvider());
      }

      private MusicSingersVM_AssistedFactory getMusicSingersVM_AssistedFactory() {
        return MusicSingersVM_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getDatabaseHelperProvider(), DaggerSoundApp_HiltComponents_ApplicationC.this.getMusicPlatformDelegateProvider());
      }

      private MusicStateVM_AssistedFactory getMusicStateVM_AssistedFactory() {
        // Like the detail factory, it depends on the MusicPlatformDelegate provider alone.
        return MusicStateVM_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getMusicPlatformDelegateProvider());
      }

      private ResetPasswordVM_AssistedFactory getResetPasswordVM_AssistedFactory() {
        return ResetPasswordVM_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getApplicationProvider(), DaggerSoundApp_HiltComponents_ApplicationC.this.getUserUtilsProvider());
      }

      private SignUpVm_AssistedFactory getSignUpVm_AssistedFactory() {
        return SignUpVm_AssistedFactory_Factory.newInstance(DaggerSoundApp_HiltComponents_ApplicationC.this.getApplicationProvider(), DaggerSoundApp_HiltComponents_ApplicationC.this.getUserUtilsProvider());
      }

      /**
       * First call: the field is null, so it makes this component's SwitchingProvider(0) and
       * stores it; a later get() lands in case 0 and builds a fresh ChangeVM factory. Ids here
       * must match the switch below, or the wrong factory type would pass through the unchecked
       * cast and fail only where it is used.
       */
      private Provider<ChangeVM_AssistedFactory> getChangeVM_AssistedFactoryProvider() {
        Object local = changeVM_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<ChangeVM_AssistedFactory>(0);
          changeVM_AssistedFactoryProvider = (Provider<ChangeVM_AssistedFactory>) local;
        }
        return (Provider<ChangeVM_AssistedFactory>) local;
      }

      private Provider<CodeVM_AssistedFactory> getCodeVM_AssistedFactoryProvider() {
        Object local = codeVM_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<CodeVM_AssistedFactory>(1);
          codeVM_AssistedFactoryProvider = (Provider<CodeVM_AssistedFactory>) local;
        }
        return (Provider<CodeVM_AssistedFactory>) local;
      }

      private Provider<FeedbackVM_AssistedFactory> getFeedbackVM_AssistedFactoryProvider() {
        Object local = feedbackVM_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<FeedbackVM_AssistedFactory>(2);
          feedbackVM_AssistedFactoryProvider = (Provider<FeedbackVM_AssistedFactory>) local;
        }
        return (Provider<FeedbackVM_AssistedFactory>) local;
      }

      private Provider<LocalMusicPlayListVM_AssistedFactory> getLocalMusicPlayListVM_AssistedFactoryProvider(
          ) {
        Object local = localMusicPlayListVM_AssistedFactoryProvider;
        if (local == null) {
          // Id 3 pairs with case 3 below. The same pairing holds for every getter through id 15.
          local = new SwitchingProvider<LocalMusicPlayListVM_AssistedFactory>(3);
          localMusicPlayListVM_AssistedFactoryProvider = (Provider<LocalMusicPlayListVM_AssistedFactory>) local;
        }
        return (Provider<LocalMusicPlayListVM_AssistedFactory>) local;
      }

      private Provider<MainDeviceViewModel_AssistedFactory> getMainDeviceViewModel_AssistedFactoryProvider(
          ) {
        Object local = mainDeviceViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<MainDeviceViewModel_AssistedFactory>(4);
          mainDeviceViewModel_AssistedFactoryProvider = (Provider<MainDeviceViewModel_AssistedFactory>) local;
        }
        return (Provider<MainDeviceViewModel_AssistedFactory>) local;
      }

      private Provider<MessageListVM_AssistedFactory> getMessageListVM_AssistedFactoryProvider() {
        Object local = messageListVM_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<MessageListVM_AssistedFactory>(5);
          messageListVM_AssistedFactoryProvider = (Provider<MessageListVM_AssistedFactory>) local;
        }
        return (Provider<MessageListVM_AssistedFactory>) local;
      }

      private Provider<ModifyNameViewModel_AssistedFactory> getModifyNameViewModel_AssistedFactoryProvider(
          ) {
        Object local = modifyNameViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<ModifyNameViewModel_AssistedFactory>(6);
          modifyNameViewModel_AssistedFactoryProvider = (Provider<ModifyNameViewModel_AssistedFactory>) local;
        }
        return (Provider<ModifyNameViewModel_AssistedFactory>) local;
      }

      private Provider<MusicAlbumListVM_AssistedFactory> getMusicAlbumListVM_AssistedFactoryProvider(
          ) {
        Object local = musicAlbumListVM_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<MusicAlbumListVM_AssistedFactory>(7);
          musicAlbumListVM_AssistedFactoryProvider = (Provider<MusicAlbumListVM_AssistedFactory>) local;
        }
        return (Provider<MusicAlbumListVM_AssistedFactory>) local;
      }

      private Provider<MusicAlbumsVM_AssistedFactory> getMusicAlbumsVM_AssistedFactoryProvider(
          ) {
        Object local = musicAlbumsVM_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<MusicAlbumsVM_AssistedFactory>(8);
          musicAlbumsVM_AssistedFactoryProvider = (Provider<MusicAlbumsVM_AssistedFactory>) local;
        }
        return (Provider<MusicAlbumsVM_AssistedFactory>) local;
      }

      private Provider<MusicArtistListVM_AssistedFactory> getMusicArtistListVM_AssistedFactoryProvider(
          ) {
        Object local = musicArtistListVM_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<MusicArtistListVM_AssistedFactory>(9);
          musicArtistListVM_AssistedFactoryProvider = (Provider<MusicArtistListVM_AssistedFactory>) local;
        }
        return (Provider<MusicArtistListVM_AssistedFactory>) local;
      }

      private Provider<MusicDetailVm_AssistedFactory> getMusicDetailVm_AssistedFactoryProvider() {
        Object local = musicDetailVm_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<MusicDetailVm_AssistedFactory>(10);
          musicDetailVm_AssistedFactoryProvider = (Provider<MusicDetailVm_AssistedFactory>) local;
        }
        return (Provider<MusicDetailVm_AssistedFactory>) local;
      }

      private Provider<MusicPlaylistVM_AssistedFactory> getMusicPlaylistVM_AssistedFactoryProvider(
          ) {
        Object local = musicPlaylistVM_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<MusicPlaylistVM_AssistedFactory>(11);
          musicPlaylistVM_AssistedFactoryProvider = (Provider<MusicPlaylistVM_AssistedFactory>) local;
        }
        return (Provider<MusicPlaylistVM_AssistedFactory>) local;
      }

      private Provider<MusicSingersVM_AssistedFactory> getMusicSingersVM_AssistedFactoryProvider(
          ) {
        Object local = musicSingersVM_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<MusicSingersVM_AssistedFactory>(12);
          musicSingersVM_AssistedFactoryProvider = (Provider<MusicSingersVM_AssistedFactory>) local;
        }
        return (Provider<MusicSingersVM_AssistedFactory>) local;
      }

      private Provider<MusicStateVM_AssistedFactory> getMusicStateVM_AssistedFactoryProvider() {
        Object local = musicStateVM_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<MusicStateVM_AssistedFactory>(13);
          musicStateVM_AssistedFactoryProvider = (Provider<MusicStateVM_AssistedFactory>) local;
        }
        return (Provider<MusicStateVM_AssistedFactory>) local;
      }

      private Provider<ResetPasswordVM_AssistedFactory> getResetPasswordVM_AssistedFactoryProvider(
          ) {
        Object local = resetPasswordVM_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<ResetPasswordVM_AssistedFactory>(14);
          resetPasswordVM_AssistedFactoryProvider = (Provider<ResetPasswordVM_AssistedFactory>) local;
        }
        return (Provider<ResetPasswordVM_AssistedFactory>) local;
      }

      private Provider<SignUpVm_AssistedFactory> getSignUpVm_AssistedFactoryProvider() {
        Object local = signUpVm_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<SignUpVm_AssistedFactory>(15);
          signUpVm_AssistedFactoryProvider = (Provider<SignUpVm_AssistedFactory>) local;
        }
        return (Provider<SignUpVm_AssistedFactory>) local;
      }

      /**
       * Returns a new builder per call. Fragment components built from it reuse this activity's
       * map of ViewModel factories.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      /**
       * Returns a new builder per call. The view component it builds keeps nothing.
       */
      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * Builds a new 16-entry map on each call. Keys are the fully qualified names of the
       * ViewModel classes and values are the matching factory providers; each key's text must stay
       * equal to the name of the class it stands for.
       */
      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getMapOfStringAndProviderOfViewModelAssistedFactoryOf(
          ) {
        // The raw (Provider) casts widen each typed provider to the map's wildcard value type. The
        // capacity of 16 equals the number of put calls.
        return MapBuilder.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>newMapBuilder(16).put("com.quavidex.soundcloud.account.viewmodel.ChangeVM", (Provider) getChangeVM_AssistedFactoryProvider()).put("com.quavidex.soundcloud.account.viewmodel.CodeVM", (Provider) getCodeVM_AssistedFactoryProvider()).put("com.quavidex.soundcloud.profile.viewmodel.FeedbackVM", (Provider) getFeedbackVM_AssistedFactoryProvider()).put("com.quavidex.soundcloud.music.viewmodel.LocalMusicPlayListVM", (Provider) getLocalMusicPlayListVM_AssistedFactoryProvider()).put("com.quavidex.soundcloud.device.viewmodel.MainDeviceViewModel", (Provider) getMainDeviceViewModel_AssistedFactoryProvider()).put("com.quavidex.soundcloud.profile.viewmodel.MessageListVM", (Provider) getMessageListVM_AssistedFactoryProvider()).put("com.quavidex.soundcloud.profile.viewmodel.ModifyNameViewModel", (Provider) getModifyNameViewModel_AssistedFactoryProvider()).put("com.quavidex.soundcloud.music.viewmodel.MusicAlbumListVM", (Provider) getMusicAlbumListVM_AssistedFactoryProvider()).put("com.quavidex.soundcloud.music.viewmodel.MusicAlbumsVM", (Provider) getMusicAlbumsVM_AssistedFactoryProvider()).put("com.quavidex.soundcloud.music.viewmodel.MusicArtistListVM", (Provider) getMusicArtistListVM_AssistedFactoryProvider()).put("com.quavidex.soundcloud.music.viewmodel.MusicDetailVm", (Provider) getMusicDetailVm_AssistedFactoryProvider()).put("com.quavidex.soundcloud.music.viewmodel.MusicPlaylistVM", (Provider) getMusicPlaylistVM_AssistedFactoryProvider()).put("com.quavidex.soundcloud.music.viewmodel.MusicSingersVM", (Provider) getMusicSingersVM_AssistedFactoryProvider()).put("com.quavidex.soundcloud.music.viewmodel.MusicStateVM", (Provider) getMusicStateVM_AssistedFactoryProvider()).put("com.quavidex.soundcloud.profile.viewmodel.ResetPasswordVM", (Provider) getResetPasswordVM_AssistedFactoryProvider()).put("com.quavidex.soundcloud.account.viewmodel.SignUpVm", (Provider) getSignUpVm_AssistedFactoryProvider()).build();
      }

      private ViewModelProvider.Factory getProvideFactory() {
        // Combines the activity, the Application from the module and the freshly built map into
        // the activity-bound ViewModelProvider.Factory.
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
      }

      private ForgetPasswordSecondActivity injectForgetPasswordSecondActivity2(
          ForgetPasswordSecondActivity instance) {
        // Sets the field to the shared UserUtils, creating it on first use under its sentinel
        // lock.
        ForgetPasswordSecondActivity_MembersInjector.injectUserUtils(instance, DaggerSoundApp_HiltComponents_ApplicationC.this.getUserUtils());
        return instance;
      }

      private LoginOrRegisterActivity injectLoginOrRegisterActivity2(
          LoginOrRegisterActivity instance) {
        LoginOrRegisterActivity_MembersInjector.injectUserUtils(instance, DaggerSoundApp_HiltComponents_ApplicationC.this.getUserUtils());
        return instance;
      }

      private PersonalInformationActivity injectPersonalInformationActivity2(
          PersonalInformationActivity instance) {
        PersonalInformationActivity_MembersInjector.injectUserUtils(instance, DaggerSoundApp_HiltComponents_ApplicationC.this.getUserUtils());
        return instance;
      }

      /**
       * Sets two fields: UserUtils first, then DatabaseHelper. The second getter may create the
       * helper and, before it, the MusicPlatformDelegate, each under its own sentinel lock.
       */
      private SplashActivity injectSplashActivity2(SplashActivity instance) {
        SplashActivity_MembersInjector.injectUserUtil(instance, DaggerSoundApp_HiltComponents_ApplicationC.this.getUserUtils());
        SplashActivity_MembersInjector.injectDatabaseHelper(instance, DaggerSoundApp_HiltComponents_ApplicationC.this.getDatabaseHelper());
        return instance;
      }

      /**
       * Requires the Fragment before build. That fragment becomes the owner passed to the fragment
       * ViewModel factory.
       */
      private final class FragmentCBuilder implements SoundApp_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public SoundApp_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * Per-fragment component nested inside an activity component. It reads the activity's
       * ViewModel map and the application singletons through its enclosing instances.
       */
      private final class FragmentCImpl extends SoundApp_HiltComponents.FragmentC {
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragmentParam) {

          this.fragment = fragmentParam;
        }

        @Override
        public void injectConnectTipDialog(ConnectTipDialog connectTipDialog) {
        }

        @Override
        public void injectHomeFragment(HomeFragment homeFragment) {
        }

        @Override
        public void injectMusicPlayListDialog(MusicPlayListDialog musicPlayListDialog) {
        }

        @Override
        public void injectProductFragment(ProductFragment productFragment) {
        }

        @Override
        public void injectProfileFragment(ProfileFragment profileFragment) {
          // Sets the fragment's UserUtils through injectProfileFragment2. The other fragments and
          // dialogs in this component get nothing.
          injectProfileFragment2(profileFragment);
        }

        @Override
        public void injectSleepFragment(SleepFragment sleepFragment) {
        }

        /**
         * Like the activity version, it returns a one-element set whose factory is rebuilt on
         * every call.
         */
        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          return Collections.<ViewModelProvider.Factory>singleton(getProvideFactory());
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        private ViewModelProvider.Factory getProvideFactory() {
          // Uses the fragment instead of the activity, but takes the same 16-entry map from the
          // enclosing activity component, so both scopes offer the same ViewModels.
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), ActivityCImpl.this.getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
        }

        private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
          ProfileFragment_MembersInjector.injectUserUtils(instance, DaggerSoundApp_HiltComponents_ApplicationC.this.getUserUtils());
          return instance;
        }

        /**
         * Builder for views nested under a fragment; it only checks the view for null.
         */
        private final class ViewWithFragmentCBuilder implements SoundApp_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public SoundApp_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Holds nothing: the view argument is dropped after the builder's null check.
         */
        private final class ViewWithFragmentCImpl extends SoundApp_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View view) {

          }
        }
      }

      /**
       * Builder for views attached directly to the activity, with the same null check.
       */
      private final class ViewCBuilder implements SoundApp_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public SoundApp_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * Also keeps nothing; the view passed in is not stored.
       */
      private final class ViewCImpl extends SoundApp_HiltComponents.ViewC {
        private ViewCImpl(View viewParam) {

        }
      }

      /**
       * Provider chosen by id, from 0 to 15, for the activity's assisted factories. Each get()
       * makes a new factory object, because every case calls a non-memoized getter.
       */
      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // The id is fixed when a getter constructs the provider, so each instance always takes
          // the same branch.
          switch (id) {
            case 0: // com.quavidex.soundcloud.account.viewmodel.ChangeVM_AssistedFactory 
            return (T) getChangeVM_AssistedFactory();

            case 1: // com.quavidex.soundcloud.account.viewmodel.CodeVM_AssistedFactory 
            return (T) getCodeVM_AssistedFactory();

            case 2: // com.quavidex.soundcloud.profile.viewmodel.FeedbackVM_AssistedFactory 
            return (T) getFeedbackVM_AssistedFactory();

            case 3: // com.quavidex.soundcloud.music.viewmodel.LocalMusicPlayListVM_AssistedFactory 
            return (T) getLocalMusicPlayListVM_AssistedFactory();

            case 4: // com.quavidex.soundcloud.device.viewmodel.MainDeviceViewModel_AssistedFactory 
            return (T) getMainDeviceViewModel_AssistedFactory();

            case 5: // com.quavidex.soundcloud.profile.viewmodel.MessageListVM_AssistedFactory 
            return (T) getMessageListVM_AssistedFactory();

            case 6: // com.quavidex.soundcloud.profile.viewmodel.ModifyNameViewModel_AssistedFactory 
            return (T) getModifyNameViewModel_AssistedFactory();

            case 7: // com.quavidex.soundcloud.music.viewmodel.MusicAlbumListVM_AssistedFactory 
            return (T) getMusicAlbumListVM_AssistedFactory();

            case 8: // com.quavidex.soundcloud.music.viewmodel.MusicAlbumsVM_AssistedFactory 
            return (T) getMusicAlbumsVM_AssistedFactory();

            case 9: // com.quavidex.soundcloud.music.viewmodel.MusicArtistListVM_AssistedFactory 
            return (T) getMusicArtistListVM_AssistedFactory();

            case 10: // com.quavidex.soundcloud.music.viewmodel.MusicDetailVm_AssistedFactory 
            return (T) getMusicDetailVm_AssistedFactory();

            case 11: // com.quavidex.soundcloud.music.viewmodel.MusicPlaylistVM_AssistedFactory 
            return (T) getMusicPlaylistVM_AssistedFactory();

            case 12: // com.quavidex.soundcloud.music.viewmodel.MusicSingersVM_AssistedFactory 
            return (T) getMusicSingersVM_AssistedFactory();

            case 13: // com.quavidex.soundcloud.music.viewmodel.MusicStateVM_AssistedFactory 
            return (T) getMusicStateVM_AssistedFactory();

            case 14: // com.quavidex.soundcloud.profile.viewmodel.ResetPasswordVM_AssistedFactory 
            return (T) getResetPasswordVM_AssistedFactory();

            case 15: // com.quavidex.soundcloud.account.viewmodel.SignUpVm_AssistedFactory 
            return (T) getSignUpVm_AssistedFactory();

            // Reached only for an id outside 0 to 15; the sixteen getters above pass just those
            // values.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Needs a non-null Service before build. The service is checked but not kept.
   */
  private final class ServiceCBuilder implements SoundApp_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public SoundApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Defines no methods and keeps no fields; the service argument is discarded.
   */
  private final class ServiceCImpl extends SoundApp_HiltComponents.ServiceC {
    private ServiceCImpl(Service service) {

    }
  }

  /**
   * Provider chosen by id for the four application-level bindings. Cases 1 to 3 return memoized
   * singletons, so repeated get() calls return the same object.
   */
  private final class SwitchingProvider<T> implements Provider<T> {
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // android.app.Application 
        // Reads the Application straight from the module on each call rather than caching it.
        return (T) ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerSoundApp_HiltComponents_ApplicationC.this.applicationContextModule);

        case 1: // com.quavidex.soundcloud.account.utils.UserUtils 
        return (T) getUserUtils();

        case 2: // com.quavidex.soundcloud.music.room.DatabaseHelper 
        return (T) getDatabaseHelper();

        case 3: // com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate 
        return (T) getMusicPlatformDelegate();

        // Reached only for an id other than 0 to 3, which the four getters above never pass.
        default: throw new AssertionError(id);
      }
    }
  }
}
