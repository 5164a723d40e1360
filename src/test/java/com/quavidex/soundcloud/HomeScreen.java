package com.quavidex.soundcloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.http.HostSetting;
import com.quavidex.soundcloud.main.activity.MainActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;
import standin.StandInSpeaker;

/**
 * The home screen as the splash opens it (app status normal), with the stand-in server behind the
 * app's hosts and the stand-in speaker bonded and on A2DP. Close it after each test.
 */
public final class HomeScreen {
    private static StandInServer server;
    public final StandInDevice speaker;
    public final ActivityController<MainActivity> controller;

    private HomeScreen(StandInDevice speaker, ActivityController<MainActivity> controller) {
        this.speaker = speaker;
        this.controller = controller;
    }

    public static void startServer() throws IOException {
        server = new StandInServer();
        System.setProperty(HostSetting.KEY, "http://127.0.0.1:" + server.start(0));
    }

    public static void stopServer() {
        server.stop();
        System.clearProperty(HostSetting.KEY);
    }

    public static HomeScreen open() throws IOException {
        StandInDevice speaker = StandInDevice.attach(new StandInSpeaker("PQYX", "Stand-in Speaker", 3), "00:11:22:33:44:55");
        ((SoundApp) RuntimeEnvironment.getApplication()).setAppStatus(1);
        // A phone is used by touch: views take no focus by themselves (no scrolling to a focused row).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        HomeScreen home = new HomeScreen(speaker, Robolectric.buildActivity(MainActivity.class).setup());
        settle(500);
        return home;
    }

    public MainActivity get() {
        return controller.get();
    }

    /** Runs main-thread work due within the given time, letting background threads post meanwhile. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            pause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Idles the main thread until the condition holds (background threads and Rx timers post to it). */
    public static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            pause();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void close() {
        if (!get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        speaker.detach();
        // The link state is process-wide and would end with the app's process; tests share one.
        SppDeviceInfo.getInstance().setResetAll();
    }
}
