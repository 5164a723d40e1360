/*
 * Declares the dependency-injection component tree for SoundApp. A singleton application component
 * has service and activity-retained children, activity components sit under the retained one, and
 * fragment and view components sit under the activity. Each small module ties a child component's
 * Builder to the generic builder type that Hilt's component managers request. Each component's
 * interface list decides which classes it can inject and which entry points it exposes. Children
 * see all bindings of their parents, so the component a module is installed in decides both its
 * lifetime and who can use it; a new screen becomes injectable only once its injector interface is
 * listed in the matching component.
 */
package com.quavidex.soundcloud;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.quavidex.soundcloud.account.activity.ChangePasswordActivity_GeneratedInjector;
import com.quavidex.soundcloud.account.activity.ForgetPasswordSecondActivity_GeneratedInjector;
import com.quavidex.soundcloud.account.activity.ForgotPasswordActivity_GeneratedInjector;
import com.quavidex.soundcloud.account.activity.LoginActivity_GeneratedInjector;
import com.quavidex.soundcloud.account.activity.LoginOrRegisterActivity_GeneratedInjector;
import com.quavidex.soundcloud.account.activity.SetPasswordActivity_GeneratedInjector;
import com.quavidex.soundcloud.account.activity.SignUpActivity_GeneratedInjector;
import com.quavidex.soundcloud.account.module.NetworkModule;
import com.quavidex.soundcloud.account.viewmodel.ChangeVM_HiltModule;
import com.quavidex.soundcloud.account.viewmodel.CodeVM_HiltModule;
import com.quavidex.soundcloud.account.viewmodel.SignUpVm_HiltModule;
import com.quavidex.soundcloud.device.activity.FountainRhythmActivity_GeneratedInjector;
import com.quavidex.soundcloud.device.activity.LightModeActivity_GeneratedInjector;
import com.quavidex.soundcloud.device.activity.SettingActivity_GeneratedInjector;
import com.quavidex.soundcloud.device.activity.SleepTimerActivity_GeneratedInjector;
import com.quavidex.soundcloud.device.activity.UpdateActivity_GeneratedInjector;
import com.quavidex.soundcloud.device.dialog.ConnectTipDialog_GeneratedInjector;
import com.quavidex.soundcloud.device.viewmodel.MainDeviceViewModel_HiltModule;
import com.quavidex.soundcloud.headset.activity.AmbientSoundActivity_GeneratedInjector;
import com.quavidex.soundcloud.headset.activity.AncActivity_GeneratedInjector;
import com.quavidex.soundcloud.headset.activity.EarFunctionSettingsActivity_GeneratedInjector;
import com.quavidex.soundcloud.headset.activity.EarSettingsActivity_GeneratedInjector;
import com.quavidex.soundcloud.headset.activity.MicrophoneActivity_GeneratedInjector;
import com.quavidex.soundcloud.main.activity.MainActivity_GeneratedInjector;
import com.quavidex.soundcloud.main.activity.SplashActivity_GeneratedInjector;
import com.quavidex.soundcloud.main.fragment.HomeFragment_GeneratedInjector;
import com.quavidex.soundcloud.main.fragment.ProductFragment_GeneratedInjector;
import com.quavidex.soundcloud.main.fragment.ProfileFragment_GeneratedInjector;
import com.quavidex.soundcloud.main.fragment.SleepFragment_GeneratedInjector;
import com.quavidex.soundcloud.music.activity.MusicDetailActivity_GeneratedInjector;
import com.quavidex.soundcloud.music.activity.MusicPlayListActivity_GeneratedInjector;
import com.quavidex.soundcloud.music.dialog.MusicPlayListDialog_GeneratedInjector;
import com.quavidex.soundcloud.music.hilt.MusicPlatformDelegateProvide;
import com.quavidex.soundcloud.music.viewmodel.LocalMusicPlayListVM_HiltModule;
import com.quavidex.soundcloud.music.viewmodel.MusicAlbumListVM_HiltModule;
import com.quavidex.soundcloud.music.viewmodel.MusicAlbumsVM_HiltModule;
import com.quavidex.soundcloud.music.viewmodel.MusicArtistListVM_HiltModule;
import com.quavidex.soundcloud.music.viewmodel.MusicDetailVm_HiltModule;
import com.quavidex.soundcloud.music.viewmodel.MusicPlaylistVM_HiltModule;
import com.quavidex.soundcloud.music.viewmodel.MusicSingersVM_HiltModule;
import com.quavidex.soundcloud.music.viewmodel.MusicStateVM_HiltModule;
import com.quavidex.soundcloud.profile.activity.FillFeedbackActivity_GeneratedInjector;
import com.quavidex.soundcloud.profile.activity.MessageCenterActivity_GeneratedInjector;
import com.quavidex.soundcloud.profile.activity.PersonalInformationActivity_GeneratedInjector;
import com.quavidex.soundcloud.profile.activity.ResetPasswordActivity_GeneratedInjector;
import com.quavidex.soundcloud.profile.viewmodel.FeedbackVM_HiltModule;
import com.quavidex.soundcloud.profile.viewmodel.MessageListVM_HiltModule;
import com.quavidex.soundcloud.profile.viewmodel.ModifyNameViewModel_HiltModule;
import com.quavidex.soundcloud.profile.viewmodel.ResetPasswordVM_HiltModule;
import com.quavidex.soundcloud.se7.AncSE7Activity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class SoundApp_HiltComponents {
  /**
   * Only a holder for the nested types; it is never instantiated.
   */
  private SoundApp_HiltComponents() {
  }

  /**
   * Naming ServiceC as a subcomponent makes its Builder available in the component that installs
   * this module, which is ApplicationC.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ApplicationC, which makes every retained component a child of the application
   * component.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the retained builder as the generic type that the retained component manager asks
     * for.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is a child of a retained component and can
   * reach the view-model bindings installed there.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * The activity component manager asks for ActivityComponentBuilder and receives
     * ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityC, so fragment components also see activity bindings such as those from
   * NetworkModule.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a ViewC sees activity bindings but none from fragments.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views created under a fragment get a component that also sees that
   * fragment's bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class ApplicationC implements SoundApp_GeneratedInjector,
      MusicPlatformDelegateProvide,
      ApplicationComponent,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Child of ApplicationC with no modules of its own, so services receive only application-level
   * bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * This is the Builder that ServiceCBuilderModule binds; its methods come from
     * ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Holds the view-model modules. Because they are installed here rather than in ActivityC, their
   * bindings outlive configuration changes that recreate an activity, and ActivityC's view-model
   * factory modules, as children, can read them. It also installs ActivityCBuilderModule, making
   * ActivityC its child, and implements the entry point the activity component manager uses to
   * fetch that builder.
   */
  @Subcomponent(
      modules = {
          ChangeVM_HiltModule.class,
          CodeVM_HiltModule.class,
          FeedbackVM_HiltModule.class,
          LocalMusicPlayListVM_HiltModule.class,
          MainDeviceViewModel_HiltModule.class,
          MessageListVM_HiltModule.class,
          ModifyNameViewModel_HiltModule.class,
          MusicAlbumListVM_HiltModule.class,
          MusicAlbumsVM_HiltModule.class,
          MusicArtistListVM_HiltModule.class,
          MusicDetailVm_HiltModule.class,
          MusicPlaylistVM_HiltModule.class,
          MusicSingersVM_HiltModule.class,
          MusicStateVM_HiltModule.class,
          ResetPasswordVM_HiltModule.class,
          SignUpVm_HiltModule.class,
          ActivityCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-activity component that can inject every listed activity. NetworkModule's bindings live in
   * this scope, so activities, fragments and views can see them, but services and the retained
   * component cannot. It supplies the default view-model factories through its modules and entry
   * point. It installs the builders for FragmentC and ViewC and exposes them through the two
   * builder entry points.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          NetworkModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ChangePasswordActivity_GeneratedInjector,
      ForgetPasswordSecondActivity_GeneratedInjector,
      ForgotPasswordActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      LoginOrRegisterActivity_GeneratedInjector,
      SetPasswordActivity_GeneratedInjector,
      SignUpActivity_GeneratedInjector,
      FountainRhythmActivity_GeneratedInjector,
      LightModeActivity_GeneratedInjector,
      SettingActivity_GeneratedInjector,
      SleepTimerActivity_GeneratedInjector,
      UpdateActivity_GeneratedInjector,
      AmbientSoundActivity_GeneratedInjector,
      AncActivity_GeneratedInjector,
      EarFunctionSettingsActivity_GeneratedInjector,
      EarSettingsActivity_GeneratedInjector,
      MicrophoneActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      MusicDetailActivity_GeneratedInjector,
      MusicPlayListActivity_GeneratedInjector,
      FillFeedbackActivity_GeneratedInjector,
      MessageCenterActivity_GeneratedInjector,
      PersonalInformationActivity_GeneratedInjector,
      ResetPasswordActivity_GeneratedInjector,
      AncSE7Activity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Per-fragment component that injects the listed fragments and dialogs and supplies
   * fragment-level view-model factories. It is the parent of ViewWithFragmentC and exposes that
   * builder through its entry point.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.FragmentModule.class,
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements ConnectTipDialog_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      ProductFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      SleepFragment_GeneratedInjector,
      MusicPlayListDialog_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to FragmentComponentBuilder by FragmentCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component whose parent is ActivityC. It has no modules, so it sees only what ActivityC
   * and its ancestors provide.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * View component whose parent is FragmentC, so fragment bindings are reachable as well as
   * activity ones.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
