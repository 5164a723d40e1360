/*
 * Tests the EQ, light mode, fountain rhythm and sleep timer screens opened from the Home box
 * panel. Each test presets `speaker` fields, opens a screen with `open`, waits for the speaker's
 * reply to reach the UI, and then checks the list row marked as chosen, the label text or the
 * values sent back. Band gains are stored in `speaker.eqGains` with 12 meaning flat, while the
 * screen shows them as gain minus 12; `assertEq` checks both the sliders and the curve against
 * those shown values. The sleep timer tests replace the RxJava computation scheduler to control
 * the per-minute refresh, and a rotation test checks that the custom timer dialog is restored.
 */
package com.quavidex.soundcloud.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.device.activity.EQActivity;
import com.quavidex.soundcloud.device.activity.FountainRhythmActivity;
import com.quavidex.soundcloud.device.activity.LightModeActivity;
import com.quavidex.soundcloud.device.activity.SleepTimerActivity;
import com.quavidex.soundcloud.device.dialog.CustomTimerDialog;
import com.quavidex.soundcloud.main.widget.LineView;
import com.quavidex.soundcloud.main.widget.SwitchView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import picker.NumberPickerView;

/** The speaker screens of the Home box panel (EQ, light mode, fountain rhythm, sleep timer) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SpeakerSettingsTest extends SpeakerScreens {
    /**
     * The shown band values the screen has after tapping preset row 1, which the test sees sent as
     * `eqMode` 2; stored on the speaker they are each value plus 12.
     */
    private static final int[] ROCK = {0, 0, 3, 4, 2, 2, 0, 0, 0, 0};

    @Test
    public void eqShowsTheSpeakersSwitchModeBarsAndCurve() {
        // Mode 0x80 with these raw gains; the screen shows each minus 12, so 3 becomes -9 and 24
        // becomes 12.
        setEq(0x80, 3, 5, 7, 9, 11, 12, 13, 15, 17, 24);

        EQActivity eq = open(R.id.lay_eq, EQActivity.class);

        int[] shown = {-9, -7, -5, -3, -1, 0, 1, 3, 5, 12};
        // The user EQ row is chosen from the start; the speaker's reply brings its bands.
        waitFor(() -> bar(eq, 0).getProgress() == 3);
        // Mode 0x80 is shown as row 5, the user EQ row, and only this custom row leaves `tv_reset`
        // enabled.
        assertEquals(5, chosenRow(eq, R.id.rv_eq_mode));
        assertTrue(((SwitchView) eq.findViewById(R.id.sv_eq)).isOpened());
        assertEq(eq, shown);
        assertTrue(eq.findViewById(R.id.tv_reset).isEnabled());
    }

    @Test
    public void eqPresetTapSendsThePreset() {
        EQActivity eq = open(R.id.lay_eq, EQActivity.class);
        // With nothing preset, the screen starts with row 0 checked.
        waitFor(() -> chosenRow(eq, R.id.rv_eq_mode) == 0);

        tapRow(eq, R.id.rv_eq_mode, 1);

        waitFor(() -> speaker.eqMode == 2);
        assertEquals(1, speaker.eqOn);
        assertEquals(1, chosenRow(eq, R.id.rv_eq_mode));
        // After a preset the reset button is disabled, unlike for the custom curve.
        assertEq(eq, ROCK);
        assertFalse(eq.findViewById(R.id.tv_reset).isEnabled());
    }

    @Test
    public void eqSliderDragSendsCustomBands() {
        EQActivity eq = open(R.id.lay_eq, EQActivity.class);
        waitFor(() -> chosenRow(eq, R.id.rv_eq_mode) == 0);
        tapRow(eq, R.id.rv_eq_mode, 1);
        waitFor(() -> speaker.eqMode == 2);

        // From a preset the whole curve goes out as custom bands, then only the dragged band.
        dragBand(eq, 0, 18);
        int[] custom = {18, 12, 15, 16, 14, 14, 12, 12, 12, 12};
        waitFor(() -> speaker.eqMode == 0x80 && Arrays.equals(custom, speaker.eqGains));
        assertEquals(5, chosenRow(eq, R.id.rv_eq_mode));
        dragBand(eq, 9, 2);
        // The second drag changes only band 9 to 2, shown as 2 - 12 = -10, while the others keep
        // their custom values.
        waitFor(() -> speaker.eqGains[9] == 2);
        assertArrayEquals(new int[]{18, 12, 15, 16, 14, 14, 12, 12, 12, 2}, speaker.eqGains);
        assertEq(eq, new int[]{6, 0, 3, 4, 2, 2, 0, 0, 0, -10});
        assertTrue(eq.findViewById(R.id.tv_reset).isEnabled());
    }

    @Test
    public void eqResetFlattensTheCustomCurve() {
        setEq(0x80, 3, 5, 7, 9, 11, 12, 13, 15, 17, 24);
        EQActivity eq = open(R.id.lay_eq, EQActivity.class);
        waitFor(() -> bar(eq, 0).getProgress() == 3);

        // Reset sends twelve for every band (flat) and keeps mode 0x80, so the screen shows ten
        // zeros and row 5 stays chosen.
        eq.findViewById(R.id.tv_reset).performClick();

        waitFor(() -> speaker.eqGains[9] == 12);
        assertArrayEquals(new int[]{12, 12, 12, 12, 12, 12, 12, 12, 12, 12}, speaker.eqGains);
        assertEquals(0x80, speaker.eqMode);
        assertEq(eq, new int[10]);
        assertEquals(5, chosenRow(eq, R.id.rv_eq_mode));
    }

    @Test
    public void eqSwitchOffClosesTheEqAndOnResendsTheMode() {
        // Mode 4 is shown as row 3.
        speaker.eqMode = 4;
        EQActivity eq = open(R.id.lay_eq, EQActivity.class);
        SwitchView sw = eq.findViewById(R.id.sv_eq);
        waitFor(() -> chosenRow(eq, R.id.rv_eq_mode) == 3 && sw.isOpened());

        sw.performClick();
        waitFor(() -> speaker.eqOn == 0);
        assertFalse(sw.isOpened());
        assertFalse(eq.findViewById(R.id.tv_reset).isEnabled());

        // Opened again, the screen shows the closed EQ; switching on resends the shown mode.
        EQActivity again = open(R.id.lay_eq, EQActivity.class);
        SwitchView sw2 = again.findViewById(R.id.sv_eq);
        waitFor(() -> chosenRow(again, R.id.rv_eq_mode) == 3);
        assertFalse(sw2.isOpened());
        // The speaker's mode is changed behind the screen's back; switching on must send mode 4
        // back, proving the screen resends its own shown mode rather than reading the speaker's.
        speaker.eqMode = 1;
        sw2.performClick();
        waitFor(() -> speaker.eqOn == 1 && speaker.eqMode == 4);
        assertTrue(sw2.isOpened());
    }

    @Test
    public void lightModeReadTickWrite() {
        // Light mode 2 is shown as row 1; the taps below show row 3 sends mode 0 and row 0 sends
        // mode 1.
        speaker.lightMode = 2;
        LightModeActivity light = open(R.id.lay_light_mode, LightModeActivity.class);
        waitFor(() -> chosenRow(light, R.id.rv_timer) == 1);

        tapRow(light, R.id.rv_timer, 3);

        waitFor(() -> speaker.lightMode == 0);
        assertEquals(3, chosenRow(light, R.id.rv_timer));
        tapRow(light, R.id.rv_timer, 0);
        waitFor(() -> speaker.lightMode == 1);
        assertEquals(0, chosenRow(light, R.id.rv_timer));
    }

    @Test
    public void fountainRhythmReadInWaterAndWrite() {
        speaker.rhythm = 3;
        FountainRhythmActivity fountain = open(R.id.lay_fountain_rhythm, FountainRhythmActivity.class);
        waitFor(() -> chosenRow(fountain, R.id.rv_functions) == 2);
        // After the wait the pause lets the in-water reply arrive; with the speaker's default it
        // keeps the overlay `view` and the microphone label hidden.
        pause(300);
        assertEquals(View.GONE, fountain.findViewById(R.id.view).getVisibility());
        assertEquals(View.GONE, fountain.findViewById(R.id.tv_microphone).getVisibility());

        // A real touch through the list's frame is used here, so the tap reaches the list only
        // when the overlay is hidden; row 5 sends rhythm 0.
        touchRow(fountain, 5);

        waitFor(() -> speaker.rhythm == 0);
        assertEquals(5, chosenRow(fountain, R.id.rv_functions));
    }

    @Test
    public void fountainOverlayBlocksTheListOutOfWater() {
        speaker.inWater = 1;
        FountainRhythmActivity fountain = open(R.id.lay_fountain_rhythm, FountainRhythmActivity.class);
        // With `inWater` set the overlay shows over the list; the touch then lands on the overlay,
        // so rhythm stays at 1 and row 0 stays chosen.
        waitFor(() -> fountain.findViewById(R.id.view).getVisibility() == View.VISIBLE);

        touchRow(fountain, 3);
        pause(300);

        assertEquals(1, speaker.rhythm);
        assertEquals(0, chosenRow(fountain, R.id.rv_functions));
    }

    @Test
    public void sleepTimerReadsTheRemainingTimeEveryMinute() {
        // The computation scheduler is swapped for a manual clock so the once-per-minute refresh
        // only runs when the test advances it; the handler is cleared in `finally` so other tests
        // get the normal scheduler.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            speaker.sleepSet = 60;
            // A 60-minute timer started 15 minutes ago leaves 45 minutes, shown on the label;
            // `triggerActions` runs the work due at time zero.
            speaker.sleepSince = System.currentTimeMillis() - 15 * 60000;
            SleepTimerActivity sleep = open(R.id.lay_sleep_timer, SleepTimerActivity.class);
            clock.triggerActions();
            waitFor(() -> sleepText(sleep).equals(sleep.getString(R.string.turn_off_d_minutes_later, 45)));
            assertTrue(((SwitchView) sleep.findViewById(R.id.sv_sleep_timer)).isOpened());
            assertEquals(3, chosenRow(sleep, R.id.rv_timer));

            // The start moves five more minutes back, but after 59 simulated seconds the label
            // still shows 45; the refresh at 60 seconds reads the speaker again and shows 40.
            speaker.sleepSince -= 5 * 60000;
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            pause(200);
            assertEquals(sleep.getString(R.string.turn_off_d_minutes_later, 45), sleepText(sleep));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            waitFor(() -> sleepText(sleep).equals(sleep.getString(R.string.turn_off_d_minutes_later, 40)));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void sleepTimerPresetWritesItsMinutes() {
        SleepTimerActivity sleep = openSleepTimer();

        // Row 4 sends 90 minutes and also switches the timer on.
        tapRow(sleep, R.id.rv_timer, 4);

        waitFor(() -> speaker.sleepSet == 90);
        assertEquals(sleep.getString(R.string.turn_off_d_minutes_later, 90), sleepText(sleep));
        assertTrue(((SwitchView) sleep.findViewById(R.id.sv_sleep_timer)).isOpened());
        assertEquals(4, chosenRow(sleep, R.id.rv_timer));
    }

    @Test
    public void sleepTimerCustomHoursAndMinutes() {
        // 75 minutes is not a preset, so row 6 (custom) is checked and the dialog opens with 1 h
        // and 15 min.
        speaker.sleepSet = 75;
        speaker.sleepSince = System.currentTimeMillis();
        SleepTimerActivity sleep = open(R.id.lay_sleep_timer, SleepTimerActivity.class);
        waitFor(() -> chosenRow(sleep, R.id.rv_timer) == 6);
        assertEquals(sleep.getString(R.string.d_minute, 75), customMinutes(sleep));
        tapRow(sleep, R.id.rv_timer, 6);
        View dialog = customTimer(sleep).getView();
        NumberPickerView hours = dialog.findViewById(R.id.picker_hour);
        NumberPickerView minutes = dialog.findViewById(R.id.picker_minute);
        assertEquals(1, hours.getValue());
        assertEquals(15, minutes.getValue());

        // Nothing is set for 0 h 0 min: the dialog stays.
        hours.setValue(0);
        minutes.setValue(0);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals(dialog, customTimer(sleep).getView());
        hours.setValue(2);
        minutes.setValue(15);
        dialog.findViewById(R.id.tv_confirm).performClick();

        // 2 h 15 min is sent as 2 × 60 + 15 = 135 minutes, and the custom row's label shows the
        // new total.
        waitFor(() -> speaker.sleepSet == 135);
        assertEquals(sleep.getString(R.string.turn_off_d_minutes_later, 135), sleepText(sleep));
        assertEquals(6, chosenRow(sleep, R.id.rv_timer));
        assertEquals(sleep.getString(R.string.d_minute, 135), customMinutes(sleep));
    }

    @Test
    public void customTimerDialogComesBackAfterRotation() {
        tapRow(openSleepTimer(), R.id.rv_timer, 6);
        // The last controller in `screens` belongs to the sleep timer opened just before;
        // `recreate` rebuilds the activity as a rotation would.
        ActivityController<?> screen = screens.get(screens.size() - 1);
        screen.recreate();
        idle();
        // `customTimer` throws unless the recreated activity's fragment manager holds the dialog
        // again.
        customTimer((SleepTimerActivity) screen.get());
    }

    private static String customMinutes(SleepTimerActivity sleep) {
        RecyclerView rv = laidOut((RecyclerView) sleep.findViewById(R.id.rv_timer));
        // Row 6 is the custom row; its text shows the custom minutes.
        return ((TextView) rv.getChildAt(6).findViewById(R.id.tv_custom_sleep_timer)).getText().toString();
    }

    @Test
    public void sleepTimerSwitchOnWrites30AndOff0() {
        SleepTimerActivity sleep = openSleepTimer();
        SwitchView sw = sleep.findViewById(R.id.sv_sleep_timer);

        // Switching on without a chosen row sends 30 minutes and checks row 2; switching off sends
        // 0 and leaves no row checked.
        sw.performClick();
        waitFor(() -> speaker.sleepSet == 30);
        assertTrue(sw.isOpened());
        assertEquals(sleep.getString(R.string.turn_off_d_minutes_later, 30), sleepText(sleep));
        assertEquals(2, chosenRow(sleep, R.id.rv_timer));

        sw.performClick();
        waitFor(() -> speaker.sleepSet == 0);
        assertFalse(sw.isOpened());
        assertEquals(sleep.getString(R.string.turn_off_d_minutes_later, 0), sleepText(sleep));
        assertEquals(-1, chosenRow(sleep, R.id.rv_timer));
    }

    private void setEq(int mode, int... gains) {
        speaker.eqMode = mode;
        // Copies exactly ten gains, so callers must pass at least ten values.
        System.arraycopy(gains, 0, speaker.eqGains, 0, 10);
    }

    /** The sliders and the curve show these band gains. */
    private static void assertEq(EQActivity eq, int[] gains) {
        RecyclerView rv = laidOut((RecyclerView) eq.findViewById(R.id.recycler_view));
        int[] bars = new int[rv.getAdapter().getItemCount()];
        for (int i = 0; i < bars.length; i++) {
            // Slider progress runs from 0 with 12 as flat, so subtracting 12 gives the shown gain.
            bars[i] = bar(eq, i).getProgress() - 12;
        }
        assertArrayEquals(gains, bars);
        // The curve's private `data` array is read by reflection and must hold the same shown
        // gains as the sliders.
        assertArrayEquals(gains, ReflectionHelpers.getField((LineView) eq.findViewById(R.id.EqLineView), "data"));
    }

    private static SeekBar bar(EQActivity eq, int band) {
        return laidOut((RecyclerView) eq.findViewById(R.id.recycler_view)).getChildAt(band).findViewById(R.id.seekbar);
    }

    /** A finger drag on band's slider, sent to the grid at the slider's place in the band's own column. */
    private static void dragBand(EQActivity eq, int band, int progress) {
        RecyclerView grid = laidOut((RecyclerView) eq.findViewById(R.id.recycler_view));
        View column = grid.getChildAt(band);
        // The ten columns must split the grid width equally within 1 px, so coordinates computed
        // through the grid reach the intended band's slider.
        assertEquals(grid.getWidth() / 10, column.getWidth(), 1);
        assertEquals(band * grid.getWidth() / 10f, column.getLeft(), 1);
        // The drag goes in at the grid, so the grid's own touch handling decides which column's
        // slider receives it.
        drag(grid, bar(eq, band), progress);
    }

    /** Taps a rhythm row through the list's frame, which holds the in-water overlay above the list. */
    private static void touchRow(FountainRhythmActivity fountain, int row) {
        RecyclerView rv = fountain.findViewById(R.id.rv_functions);
        // The frame is the list's parent, which also holds the in-water overlay; touching through
        // it lets the overlay intercept when visible.
        ViewGroup frame = laidOut((ViewGroup) rv.getParent());
        touch(frame, rv.getChildAt(row));
    }

    private SleepTimerActivity openSleepTimer() {
        SleepTimerActivity sleep = open(R.id.lay_sleep_timer, SleepTimerActivity.class);
        // Waits until the timer reads 0 minutes with the switch closed, so each test starts from a
        // timer that is off.
        waitFor(() -> sleepText(sleep).equals(sleep.getString(R.string.turn_off_d_minutes_later, 0)));
        assertFalse(((SwitchView) sleep.findViewById(R.id.sv_sleep_timer)).isOpened());
        return sleep;
    }

    private static String sleepText(SleepTimerActivity sleep) {
        return ((TextView) sleep.findViewById(R.id.tv_sleep_timer)).getText().toString();
    }

    private static CustomTimerDialog customTimer(SleepTimerActivity sleep) {
        for (Fragment f : sleep.getSupportFragmentManager().getFragments()) {
            // Returns the first match and does not require a view, so it also works right after
            // recreation.
            if (f instanceof CustomTimerDialog) return (CustomTimerDialog) f;
        }
        throw new AssertionError("no custom timer dialog");
    }
}
