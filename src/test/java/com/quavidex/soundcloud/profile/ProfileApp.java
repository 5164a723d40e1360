package com.quavidex.soundcloud.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.bean.LoginBean;
import com.quavidex.soundcloud.account.bean.UserInfo;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.http.HostSetting;
import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.main.activity.SplashActivity;
import com.quavidex.soundcloud.main.dialog.ToastDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Shared by the profile tests: the stand-in server, a signed-up user, the app's screens as it opens them. */
final class ProfileApp {
    static StandInServer server;
    private static int seq;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    static void startServer() throws IOException {
        server = new StandInServer();
        System.setProperty(HostSetting.KEY, "http://127.0.0.1:" + server.start(0));
    }

    /** Signs up an account on the stand-in and keeps it as the app's user, as a log-in does; returns its email. */
    static String signUp(String nickname) {
        String email = "p" + (++seq) + System.nanoTime() + "@example.com";
        HttpReqManager http = HttpReqManager.getInstance();
        String codeId = http.getRegisterEmailCode(email).blockingFirst().getData();
        String validId = http.emailCodeValid(email, server.codeFor(email), codeId).blockingFirst().getData();
        assertEquals(200, http.register(email, "secret1", "secret1", "GMT+00:00", validId, nickname).blockingFirst().getCode());
        LoginBean login = http.login(email, "secret1").blockingFirst();
        UserInfo user = new UserInfo(email, "secret1", login.getToken());
        user.setNickname(login.getData().getNickName());
        new UserUtils().setUserInfo(user);
        return email;
    }

    /** The launcher, then the home screen it opens for the stored user. */
    ActivityController<MainActivity> start() throws Exception {
        ActivityController<SplashActivity> splash = track(Robolectric.buildActivity(SplashActivity.class).setup());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return open(splash, MainActivity.class);
    }

    /** Waits for `from` to start `next` (passing over system screens), then runs it in front of `from`. */
    <T extends Activity> ActivityController<T> open(ActivityController<? extends Activity> from, Class<T> next) throws Exception {
        Intent intent = await(ProfileApp::nextAppIntent);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        from.pause();
        ActivityController<T> c = track(Robolectric.buildActivity(next, intent).setup());
        from.stop();
        if (from.get().isFinishing()) {
            from.destroy();
        }
        return c;
    }

    /** The next started intent for one of the app's screens; system screens (permission requests) are passed over. */
    static Intent nextAppIntent() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                return i;
            }
        }
        return null;
    }

    /** Back from `top` (finished or not) to `under`. */
    void back(ActivityController<? extends Activity> top, ActivityController<? extends Activity> under) {
        top.get().finish();
        top.pause();
        under.restart().resume();
        top.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        screens.add(c);
        return c;
    }

    void closeAll() {
        for (ActivityController<? extends Activity> c : screens) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        new UserUtils().clearUserInfo();
    }

    static String toastText(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToastDialog && f.getView() != null) {
                return ((TextView) f.getView().findViewById(R.id.tv_msg)).getText().toString();
            }
        }
        return null;
    }

    /** Runs the main looper until the value arrives (requests run on Rx io threads). */
    static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.call();
            if (t != null) {
                return t;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
