package com.quavidex.soundcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.quavidex.soundcloud.account.bean.LoginBean;
import com.quavidex.soundcloud.account.bean.UserInfo;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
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
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;
import standin.StandInSpeaker;

/**
 * The shared test fixture: the stand-in server behind the app's hosts for the test class, a signed-up
 * user, the stand-in speaker, the app's screens as it opens them (closed with closeAll), and waiting
 * on the main looper while background threads work.
 */
public abstract class TestApp {
    public static final String MAC = "00:11:22:33:44:55";
    protected static StandInServer server;
    private static int seq;
    protected final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** The stand-in speaker attached by attachSpeaker, detached by closeAll. */
    protected StandInDevice standIn;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StandInServer();
        System.setProperty(HostSetting.KEY, "http://127.0.0.1:" + server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The stand-in speaker (model PQYX, firmware 3) bonded and on A2DP. */
    protected StandInDevice attachSpeaker() throws IOException {
        return standIn = StandInDevice.attach(new StandInSpeaker("PQYX", "Stand-in Speaker", 3), MAC);
    }

    /** A user who signed up and logged in earlier: stored with the server's token; returns the email. */
    public static String signUp(String nickname) {
        return signUp("u" + (++seq) + System.nanoTime() + "@example.com", "secret1", nickname);
    }

    public static String signUp(String email, String pwd, String nickname) {
        HttpReqManager http = HttpReqManager.getInstance();
        String codeId = http.getRegisterEmailCode(email).blockingFirst().getData();
        String validId = http.emailCodeValid(email, server.codeFor(email), codeId).blockingFirst().getData();
        assertEquals(200, http.register(email, pwd, pwd, "GMT+00:00", validId, nickname).blockingFirst().getCode());
        LoginBean login = http.login(email, pwd).blockingFirst();
        UserInfo user = new UserInfo(email, pwd, login.getToken());
        user.setNickname(login.getData().getNickName());
        new UserUtils().setUserInfo(user);
        return email;
    }

    /** The home screen as the splash opens it (app status normal), with the stand-in speaker attached. */
    protected MainActivity openHomeScreen() throws IOException {
        attachSpeaker();
        SoundApp.getInstance().setAppStatus(SoundApp.APP_STATUS_NORMAL);
        // A phone is used by touch: views take no focus by themselves (no scrolling to a focused row).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class).setup()).get();
        settle(500);
        return main;
    }

    /** The launcher, then the home screen it opens for the stored user. */
    protected ActivityController<MainActivity> startHome() throws Exception {
        ActivityController<SplashActivity> splash = track(Robolectric.buildActivity(SplashActivity.class).setup());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return open(splash, MainActivity.class);
    }

    /** Waits for `from` to start `next` (passing over system screens), then runs it in front of `from`. */
    protected <T extends Activity> ActivityController<T> open(ActivityController<? extends Activity> from, Class<T> next) throws Exception {
        Intent intent = await(TestApp::nextAppIntent);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        from.pause();
        ActivityController<T> c = track(Robolectric.buildActivity(next, intent).setup());
        from.stop();
        if (from.get().isFinishing()) {
            from.destroy();
        }
        return c;
    }

    /** Back from `top` (finished or not) to `under`. */
    protected void back(ActivityController<? extends Activity> top, ActivityController<? extends Activity> under) {
        top.get().finish();
        top.pause();
        under.restart().resume();
        top.stop().destroy();
        idle();
    }

    /** Builds and shows the screen the intent names, kept to be closed by closeAll. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return track(Robolectric.buildActivity(type, intent).setup()).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        screens.add(c);
        return c;
    }

    /** Closes the screens still open (top first), detaches the speaker; the next test starts unlinked. */
    protected void closeAll() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        screens.clear();
        if (standIn != null) {
            standIn.detach();
        }
        // The link state is process-wide and would end with the app's process; tests share one.
        SppDeviceInfo.getInstance().setResetAll();
    }

    /** The next started intent for one of the app's screens; system screens (permission requests) are passed over. */
    public static Intent nextAppIntent() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                return i;
            }
        }
        return null;
    }

    public static String toastText(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToastDialog && f.getView() != null) {
                return ((TextView) f.getView().findViewById(R.id.tv_msg)).getText().toString();
            }
        }
        return null;
    }

    /** A finger drag on the bar from its left end to the given fraction of its track. */
    public static void drag(SeekBar bar, float fraction) {
        float left = bar.getPaddingLeft();
        float x = left + fraction * (bar.getWidth() - left - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        settle(100);
    }

    public static void dismissToasts(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToastDialog) {
                ((ToastDialog) f).dismissAllowingStateLoss();
            }
        }
        idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs main-thread work due within the given time, letting background threads post meanwhile. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Idles the main thread until the condition holds (the link, requests and Rx timers post to it). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper until the value arrives (requests and the link run on other threads). */
    public static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 1500; i++) {
            idle();
            T t = value.call();
            if (t != null) {
                return t;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
