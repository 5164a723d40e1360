/*
 * Drives the home screen's Sleep tab under Robolectric and checks which asset player starts,
 * loops, changes volume, pauses or stops. Setup registers a duration for every bundled mp3 so the
 * shadow player can prepare it, records every MediaPlayer created, and opens the tab; the tile
 * list and volume bar are taken from the fragment's view. Tests tap tiles through tap(), which
 * waits for a player whose data source is one of the assets. sleepPlayer() tells that player apart
 * from the music players by comparing its source with the recorded asset list. Every test ends in
 * closeAll().
 */
package com.quavidex.soundcloud.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.TestApp;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.main.fragment.SleepFragment;
import com.quavidex.soundcloud.main.viewmodel.SleepViewModel;
import com.quavidex.soundcloud.music.LocalAudio;
import com.quavidex.soundcloud.music.viewmodel.MusicStateVM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Sleep tab of the home screen: the sound tiles, looping the bundled asset of a tapped tile,
 * the volume bar, and what stops the sound (second tap, another tab, music, A2DP loss).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SleepTest extends TestApp {
    /**
     * Adapter position of the Rainfall tile; tabShowsTwelveSoundsInTwoColumns checks its title, so
     * the other tests tap the sound they mean.
     */
    private static final int RAINFALL = 8;
    /**
     * Every MediaPlayer created during the test, in creation order, filled by the shadow's create
     * listener; music players and sleep players both land here.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Data sources of all bundled mp3 assets, built the way asset() builds them, so equality with
     * a player's data source marks that player as a sleep player.
     */
    private final List<DataSource> assets = new ArrayList<>();
    private MainActivity home;
    private RecyclerView tiles;
    private SeekBar volume;

    @Before
    public void openSleepTab() throws IOException {
        // An asset's player source is told apart by its offset in the app's package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Each asset's source is built twice, once for the list and once as the media-info key;
        // both are equal because the transform makes the key from the offset alone, so the 60000
        // ms duration applies to whichever player opens that asset.
        for (String file : RuntimeEnvironment.getApplication().getAssets().list("mp3")) {
            assets.add(asset(file));
            ShadowMediaPlayer.addMediaInfo(asset(file), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // Twelve distinct sources prove no two assets share an offset; two with the same offset
        // would collapse into one key and one asset could not be told from the other.
        assertEquals(12, new HashSet<>(assets).size());
        // Registered before the home screen opens, so players created during startup are recorded
        // too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Audio access granted and the MediaStore rows served, so the music side of the home
        // screen finds songs and can prepare their players next to the sleep one.
        LocalAudio.install(RuntimeEnvironment.getApplication(), true);
        home = openHomeScreen();
        home.findViewById(R.id.lay_tab_sleep).performClick();
        // Gives the tab switch 200 ms to attach SleepFragment before it is looked up with its
        // class name as the tag.
        settle(200);
        SleepFragment sleep = (SleepFragment) home.getSupportFragmentManager()
                .findFragmentByTag(SleepFragment.class.getName());
        tiles = sleep.requireView().findViewById(R.id.rv_sleeps);
        volume = sleep.requireView().findViewById(R.id.sb_volume);
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void tabShowsTwelveSoundsInTwoColumns() {
        assertEquals(12, tiles.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        assertEquals("Wind Chimes", title(0));
        assertEquals("Rainfall", title(RAINFALL));
        assertEquals("Ticking Clock", title(11));
        // With nothing playing, the volume bar stays disabled.
        assertFalse(volume.isEnabled());
    }

    @Test
    public void tapLoopsTheAssetAndSecondTapStopsIt() throws IOException {
        MediaPlayer player = tap(RAINFALL);
        // A freshly built source for Rainfall.mp3 equals the player's source because both pass
        // through the same offset transform.
        assertEquals(asset("Rainfall.mp3"), shadowOf(player).getDataSource());
        assertTrue(player.isLooping());
        // A fresh tap puts the bar at 8; the drag test shows progress 3 giving a player volume of
        // 0.3.
        assertEquals(8, volume.getProgress());
        assertTrue(tile(RAINFALL).isSelected());
        assertFalse(tile(0).isSelected());

        // A second tap on the same tile stops the player rather than restarting it; the wait polls
        // the shadow state because the stop is not immediate.
        tile(RAINFALL).performClick();
        waitFor(() -> shadowOf(player).getState() == State.STOPPED);
        // Lets the stop reach the tile's selected state and the bar's enabled state before they
        // are checked.
        settle(100);
        assertFalse(tile(RAINFALL).isSelected());
        assertFalse(volume.isEnabled());
    }

    @Test
    public void volumeBarSendsTheVolumeWhenTheDragEnds() {
        int before = volume.getProgress();
        // Dragging while nothing plays leaves the progress where it was, since the bar is
        // disabled.
        drag(volume, 0.3f);
        assertEquals(before, volume.getProgress());

        MediaPlayer player = tap(RAINFALL);
        assertTrue(volume.isEnabled());
        // Once a sound plays, a drag to 0.3 of the width lands on progress 3 and sets both the
        // left and right player volume to 0.3 when the drag ends.
        drag(volume, 0.3f);
        assertEquals(3, volume.getProgress());
        assertEquals(0.3f, shadowOf(player).getLeftVolume(), 0.001f);
        assertEquals(0.3f, shadowOf(player).getRightVolume(), 0.001f);
    }

    @Test
    public void leavingTheTabStopsTheSound() {
        MediaPlayer player = tap(RAINFALL);
        // Switching to the home tab must stop the sleep player, not just pause it.
        home.findViewById(R.id.lay_tab_home).performClick();
        settle(100);
        assertEquals(State.STOPPED, shadowOf(player).getState());
    }

    @Test
    public void startingMusicClearsTheSoundSoTheNextTapStartsIt() {
        MediaPlayer player = tap(RAINFALL);
        // The mini player's play button starts music; the wait reads MusicStateVM's flag so the
        // music start has been seen before the next tap.
        home.findViewById(R.id.iv_play).performClick();
        waitFor(() -> new ViewModelProvider(home).get(MusicStateVM.class).isMusicPlayingCommand());

        // The next tap returns the same MediaPlayer instance, started again with the tile
        // selected; had the sleep state not been cleared, this tap would act as a second tap and
        // stop the sound.
        assertEquals(player, tap(RAINFALL));
        assertTrue(tile(RAINFALL).isSelected());
    }

    @Test
    public void losingA2dpStopsTheSound() throws Exception {
        MediaPlayer player = tap(RAINFALL);
        // Reports the A2DP connection as gone through the test base's standIn; 200 ms lets the
        // change reach the sleep side.
        standIn.a2dp(false);
        settle(200);
        assertEquals(State.STOPPED, shadowOf(player).getState());
        assertFalse(volume.isEnabled());
    }

    @Test
    public void focusLossPausesThePlayingSoundAndLeavesAStoppedOneStopped() {
        MediaPlayer player = tap(RAINFALL);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The listener of the most recent focus request, which here was made by starting the sleep
        // sound.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // A transient loss pauses the player, and the gain that follows resumes the same player.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        settle(100);
        assertEquals(State.PAUSED, shadowOf(player).getState());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        settle(100);
        assertEquals(State.STARTED, shadowOf(player).getState());

        tile(RAINFALL).performClick();
        waitFor(() -> shadowOf(player).getState() == State.STOPPED);
        // After a second tap has stopped the sound, the same loss-and-gain pair must not revive
        // it, so the player stays STOPPED and the tile unselected.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        settle(100);
        assertEquals(State.STOPPED, shadowOf(player).getState());
        assertFalse(tile(RAINFALL).isSelected());
    }

    @Test
    public void closingTheHomeScreenReleasesItsSleepMediaSession() {
        // Reads private fields by name, SleepViewModel's audioFocusUtils and then its session, so
        // renaming either field breaks this test.
        Object focus = ReflectionHelpers.getField(new ViewModelProvider(home).get(SleepViewModel.class), "audioFocusUtils");
        MediaSessionCompat session = ReflectionHelpers.getField(focus, "session");
        // The session is held before closeAll so it can still be checked after the home screen is
        // gone.
        closeAll();
        // A released session has no callback left to hand the headset's keys to.
        assertNull(ReflectionHelpers.getField(session.getMediaSession(), "mCallback"));
    }

    /** Taps a tile and waits until the sleep player plays; returns that player. */
    private MediaPlayer tap(int position) {
        // 500 ms for the click to reach the player, then a wait until a recorded player with an
        // asset source is STARTED; the condition checks for null because no asset player may exist
        // yet.
        tile(position).performClick();
        settle(500);
        waitFor(() -> sleepPlayer() != null && shadowOf(sleepPlayer()).getState() == State.STARTED);
        settle(100);
        return sleepPlayer();
    }

    /**
     * Returns the first recorded player whose source is an asset, or null; the tests expect one
     * sleep player, reused across taps.
     */
    private MediaPlayer sleepPlayer() {
        for (MediaPlayer player : players) {
            if (assets.contains(shadowOf(player).getDataSource())) return player;
        }
        return null;
    }

    private View tile(int position) {
        // Only works for positions with a bound view holder; an unbound position gives null and
        // this throws.
        return tiles.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) tile(position).findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Opens the asset's descriptor and builds a source from it; with the installed transform,
     * every call for the same file gives an equal source.
     */
    private static DataSource asset(String file) throws IOException {
        AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd("mp3/" + file);
        return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }
}
