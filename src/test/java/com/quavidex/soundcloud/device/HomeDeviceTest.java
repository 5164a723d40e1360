/*
 * Tests the Home tab's device card against a StandInSpeaker attached through StandInDevice under
 * Robolectric. setUp clears the shared link, signs up a user and attaches a box-model speaker at
 * version 3. Tests then change the speaker (a2dp, drop/restore, refuseHandshake, model, battery)
 * and poll the singleton SppDeviceInfo and the views with waitFor. Started activities are read
 * from the application's shadow, which hands back each intent only once, so helpers that read them
 * must follow their clicks in step. The launch and start helpers idle the main looper so that
 * posted UI work runs before assertions.
 */
package com.quavidex.soundcloud.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.StandInDevice;
import com.quavidex.soundcloud.TestApp;
import com.quavidex.soundcloud.device.activity.DisconnectActivity;
import com.quavidex.soundcloud.device.activity.EQActivity;
import com.quavidex.soundcloud.device.activity.FountainRhythmActivity;
import com.quavidex.soundcloud.device.activity.LightModeActivity;
import com.quavidex.soundcloud.device.activity.SettingActivity;
import com.quavidex.soundcloud.device.activity.SleepTimerActivity;
import com.quavidex.soundcloud.device.dialog.ResetDialog;
import com.quavidex.soundcloud.device.spp.SppCommand;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.viewmodel.ConnectViewModel;
import com.quavidex.soundcloud.device.viewmodel.MainDeviceViewModel;
import com.quavidex.soundcloud.headset.activity.AncActivity;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.main.dialog.ScoreDialog;
import com.quavidex.soundcloud.main.dialog.ToastDialog;
import com.quavidex.soundcloud.main.viewmodel.SleepViewModel;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;
import com.quavidex.soundcloud.music.viewmodel.MusicStateVM;
import com.quavidex.soundcloud.se7.AncSE7Activity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInSpeaker;

/**
 * The connected speaker on the Home tab, through the stand-in speaker: auto-connect and handshake,
 * name, battery and model panel, link loss and return, A2DP loss, rating prompt, connect guard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeDeviceTest extends TestApp {
    /**
     * Used both to build intents and to read started activities from its shadow.
     */
    private SoundApp app;

    @Before
    public void setUp() throws IOException {
        // The app's singletons outlive a test in the same sandbox; each test starts as a new process.
        StandInDevice.resetLink();
        app = (SoundApp) RuntimeEnvironment.getApplication();
        app.setAppStatus(1);
        // Stores a user, so that the launcher goes on to Home.
        signUp("Home");
        // Every test begins with this box-model speaker at version 3 and this address, replacing
        // the inherited standIn.
        standIn = StandInDevice.attach(new StandInSpeaker(SppCommand.MODEL_BOX, "Stand-in Speaker", 3), "00:11:22:33:44:55");
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void atStartLinkOpensAndHomeShowsNameBatteryAndPanel() throws Exception {
        MainActivity main = startMain();

        SppDeviceInfo info = SppDeviceInfo.getInstance();
        assertTrue(info.isDeviceConnect());
        // getModel returns bytes, so they are turned into a String to compare with the model
        // constant.
        assertEquals(SppCommand.MODEL_BOX, new String(info.getModel()));
        assertTrue(standIn.speaker.connected);
        assertEquals("Stand-in Speaker", text(main, R.id.tv_device_name));
        assertTrue(main.findViewById(R.id.tv_device_name).isShown());
        // imageRes compares the resource the drawable was created from, not pixels.
        assertEquals(R.mipmap.battery_100, imageRes(main, R.id.iv_battery));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_device).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lay_no_equipment).getVisibility());
        assertOnlyPanel(main, R.id.lay_box);
        assertEquals(R.mipmap.ic_type_box, imageRes(main, R.id.iv_speaker));
    }

    @Test
    public void a2dpConnectingLaterOpensLink() throws Exception {
        standIn.a2dp(false);
        MainActivity main = launch();
        // The real half-second sleep gives background work time to act, and idle then runs
        // whatever it posted. The link must still be closed.
        Thread.sleep(500);
        idle();
        assertFalse(SppDeviceInfo.getInstance().isConnect());
        assertEquals(View.GONE, main.findViewById(R.id.lay_device).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_no_equipment).getVisibility());

        // Turning A2DP on alone must bring the link up, without relaunching.
        standIn.a2dp(true);
        waitForHome(main, R.id.lay_box);
        assertTrue(standIn.speaker.connected);
        assertEquals("Stand-in Speaker", text(main, R.id.tv_device_name));
    }

    @Test
    public void refusedHandshakeDropsLinkAndAppRetries() throws Exception {
        standIn.speaker.refuseHandshake = true;
        MainActivity main = launch();
        ConnectViewModel connectVM = new ViewModelProvider(main).get(ConnectViewModel.class);
        // The show-box event proves the model was read before the refused handshake. After the
        // wait, the link must be closed on both sides.
        waitFor(() -> SppCommand.MODEL_BOX.equals(connectVM.getShowBoxEvent().getValue()));
        Thread.sleep(500);
        idle();
        assertFalse(SppDeviceInfo.getInstance().isConnect());
        assertFalse(standIn.speaker.connected);
        assertEquals(View.GONE, main.findViewById(R.id.lay_device).getVisibility());

        // Clearing the flag lets the app's next retry succeed with no other action.
        standIn.speaker.refuseHandshake = false;
        waitForHome(main, R.id.lay_box);
        assertTrue(standIn.speaker.connected);
    }

    @Test
    public void eachModelShowsItsPanelWhoseButtonsOpenItsScreens() throws Exception {
        MainActivity main = startMain();
        assertOnlyPanel(main, R.id.lay_box);
        assertOpens(main, R.id.lay_box, R.id.lay_eq, EQActivity.class);
        assertOpens(main, R.id.lay_box, R.id.lay_light_mode, LightModeActivity.class);
        assertOpens(main, R.id.lay_box, R.id.lay_fountain_rhythm, FountainRhythmActivity.class);
        assertOpens(main, R.id.lay_box, R.id.lay_sleep_timer, SleepTimerActivity.class);
        assertOpens(main, R.id.lay_box, R.id.lay_more_settings, SettingActivity.class);

        // Battery levels walk the icon thresholds; the unknown model counts as box.
        Object[][] models = {
                {SppCommand.MODEL_EAR, 20, R.id.lay_ear, R.mipmap.battery_25, R.mipmap.earphone_pic, AncActivity.class},
                {SppCommand.MODEL_SE_7, 45, R.id.lay_se7, R.mipmap.battery_50, R.mipmap.ic_type_se7, AncSE7Activity.class},
                {SppCommand.MODEL_SE_8, 70, R.id.lay_se8, R.mipmap.battery_75, R.mipmap.ic_type_se8, AncSE7Activity.class},
                {"QX01", 5, R.id.lay_box, R.mipmap.battery_5, R.mipmap.ic_type_box, null},
        };
        for (Object[] m : models) {
            // For each model: drop, wait for the no-equipment view, change the model and battery
            // while disconnected, then restore. The new values are read at the next connection.
            standIn.drop();
            waitFor(() -> main.findViewById(R.id.lay_no_equipment).getVisibility() == View.VISIBLE);
            assertFalse(SppDeviceInfo.getInstance().isConnect());
            // Main is the one screen that opens no disconnect screen.
            assertNull(shadowOf(app).getNextStartedActivity());
            standIn.speaker.model = (String) m[0];
            standIn.speaker.battery = (int) m[1];
            standIn.restore();
            int panel = (int) m[2];
            waitForHome(main, panel);
            // The text is the raw percentage, such as "45%", while the icon picks a threshold
            // bucket: 45 gives battery_50 and 5 gives battery_5.
            assertEquals(m[1] + "%", text(main, R.id.tv_battery));
            assertEquals((int) m[3], imageRes(main, R.id.iv_battery));
            assertEquals((int) m[4], imageRes(main, R.id.iv_speaker));
            assertOnlyPanel(main, panel);
            // The unknown model has no screen class in the table, so its buttons are not clicked
            // again.
            if (m[5] != null) {
                assertOpens(main, panel, R.id.lay_eq, EQActivity.class);
                assertOpens(main, panel, R.id.lay_anc, (Class<?>) m[5]);
            }
        }
    }

    @Test
    public void linkLossOpensDisconnectScreenResetsStateAndLinkBackClosesIt() throws Exception {
        MainActivity main = startMain();
        // The button is looked up inside lay_box because the other panels reuse ids such as
        // lay_eq.
        main.findViewById(R.id.lay_box).findViewById(R.id.lay_more_settings).performClick();
        // Settings is opened so that the loss is seen from a screen other than Main.
        SettingActivity setting = (SettingActivity) start(shadowOf(app).getNextStartedActivity());

        standIn.drop();
        Intent disconnect = waitForStarted();
        assertEquals(DisconnectActivity.class.getName(), disconnect.getComponent().getClassName());
        SppDeviceInfo info = SppDeviceInfo.getInstance();
        assertFalse(info.isConnect());
        // The loss empties the model bytes, the version and the device name on the settings
        // screen.
        assertEquals(0, info.getModel().length);
        assertEquals("", info.getVersion());
        assertEquals("", text(setting, R.id.tv_device_name));
        // The disconnect screen is actually started so that its closing can be observed.
        Activity shown = start(disconnect);

        standIn.restore();
        // The app's own retry, 3 s after the loss, finds the speaker again.
        waitFor(() -> info.isConnect() && shown.isFinishing());
        assertTrue(standIn.speaker.connected);
        assertEquals(SppCommand.MODEL_BOX, new String(info.getModel()));
        // After the link returns, Main is started again.
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void a2dpLossStopsMusicAndSleepSound() throws Exception {
        // Every source reports a 600000 ms duration and no preparation delay, so both players
        // reach the playing state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        MainActivity main = startMain();
        SleepViewModel sleepVM = new ViewModelProvider(main).get(SleepViewModel.class);
        sleepVM.playUrl("mp3/Campfire.mp3");
        waitFor(() -> Boolean.TRUE.equals(sleepVM.getPlayStateLiveData().getValue()));
        MusicStateVM musicVM = new ViewModelProvider(main).get(MusicStateVM.class);
        MusicInfoEntity song = new MusicInfoEntity();
        song.setTitle("Alpha");
        song.setUrl("/sdcard/Music/alpha.mp3");
        musicVM.play(Collections.singletonList(song), 0);
        waitFor(musicVM::isMusicPlayingCommand);

        standIn.a2dp(false);
        // Music and the sleep sound stop, and the sleep URL is cleared. The SPP link closes later,
        // so it is polled separately.
        waitFor(() -> !musicVM.isMusicPlayingCommand() && Boolean.FALSE.equals(sleepVM.getPlayStateLiveData().getValue()));
        assertFalse(SppDeviceInfo.getInstance().isDeviceConnect());
        assertEquals("", sleepVM.getUrl());
        waitFor(() -> !standIn.speaker.connected && !SppDeviceInfo.getInstance().isConnect());
    }

    @Test
    public void ratingPromptFromThirdConnectionUntilSwitchedOff() throws Exception {
        // Seeded at 1, the start becomes the second connection and shows no prompt. One reconnect
        // makes it 3, which prompts.
        MMKV.defaultMMKV().encode(MainDeviceViewModel.KEY_CONNECT_COUNT, 1);
        MainActivity main = startMain();
        assertEquals(0, count(main, ScoreDialog.class));

        reconnect(main);
        assertEquals(3, MMKV.defaultMMKV().decodeInt(MainDeviceViewModel.KEY_CONNECT_COUNT, 0));
        waitFor(() -> count(main, ScoreDialog.class) == 1);
        ((ScoreDialog) find(main, ScoreDialog.class)).dismissAllowingStateLoss();

        // A dismissed prompt comes back at the fourth connection.
        reconnect(main);
        waitFor(() -> count(main, ScoreDialog.class) == 1);
        ((ScoreDialog) find(main, ScoreDialog.class)).dismissAllowingStateLoss();

        // confirmScore turns the prompt off. The count still rises to 5, and idle lets any posted
        // dialog appear before counting.
        new ViewModelProvider(main).get(MainDeviceViewModel.class).confirmScore();
        reconnect(main);
        idle();
        assertEquals(5, MMKV.defaultMMKV().decodeInt(MainDeviceViewModel.KEY_CONNECT_COUNT, 0));
        assertEquals(0, count(main, ScoreDialog.class));
    }

    @Test
    public void guardShowsToastUntilConnected() throws Exception {
        // Opened without Main, so no link exists.
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.lay_reset).performClick();
        idle();
        ToastDialog toast = (ToastDialog) find(setting, ToastDialog.class);
        assertEquals(setting.getString(R.string.toast_connect_device),
                ((TextView) toast.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(0, count(setting, ResetDialog.class));

        // Starting Main opens the link, after which the same settings screen lets the reset dialog
        // open.
        startMain();
        setting.findViewById(R.id.lay_reset).performClick();
        idle();
        assertEquals(1, count(setting, ResetDialog.class));
    }

    private MainActivity startMain() throws Exception {
        MainActivity main = launch();
        // Waits on the box panel, so this fits only while the speaker has the default box model.
        waitForHome(main, R.id.lay_box);
        return main;
    }

    /** The launcher, which opens Home for the stored user after its delay. */
    private MainActivity launch() throws Exception {
        // startHome comes from TestApp; get() gives the Main activity it opened.
        MainActivity main = startHome().get();
        idle();
        return main;
    }

    private <T extends Activity> T start(Class<T> type) {
        return start(new Intent(app, type));
    }

    private <T extends Activity> T start(Intent intent) {
        T screen = launch(intent);
        idle();
        return screen;
    }

    /** Drops the link and lets the app's retry bring it back; Home shows the device again. */
    private void reconnect(MainActivity main) throws Exception {
        standIn.drop();
        // Waiting for the no-equipment view makes sure the app saw the loss before restore, so the
        // restore makes a new connection.
        waitFor(() -> main.findViewById(R.id.lay_no_equipment).getVisibility() == View.VISIBLE);
        standIn.restore();
        waitForHome(main, R.id.lay_box);
    }

    /** Connected, Home's device card and the given panel shown, battery read. */
    private void waitForHome(MainActivity main, int panel) throws InterruptedException {
        // The battery text ending in % shows that the battery reply has arrived, not just that the
        // card is visible.
        waitFor(() -> SppDeviceInfo.getInstance().isConnect()
                && main.findViewById(R.id.lay_device).getVisibility() == View.VISIBLE
                && main.findViewById(panel).getVisibility() == View.VISIBLE
                && text(main, R.id.tv_battery).endsWith("%"));
    }

    private static void assertOnlyPanel(Activity main, int panel) {
        for (int id : new int[]{R.id.lay_box, R.id.lay_ear, R.id.lay_se7, R.id.lay_se8}) {
            // Exactly the given panel must be VISIBLE; the other three must be GONE, not
            // INVISIBLE.
            assertEquals(id == panel ? View.VISIBLE : View.GONE, main.findViewById(id).getVisibility());
        }
    }

    private void assertOpens(Activity main, int panel, int button, Class<?> screen) {
        main.findViewById(panel).findViewById(button).performClick();
        idle();
        // The intent is consumed here, so each check sees only the screen its own click started.
        // If nothing started, the next line throws.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private Intent waitForStarted() throws InterruptedException {
        // peek leaves the intent in place while polling, and get then removes it so that later
        // checks skip it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static int imageRes(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Fragment find(Activity activity, Class<?> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Returns the first match whether or not its view exists, and throws AssertionError if
            // there is none.
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int count(Activity activity, Class<?> type) {
        int n = 0;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Counts every matching fragment, including those whose views have not been created
            // yet.
            if (type.isInstance(f)) n++;
        }
        return n;
    }
}
