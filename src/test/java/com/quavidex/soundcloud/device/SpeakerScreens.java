/*
 * Provides the shared setup for the speaker screen tests: before each test it resets the link,
 * attaches a speaker, launches `MainActivity` and waits until the app reports the speaker
 * connected with the box panel visible. Screens are reached the way a user reaches them: `open`
 * clicks a box row, and `started` takes the intent the clicked screen fired and launches it
 * through the idling `launch` override. The remaining helpers imitate fingers, turning view
 * positions into root coordinates and dispatching DOWN/MOVE/UP events so touches pass through real
 * touch dispatch. `dropSpeaker` simulates the speaker disappearing for disconnect tests, and
 * `closeApp` tears everything down so the next test starts unlinked.
 */
package com.quavidex.soundcloud.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.StandInDevice;
import com.quavidex.soundcloud.TestApp;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.StandInSpeaker;

/**
 * Home with the stand-in speaker connected (stand-in server for the app's hosts); opens the
 * speaker screens as the app does and reads what they show.
 */
public abstract class SpeakerScreens extends TestApp {
    /**
     * Set in `connectSpeaker`; its fields are both preset by tests before a screen opens and read
     * afterwards to see what the app sent.
     */
    protected StandInSpeaker speaker;
    protected MainActivity main;

    @Before
    public void connectSpeaker() throws Exception {
        // The link is reset before attaching so no state from a previous test's speaker leaks into
        // this one.
        StandInDevice.resetLink();
        SoundApp.getInstance().setAppStatus(SoundApp.APP_STATUS_NORMAL);
        speaker = attachSpeaker().speaker;
        main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View box = main.findViewById(R.id.lay_box);
        // Both conditions are required: the rows that `open` clicks live inside `lay_box`, which
        // only shows once the app considers the speaker connected.
        waitFor(() -> SppDeviceInfo.getInstance().isConnect() && box.getVisibility() == View.VISIBLE);
    }

    @After
    public void closeApp() {
        // Activities are closed before the link is reset, so screens do not react to the reset
        // while still open.
        closeAll();
        StandInDevice.resetLink();
    }

    /** Taps a row of the Home box panel and opens the screen it starts. */
    protected <T extends Activity> T open(int row, Class<T> screen) {
        main.findViewById(R.id.lay_box).findViewById(row).performClick();
        return started(main, screen);
    }

    /** Opens the screen that the given one asked for. */
    protected <T extends Activity> T started(Activity from, Class<T> screen) {
        // Consumes the next pending start intent, so each call matches one click; a click that
        // started nothing fails with "nothing started".
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    @Override
    protected <T extends Activity> T launch(Intent intent) {
        T screen = super.launch(intent);
        // Idling after launch lets the new screen process its startup work before the test reads
        // or taps it.
        idle();
        return screen;
    }

    /** The speaker goes away: its A2DP link drops and it takes no new link. */
    protected void dropSpeaker() {
        // Detaching alone does not tell the app; the A2DP disconnect broadcast with the same
        // device is what the app's receiver sees, and the wait covers both the app's and the
        // speaker's side.
        standIn.detach();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, standIn.device));
        waitFor(() -> !SppDeviceInfo.getInstance().isConnect() && !speaker.connected);
    }

    /** Lets replies that are not expected to change anything arrive. */
    protected static void pause(int ms) {
        // Waits on elapsed time rather than a condition, for checks that something did not change.
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Lays a view out at full width with room for all its rows. */
    protected static <V extends View> V laidOut(V v) {
        // 1080 px exact width and up to 4000 px of height leave room for every row, which
        // `chosenRow` and `tapRow` need because they index the laid-out children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /** A finger taps the middle of the target, the touch going in at root as the window hands it on. */
    protected static void touch(ViewGroup root, View target) {
        // Starts at the target's centre in its own coordinates, then adds each ancestor's left/top
        // up to root; scroll offsets and transforms are not added, unlike `at`.
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        for (View v = target; v != root; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share one down time and the UP comes 50 ms later, so the pair reads as a tap
        // rather than a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The row of a list whose check mark shows, or -1. */
    protected static int chosenRow(Activity a, int list) {
        // Keeps the last child whose `iv_choose` is visible, so it returns -1 when no row is
        // checked.
        RecyclerView rv = laidOut((RecyclerView) a.findViewById(list));
        int chosen = -1;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.iv_choose).getVisibility() == View.VISIBLE) {
                chosen = i;
            }
        }
        return chosen;
    }

    /**
     * Clicks the child view directly instead of touching it, so overlays above the list are not
     * exercised; `touchRow` covers that path.
     */
    protected static void tapRow(Activity a, int list, int row) {
        ((RecyclerView) laidOut(a.findViewById(list))).getChildAt(row).performClick();
        idle();
    }

    /** A finger drags the slider's thumb to the given progress and lets go. */
    protected static void drag(SeekBar bar, int progress) {
        // A slider on a screen that was never laid out has width 0 and the track maths would place
        // every point at the left padding; it gets a 600 px width first.
        if (bar.getWidth() == 0) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            bar.layout(0, 0, 600, bar.getMeasuredHeight());
        }
        drag(bar, bar, progress);
    }

    /** The same drag, the touch going in at root as the window hands it on (through each view's place and turn). */
    protected static void drag(View root, SeekBar bar, int progress) {
        // The thumb position is paddingLeft plus the track length scaled by progress/max; for
        // example, a 600 px bar with 30 px padding each side has a 540 px track, so progress 12 of
        // 16 lands at 30 + 405 = 435 px.
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float[] from = at(root, bar, bar.getPaddingLeft() + track * bar.getProgress() / bar.getMax());
        float[] to = at(root, bar, bar.getPaddingLeft() + track * progress / bar.getMax());
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        // The drag goes from the current thumb through a midpoint to the target, so the bar sees
        // real movement and not a jump between DOWN and UP.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from[0] + to[0]) / 2, (from[1] + to[1]) / 2, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to[0], to[1], 0));
        idle();
    }

    /** A point x along the bar's middle line, in root's coordinates. */
    private static float[] at(View root, View bar, float x) {
        // Starts on the bar's vertical middle; each step up applies that view's transform matrix
        // and then its left/top offset, turning a point local to the bar into root coordinates.
        float[] p = {x, bar.getHeight() / 2f};
        for (View v = bar; v != root; v = (View) v.getParent()) {
            v.getMatrix().mapPoints(p);
            p[0] += v.getLeft();
            p[1] += v.getTop();
        }
        return p;
    }
}
