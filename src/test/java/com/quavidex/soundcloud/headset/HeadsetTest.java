/*
 * Drives the headset setting screens through the same clicks and intents the app uses, then checks
 * what each screen shows and what value the StandInSpeaker ends up holding. Every test starts at
 * home(), which attaches a fresh StandInSpeaker of a given model and waits for the link. Deeper
 * screens are reached with open(), which clicks a view and launches the intent that click
 * recorded. start() and back() keep the launched screens in the inherited screens list and move
 * their lifecycles the way the system would. Replies arrive off the main thread, so checks poll
 * with waitFor and idle the main looper before asserting.
 */
package com.quavidex.soundcloud.headset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.StandInDevice;
import com.quavidex.soundcloud.TestApp;
import com.quavidex.soundcloud.device.activity.SettingActivity;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.headset.activity.AmbientSoundActivity;
import com.quavidex.soundcloud.headset.activity.AncActivity;
import com.quavidex.soundcloud.headset.activity.EarFunctionSettingsActivity;
import com.quavidex.soundcloud.headset.activity.EarSettingsActivity;
import com.quavidex.soundcloud.headset.activity.MicrophoneActivity;
import com.quavidex.soundcloud.headset.model.EarSettingsModel;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.se7.AncSE7Activity;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInSpeaker;

/**
 * The headset screens, opened as the app opens them from the home screen with the stand-in
 * headset linked; the stand-in keeps what is written and can push a value unasked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HeadsetTest extends TestApp {
    /**
     * Replaced by every call to home(), so tests write and read device values through this field
     * only after home() has run.
     */
    private StandInSpeaker headset;

    @Before
    public void freshProcess() {
        ((SoundApp) RuntimeEnvironment.getApplication()).setAppStatus(1);
        // The device info and the ear settings model are process-wide singletons; they are cleared
        // here so each test starts as a fresh launch would, with no device values read yet.
        SppDeviceInfo info = SppDeviceInfo.getInstance();
        info.setResetAll();
        info.setAnc((byte) 0);
        info.setMicrophone((byte) 0);
        info.setAmbientSound((byte) 0);
        // Nulling the private static field drops the model instance an earlier test may have left,
        // together with whatever it cached.
        ReflectionHelpers.setStaticField(EarSettingsModel.class, "singleton", null);
    }

    @After
    public void closeApp() {
        // Runs after every test, failed ones too, so the TestApp cleanup also happens when an
        // assertion stops a test midway.
        closeAll();
    }

    @Test
    public void ancShowsAndSetsTheEarHeadsetMode() throws Exception {
        Activity home = home("PQEJ");
        // Set before the screen opens, because the screen reads the mode when it starts; value 1
        // must show as row 0, and a click on row 1 must write 0.
        headset.anc = 1;
        Activity anc = open(panel(home, R.id.lay_ear, R.id.lay_anc), AncActivity.class);
        waitFor(() -> checkedRow(anc) == 0);

        row(anc, 1).performClick();
        // Waiting on the headset's field rather than on the view proves the click was sent, not
        // only drawn.
        waitFor(() -> headset.anc == 0);
        assertEquals(1, checkedRow(anc));
    }

    @Test
    public void se7AncShowsAndSetsEachMode() throws Exception {
        Activity home = home("SE7");
        // Mode 5 must show as outdoors under the ANC choice, with the ANC group shown and the
        // disable_anc view hidden.
        headset.anc = 5;
        Activity anc = open(panel(home, R.id.lay_se7, R.id.lay_anc), AncSE7Activity.class);
        waitFor(() -> selected(anc, R.id.outdoors));
        assertTrue(selected(anc, R.id.anc) && shown(anc, R.id.group_anc) && !shown(anc, R.id.disable_anc));

        // Each pair is a view to click and the mode the StandInSpeaker must then hold, so clicking
        // R.id.bridge must leave headset.anc at 6. The loop waits for each write before the next
        // click, so the writes never overlap.
        int[][] clicks = {{R.id.commuting, 3}, {R.id.indoor, 4}, {R.id.bridge, 6}, {R.id.normal, 7}, {R.id.anc, 4}};
        for (int[] click : clicks) {
            anc.findViewById(click[0]).performClick();
            waitFor(() -> headset.anc == click[1]);
        }
        // The ANC button resends the last chosen sub-mode (indoor).
        assertTrue(selected(anc, R.id.anc) && selected(anc, R.id.indoor) && !selected(anc, R.id.commuting));
        // After the last write the normal choice and its group stay off, since the ANC choice now
        // holds the selection.
        assertFalse(selected(anc, R.id.normal) || shown(anc, R.id.group_normal));
    }

    @Test
    public void valuesAScreenDoesNotKnow() throws Exception {
        // The ear headset's screens keep their selection for a mode they have no row for.
        Activity home = home("PQEJ");
        // Mode 1 opens on row 0; mode 3 is then pushed, a value with no row on this screen.
        headset.anc = 1;
        Activity anc = open(panel(home, R.id.lay_ear, R.id.lay_anc), AncActivity.class);
        waitFor(() -> checkedRow(anc) == 0);
        headset.anc = 3;
        headset.push(0xAD);
        // Waiting on SppDeviceInfo shows the pushed value was taken in. The extra idle() then runs
        // anything the screen posted to the main looper, so row 0 still being checked means the
        // screen kept it, not that it had not yet heard.
        waitFor(() -> SppDeviceInfo.getInstance().getAnc() == 3);
        idle();
        assertEquals(0, checkedRow(anc));
        // Closes the ANC screen so the ambient screen opens over home, as in the test that opens
        // it directly.
        back();

        headset.ambient = 2;
        Activity ambient = start(new Intent(home, AmbientSoundActivity.class));
        // Ambient value 2 shows as row 1; 9 is then pushed as a value with no row.
        waitFor(() -> checkedRow(ambient) == 1);
        headset.ambient = 9;
        headset.push(0xA1);
        waitFor(() -> SppDeviceInfo.getInstance().getAmbientSound() == 9);
        idle();
        assertEquals(1, checkedRow(ambient));
    }

    @Test
    public void se8PanelOpensTheSameAncScreen() throws Exception {
        Activity home = home("SE8");
        // Mode 6 shows as bridge on this panel. Here disable_anc shows and the ANC choice is off,
        // unlike the SE7 case with mode 5.
        headset.anc = 6;
        Activity anc = open(panel(home, R.id.lay_se8, R.id.lay_anc), AncSE7Activity.class);
        waitFor(() -> selected(anc, R.id.bridge));
        assertTrue(shown(anc, R.id.group_bridge) && shown(anc, R.id.disable_anc) && !selected(anc, R.id.anc));
        // A mode outside the SE7/SE8 ones (the ear headset's "strong") clears every choice.
        headset.anc = 1;
        headset.push(0xAD);
        // Waits until the pushed mode 1 has reached the screen and taken the bridge selection
        // away.
        waitFor(() -> !selected(anc, R.id.bridge));
        assertFalse(selected(anc, R.id.normal) || shown(anc, R.id.group_bridge) || shown(anc, R.id.disable_anc));

        // Picking normal from the cleared state writes 7 and shows only the normal group.
        anc.findViewById(R.id.normal).performClick();
        waitFor(() -> headset.anc == 7);
        assertTrue(selected(anc, R.id.normal) && shown(anc, R.id.group_normal) && !shown(anc, R.id.group_bridge));
    }

    @Test
    public void ambientSoundShowsAndSets() throws Exception {
        Activity home = home("PQEJ");
        // Value 2 shows as row 1, and clicking row 2 writes 0, so on this screen rows do not
        // follow the value order.
        headset.ambient = 2;
        // No screen opens it; it opens as the manifest lets it, by an explicit intent of the app.
        Activity ambient = start(new Intent(home, AmbientSoundActivity.class));
        waitFor(() -> checkedRow(ambient) == 1);

        row(ambient, 2).performClick();
        waitFor(() -> headset.ambient == 0);
        assertEquals(2, checkedRow(ambient));
    }

    @Test
    public void microphoneShowsAndSets() throws Exception {
        Activity settings = settings();
        // Microphone value 1 shows as row 1 and row 0 writes 0, so here the row index equals the
        // value.
        headset.microphone = 1;
        Activity mic = open(settings.findViewById(R.id.lay_microphone), MicrophoneActivity.class);
        waitFor(() -> checkedRow(mic) == 1);
        assertEquals(View.VISIBLE, mic.findViewById(R.id.tv_microphone).getVisibility());

        row(mic, 0).performClick();
        waitFor(() -> headset.microphone == 0);
        assertEquals(0, checkedRow(mic));
    }

    @Test
    public void earKeyChangeKeepsTheOtherThree() throws Exception {
        Activity settings = settings();
        // The four bytes are, in order, short left, short right, double left and double right.
        // Each value picks one label: 2 is next, 0 no effect, 4 answer/hang up and 3 play/stop.
        headset.earKeys = new byte[]{2, 0, 4, 3};
        Activity ears = open(settings.findViewById(R.id.lay_ear_settings), EarSettingsActivity.class);
        waitFor(() -> text(ears, R.id.tv_double_right).equals(ears.getString(R.string.ear_settings_play_stop)));
        assertEquals(ears.getString(R.string.ear_settings_next), text(ears, R.id.tv_short_left));
        assertEquals(ears.getString(R.string.ear_settings_no_effect), text(ears, R.id.tv_short_right));
        assertEquals(ears.getString(R.string.ear_settings_answer_hang_up), text(ears, R.id.tv_double_left));
        Thread.sleep(600); // the model takes the read values into its cache 500 ms after the reply

        // The double-left key screen checks the row equal to that key's value, here 4; clicking
        // row 1 must write 1 into index 2 only.
        Activity key = open(ears.findViewById(R.id.lay_double_left), EarFunctionSettingsActivity.class);
        waitFor(() -> checkedRow(key) == 4);
        row(key, 1).performClick();
        waitFor(() -> headset.earKeys[2] == 1);
        // The other three bytes must stay as they were read, which needs the model's cache to hold
        // them before the change.
        assertArrayEquals(new byte[]{2, 0, 1, 3}, headset.earKeys);
        assertEquals(1, checkedRow(key));
        back();
        // Back on the list, double left now reads previous, the label for 1, while the untouched
        // short left keeps next.
        assertEquals(ears.getString(R.string.ear_settings_previous), text(ears, R.id.tv_double_left));
        assertEquals(ears.getString(R.string.ear_settings_next), text(ears, R.id.tv_short_left));
    }

    @Test
    public void pushedValuesUpdateTheOpenScreen() throws Exception {
        Activity settings = settings();
        // The microphone screen opens before any value is set, so it starts on row 0; pushing 1
        // must move the check mark without a new read.
        Activity mic = open(settings.findViewById(R.id.lay_microphone), MicrophoneActivity.class);
        waitFor(() -> checkedRow(mic) == 0);
        headset.microphone = 1;
        headset.push(0xAB);
        waitFor(() -> checkedRow(mic) == 1);
        back();

        Activity ears = open(settings.findViewById(R.id.lay_ear_settings), EarSettingsActivity.class);
        // Before the push, short left shows previous. The push sets all four keys and the screen
        // must relabel them, so index 3 at 1 becomes previous.
        waitFor(() -> text(ears, R.id.tv_short_left).equals(ears.getString(R.string.ear_settings_previous)));
        headset.earKeys = new byte[]{1, 2, 4, 1};
        headset.push(0xA9);
        waitFor(() -> text(ears, R.id.tv_double_right).equals(ears.getString(R.string.ear_settings_previous)));
        assertEquals(ears.getString(R.string.ear_settings_answer_hang_up), text(ears, R.id.tv_double_left));
        assertEquals(ears.getString(R.string.ear_settings_next), text(ears, R.id.tv_short_right));
    }

    // --- the app's own way to the screens ---

    /** The home screen with the stand-in headset of this model linked and its panel shown. */
    private Activity home(String model) throws IOException, InterruptedException {
        // A new speaker per call, attached at a fixed address and kept in the inherited standIn
        // field, so each home() starts a fresh link.
        headset = new StandInSpeaker(model, "Stand-in " + model, 3);
        standIn = StandInDevice.attach(headset, "00:11:22:33:44:66");
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Waiting for isConnect() means the app has linked to the speaker before any panel is
        // looked for.
        waitFor(() -> SppDeviceInfo.getInstance().isConnect());
        // Lets the home screen's own first reads be answered, so a later read is not sent together
        // with them and lost.
        readsDone();
        return home;
    }

    /** The box-type Settings screen, the one that opens the microphone and ear-key screens. */
    private Activity settings() throws IOException, InterruptedException {
        // The PQYX model shows the lay_box panel, whose more-settings row leads to
        // SettingActivity; that screen's own first reads are then let finish too.
        Activity settings = open(panel(home("PQYX"), R.id.lay_box, R.id.lay_more_settings), SettingActivity.class);
        readsDone();
        return settings;
    }

    /**
     * Lets the reads a screen sends by itself in its first few hundred ms be answered, as they are
     * before a user taps on; a reply read together with another in one chunk would be dropped.
     */
    private static void readsDone() throws InterruptedException {
        // A real sleep, since the replies come on other threads that the looper's clock does not
        // move.
        Thread.sleep(500);
        idle();
    }

    private View panel(Activity home, int panelId, int rowId) throws InterruptedException {
        View panel = home.findViewById(panelId);
        // Waits until this model's panel is visible. rowId is then looked up inside that panel,
        // because ids such as lay_anc occur in more than one panel.
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        return panel.findViewById(rowId);
    }

    /** Clicks the view and starts the screen the click asked for, which must be of this class. */
    private Activity open(View view, Class<? extends Activity> screen) throws InterruptedException {
        view.performClick();
        // idle() lets the click's activity start reach the shadow application before the recorded
        // intents are read.
        idle();
        Intent intent;
        // Each call removes one recorded intent, so intents for other classes are consumed and
        // skipped; only the first intent for screen is launched.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return start(intent);
            }
        }
        // Reached when the click started nothing of that class.
        throw new AssertionError(screen.getSimpleName() + " was not opened");
    }

    private Activity start(Intent intent) throws InterruptedException {
        // The current top is paused and stopped before the new screen launches, as when one
        // activity covers another.
        if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop();
        Activity a = launch(intent);
        idle();
        // A screen that finishes itself while starting fails here rather than later at a confusing
        // view lookup.
        assertFalse(a.isFinishing());
        return a;
    }

    /** The title bar's back button: the top screen closes and the one below shows again. */
    private void back() {
        // The steps follow the system's order when an activity finishes over another: the top is
        // paused, the one below is restarted and resumed, and then the top is stopped and
        // destroyed.
        ActivityController<? extends Activity> top = screens.remove(screens.size() - 1);
        top.get().findViewById(R.id.btn_left).performClick();
        // Proves the back button itself finishes the screen; the lifecycle calls after it only
        // follow up on that.
        assertTrue(top.get().isFinishing());
        top.pause();
        screens.get(screens.size() - 1).restart().resume();
        top.stop().destroy();
        idle();
    }

    // --- what the screens show ---

    private static View row(Activity screen, int position) {
        // Measures and lays out the list at a fixed 1080 by 1920 on each call, since without a
        // layout pass it holds no view holders. The position must fit in that size, or
        // findViewHolderForAdapterPosition gives null.
        RecyclerView rv = screen.findViewById(R.id.rv_functions);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row whose check mark shows, -1 if none. */
    private static int checkedRow(Activity screen) {
        // Lays the list out again for every row through row() and returns the first row whose
        // iv_choose is visible, so if two check marks showed, the lower index would win.
        int count = ((RecyclerView) screen.findViewById(R.id.rv_functions)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            if (row(screen, i).findViewById(R.id.iv_choose).getVisibility() == View.VISIBLE) return i;
        }
        return -1;
    }

    private static boolean selected(Activity screen, int id) {
        return screen.findViewById(id).isSelected();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
