/*
 * Launch screen. It sets SoundApp's status to normal, shows the version text, then after a fixed
 * delay opens the next screen and closes itself. The Hilt base injects the fields before this
 * onCreate body runs, so userUtil is ready when the delayed route call fires. Whether a user is
 * stored decides between MainActivity and LoginOrRegisterActivity.
 */
package com.quavidex.soundcloud.main.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.account.activity.LoginOrRegisterActivity;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.databinding.SplashActivityBinding;
import com.quavidex.soundcloud.main.utils.AppUtils;
import com.quavidex.soundcloud.music.room.DatabaseHelper;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Launcher: marks the app as started normally (BaseActivity restarts the app through this screen
 * otherwise), shows the version, then opens the home screen for a stored user or the log-in choice.
 */
@AndroidEntryPoint
public class SplashActivity extends Hilt_SplashActivity {
    /**
     * Delay in milliseconds before route runs.
     */
    private static final long SPLASH_DELAY = 1000;

    @Inject
    UserUtils userUtil;
    @Inject
    DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because the base class injects the fields here.
        super.onCreate(savedInstanceState);
        SoundApp.getInstance().setAppStatus(SoundApp.APP_STATUS_NORMAL);
        SplashActivityBinding binding = SplashActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvVersion.setText("V " + AppUtils.getVersion());
        // The post is queued on the root view's handler and runs on the main thread after 1000 ms.
        binding.getRoot().postDelayed(this::route, SPLASH_DELAY);
    }

    /**
     * getUserInfo also fills UserUtils' token cache that the first requests of the home screen use.
     */
    private void route() {
        // If the user left during the delay, the activity is already finishing and no second
        // screen is opened.
        if (isFinishing()) {
            return;
        }
        boolean loggedIn = userUtil.getUserInfo() != null;
        startActivity(new Intent(this, loggedIn ? MainActivity.class : LoginOrRegisterActivity.class));
        // Removes the splash from the back stack, so Back on the next screen does not return here.
        finish();
    }
}
