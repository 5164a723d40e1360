/*
 * Exercises local music playback end to end through the app's activities, queue dialog and
 * MusicPlatformDelegate under Robolectric. setUp records every MediaPlayer the shadow creates and
 * gets the delegate from a Hilt entry point. Most tests call openHome, which installs LocalAudio
 * and waits for the delegate's play state, then click views and check the result with
 * assertPlaying. musicPlayer picks the music player out by its data source, and musicSession
 * reaches the delegate's MediaSessionCompat through private fields so press can deliver
 * media-button events. Every test ends in closeAll.
 */
package com.quavidex.soundcloud.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.TestApp;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.main.utils.AppUtils;
import com.quavidex.soundcloud.music.activity.MusicDetailActivity;
import com.quavidex.soundcloud.music.activity.MusicPlayListActivity;
import com.quavidex.soundcloud.music.bean.AlbumInfoBean;
import com.quavidex.soundcloud.music.dialog.MusicPlayListDialog;
import com.quavidex.soundcloud.music.hilt.MusicPlatformDelegateProvide;
import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;
import com.quavidex.soundcloud.music.viewmodel.LocalMusicPlayListVM;
import com.quavidex.soundcloud.music.viewmodel.MusicAlbumListVM;
import com.quavidex.soundcloud.music.viewmodel.MusicAlbumsVM;
import com.quavidex.soundcloud.music.viewmodel.MusicArtistListVM;
import com.quavidex.soundcloud.music.viewmodel.MusicSingersVM;
import com.tencent.mmkv.MMKV;

import dagger.hilt.EntryPoints;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Local music from the app's screens: the MediaStore scan into the Room library and the play
 * queue, the list screen, the queue dialog, the mini player, the now-playing screen, the player's
 * focus and media buttons, and the album/artist calls; Robolectric's media player plays the files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MusicPlayTest extends TestApp {
    /**
     * Paths of the two songs from LocalAudio.ROWS that the library keeps; they must equal those
     * rows' paths, since players are matched by source path.
     */
    private static final String ALPHA = "/sdcard/Music/alpha.mp3";
    private static final String BETA = "/sdcard/Music/beta.mp3";

    /**
     * All players created during a test, including ones left behind after a track change or skip,
     * appended by the create listener.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private SoundApp app;
    private MusicPlatformDelegate delegate;
    private MainActivity home;

    @Before
    public void setUp() {
        app = (SoundApp) RuntimeEnvironment.getApplication();
        app.setAppStatus(1);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Tests reach the delegate through a Hilt entry point on the application.
        delegate = EntryPoints.get(app, MusicPlatformDelegateProvide.class).getMusicPlatformDelegate();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void scanAsksForAudioThenFillsTheLibrary() {
        // With audio access removed, the first screen's request is answered with a denial and the
        // queue must stay empty.
        LocalAudio.install(app, false);
        MusicPlayListActivity denied = track(Robolectric.buildActivity(MusicPlayListActivity.class).setup()).get();
        answer(denied, PackageManager.PERMISSION_DENIED);
        settle(300);
        assertTrue(delegate.getPlayListCommand().isEmpty());

        // A second screen asks again; the permission is granted on the shadow app before the
        // result reports it granted, so a later check by the app also passes.
        MusicPlayListActivity list = track(Robolectric.buildActivity(MusicPlayListActivity.class).setup()).get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        answer(list, PackageManager.PERMISSION_GRANTED);
        // The provider serves four rows but the queue ends up with two, Alpha and Beta.
        waitFor(() -> delegate.getPlayListCommand().size() == 2);

        List<MusicInfoEntity> library = await(new ViewModelProvider(list).get(LocalMusicPlayListVM.class).getAllMusic());
        assertEquals(2, library.size());
        MusicInfoEntity beta = library.get(1);
        assertEquals(Arrays.asList("Alpha", "Beta"), Arrays.asList(library.get(0).getTitle(), beta.getTitle()));
        // The album art URL is built from album_id 10.
        assertEquals(Arrays.asList(BETA, "Bob", "Album A", "content://media/external/audio/albumart/10"),
                Arrays.asList(beta.getUrl(), beta.getArtist(), beta.album, beta.getAlbumUrl()));
        assertEquals(200000L, beta.getDuration());
        assertEquals(2L, beta.getMusicId());
    }

    @Test
    public void audioAccessAloneCountsAsGrantedFromApi33() {
        // Such a release grants READ_MEDIA_AUDIO and never the storage pair.
        PackageInfo info = ReflectionHelpers.callInstanceMethod(shadowOf(app.getPackageManager()),
                "getInternalMutablePackageInfo", ClassParameter.from(String.class, app.getPackageName()));
        // Removes only the storage pair from the declared permissions, keeping READ_MEDIA_AUDIO,
        // which Robolectric then counts as granted; checkPermissionAllGet must still return true
        // at this SDK.
        List<String> granted = new ArrayList<>(Arrays.asList(info.requestedPermissions));
        granted.removeAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        info.requestedPermissions = granted.toArray(new String[0]);
        assertTrue(AppUtils.checkPermissionAllGet(app));
    }

    @Test
    public void listScreenFromProfileShowsTheSongsAndATapPlays() throws IOException {
        // Goes home, opens the profile tab and taps the music entry, then launches the list screen
        // from the intent that tap fired.
        openHome();
        home.findViewById(R.id.lay_tab_profile).performClick();
        settle(200);
        home.findViewById(R.id.lay_music).performClick();
        MusicPlayListActivity list = (MusicPlayListActivity) started(home, MusicPlayListActivity.class);

        assertEquals("Music", text(list, R.id.tv_title));
        // The count reads "2 songs" for the two-track queue.
        assertEquals("2 songs", text(list, R.id.tv_num));
        RecyclerView rows = list.findViewById(R.id.rcv_artist_list);
        assertEquals(Arrays.asList("1.", "Alpha", "Ann"), rowTexts(rows, 0, R.id.tv_index, R.id.tv_title, R.id.tv_artist));
        assertEquals(Arrays.asList("2.", "Beta", "Bob"), rowTexts(rows, 1, R.id.tv_index, R.id.tv_title, R.id.tv_artist));

        // Tapping the second row plays Beta and moves the selected state to that row's title.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(200);
        assertPlaying(BETA);
        assertTrue(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title).isSelected());
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title).isSelected());
    }

    @Test
    public void queueDialogFromTheMiniPlayerPlaysAllAndCloses() throws IOException {
        openHome();
        home.findViewById(R.id.iv_list).performClick();
        settle(200);
        // The queue dialog is found among the home screen's fragments by its type.
        MusicPlayListDialog dialog = dialog(home.getSupportFragmentManager().getFragments());
        View view = dialog.requireView();
        assertEquals("2 songs", ((TextView) view.findViewById(R.id.tv_num)).getText().toString());
        RecyclerView rows = view.findViewById(R.id.rcv_artist_list);
        // Dialog rows show the artist after " - ", unlike the list screen's rows.
        assertEquals(Arrays.asList("Beta", " - Bob"), rowTexts(rows, 1, R.id.tv_title, R.id.tv_artist));

        // Play all starts from the first song, and the first row shows the playing icon.
        view.findViewById(R.id.lay_play_all).performClick();
        settle(200);
        assertPlaying(ALPHA);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_playing).getVisibility());

        // The close view dismisses the dialog, so it is no longer added.
        view.findViewById(R.id.v_close).performClick();
        settle(200);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void miniPlayerFollowsThePlayerAndSwipesThroughTheQueue() throws IOException {
        openHome();
        RecyclerView strip = home.findViewById(R.id.rv_control);
        // With songs in the queue the no-song view is hidden, and the current song Alpha sits at
        // strip position 1.
        assertEquals(View.GONE, home.findViewById(R.id.lay_no_song).getVisibility());
        assertEquals(Arrays.asList("Alpha", "Ann"), rowTexts(strip, 1, R.id.tv_name, R.id.tv_artist));

        ImageView play = home.findViewById(R.id.iv_play);
        assertShows(play, R.mipmap.play);
        play.performClick();
        settle(200);
        assertPlaying(ALPHA);
        assertShows(play, R.mipmap.stop);

        // Scrolling the strip one width forward switches playback to Beta, which then shows at
        // position 1; scrolling back returns to Alpha. 1500 ms lets the smooth scroll finish.
        strip.smoothScrollBy(strip.getWidth(), 0);
        settle(1500);
        assertPlaying(BETA);
        assertEquals(Arrays.asList("Beta", "Bob"), rowTexts(strip, 1, R.id.tv_name, R.id.tv_artist));
        strip.smoothScrollBy(-strip.getWidth(), 0);
        settle(1500);
        assertPlaying(ALPHA);

        // A second click pauses rather than stops, and the icon goes back to play.
        play.performClick();
        settle(200);
        assertEquals(State.PAUSED, shadowOf(musicPlayer()).getState());
        assertShows(play, R.mipmap.play);

        // Only the intent is checked here; the now-playing screen is not launched.
        home.findViewById(R.id.lay_start).performClick();
        assertEquals(MusicDetailActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nowPlayingShowsTheTrackSeeksAndKeepsThePlayMode() throws IOException {
        // The mode is stored before the screen opens so the now-playing screen reads it on start.
        MMKV.defaultMMKV().encode("KEY_MODE", 2); // single, chosen in an earlier run
        openHome();
        home.findViewById(R.id.lay_start).performClick();
        MusicDetailActivity detail = (MusicDetailActivity) started(home, MusicDetailActivity.class);
        // 03:00 is Alpha's 180000 ms duration.
        assertEquals(Arrays.asList("Alpha", "Ann", "03:00"),
                Arrays.asList(text(detail, R.id.tv_title), text(detail, R.id.tv_name), text(detail, R.id.tv_whole_time)));
        assertShows(detail.findViewById(R.id.iv_mode), R.mipmap.single);
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_album)).getDrawable());

        detail.findViewById(R.id.iv_play_state).performClick();
        settle(200);
        assertPlaying(ALPHA);
        assertShows(detail.findViewById(R.id.iv_play_state), R.mipmap.music_detail_stop);

        SeekBar progress = detail.findViewById(R.id.sb_cur_duration);
        // Half the bar seeks to 90000 ms of the 180000 ms track, checked within 100 ms.
        drag(progress, 0.5f);
        assertEquals(90000, musicPlayer().getCurrentPosition(), 100);
        // A position tick read just before the seek may land after it; the next one shows the seek.
        waitFor(() -> "01:30".equals(text(detail, R.id.tv_cur_time)));
        // Waits up to 20 simulated seconds for the bar to pass 50, showing that play went on from
        // the seek point; the time text still begins with 01:3.
        for (int i = 0; i < 20 && progress.getProgress() <= 50; i++) settle(1000);
        assertTrue(progress.getProgress() > 50);
        assertEquals("01:3", text(detail, R.id.tv_cur_time).substring(0, 4));

        detail.findViewById(R.id.iv_next).performClick();
        settle(200);
        assertPlaying(BETA);
        assertEquals("Beta", text(detail, R.id.tv_title));
        detail.findViewById(R.id.iv_previous).performClick();
        settle(200);
        assertPlaying(ALPHA);

        detail.findViewById(R.id.iv_mode).performClick();
        settle(200);
        // From single, one click on the mode icon stores 0 and shows the order icon.
        assertEquals(0, MMKV.defaultMMKV().decodeInt("KEY_MODE", -1));
        assertShows(detail.findViewById(R.id.iv_mode), R.mipmap.order);

        detail.findViewById(R.id.iv_play_state).performClick();
        settle(200);
        assertEquals(State.PAUSED, shadowOf(musicPlayer()).getState());
        // The list button here opens the same queue dialog type as on the home screen.
        detail.findViewById(R.id.iv_list).performClick();
        settle(200);
        assertNotNull(dialog(detail.getSupportFragmentManager().getFragments()));
    }

    @Test
    public void playerTakesAudioFocusAndAnswersMediaButtons() throws IOException {
        openHome();
        home.findViewById(R.id.iv_play).performClick();
        settle(200);
        assertPlaying(ALPHA);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Taken after play starts, so the latest focus request is the music player's.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        settle(100);
        assertEquals(State.PAUSED, shadowOf(musicPlayer()).getState());
        // The gain resumes playback without a settle.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertPlaying(ALPHA);
        // A loss that allows ducking lowers the player to 0.3 volume instead of pausing.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.3f, shadowOf(musicPlayer()).getLeftVolume(), 0.001f);

        // Keys go through the media session: next plays Beta, play/pause pauses it, and the
        // headset hook key plays it again.
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertPlaying(BETA);
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(State.PAUSED, shadowOf(musicPlayer()).getState());
        press(KeyEvent.KEYCODE_HEADSETHOOK);
        assertPlaying(BETA);
    }

    @Test
    public void albumAndArtistCallsReturnWhatTheLibraryHolds() {
        // Scans from the list screen with access granted, then queries the view models once the
        // queue holds two songs.
        LocalAudio.install(app, true);
        MusicPlayListActivity list = track(Robolectric.buildActivity(MusicPlayListActivity.class).setup()).get();
        waitFor(() -> delegate.getPlayListCommand().size() == 2);
        ViewModelProvider models = new ViewModelProvider(list);

        List<AlbumInfoBean> albums = await(models.get(MusicAlbumsVM.class).getAlbumInfoList());
        // Only Album A is listed, since Alpha and Beta both belong to it; its picture URL comes
        // from album_id 10.
        assertEquals(1, albums.size());
        assertEquals("Album A", albums.get(0).getAlbumName());
        assertEquals("content://media/external/audio/albumart/10", albums.get(0).getAlbumPic());
        assertEquals(Arrays.asList("Alpha", "Beta"), titles(await(models.get(MusicAlbumListVM.class).getMusicInfoList("Album A"))));
        assertEquals(Arrays.asList("Ann", "Bob"), await(models.get(MusicSingersVM.class).getArtist()));
        assertEquals(Arrays.asList("Beta"), titles(await(models.get(MusicArtistListVM.class).getMusicInfoList("Bob"))));
        // Cid has only the Short row, which the library leaves out, so the artist query comes back
        // empty.
        assertTrue(await(models.get(MusicArtistListVM.class).getMusicInfoList("Cid")).isEmpty());
    }

    @Test
    public void trackEndFollowsThePlayModeAndAnErrorSkips() throws IOException {
        openHome();
        home.findViewById(R.id.iv_play).performClick();
        settle(200);
        assertPlaying(ALPHA);

        // Each idleFor moves the main looper's clock just past the track's length, 181 s for
        // Alpha's 180 s and 201 s for Beta's 200 s, so the track's completion fires.
        delegate.setPlayMode(2); // single: the ended track plays again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        settle(200);
        assertPlaying(ALPHA);
        delegate.setPlayMode(0); // order: the next one, wrapping at the end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        settle(200);
        assertPlaying(BETA);
        // In order mode, the end of the last song wraps back to Alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(201));
        settle(200);
        assertPlaying(ALPHA);

        // An error from the playing player skips to the next song.
        shadowOf(musicPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        settle(200);
        assertPlaying(BETA);
    }

    @Test
    public void aTrackWhoseFileIsGoneIsSkipped() throws IOException {
        openHome();
        // Preparing Beta throws, so the next key skips it and lands back on Alpha, the only other
        // song.
        ShadowMediaPlayer.addException(DataSource.toDataSource(BETA), new IOException("no such file"));
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertPlaying(ALPHA);
    }

    @Test
    public void cancellingTheSleepStopKeepsPlaying() throws IOException {
        openHome();
        home.findViewById(R.id.iv_play).performClick();
        settle(200);
        // These two setter calls, in this order, must leave Alpha playing 200 ms later.
        delegate.setImmediately(true);
        delegate.setPlayOver(false);
        settle(200);
        assertPlaying(ALPHA);
    }

    @Test
    public void aDestroyedPlayerLetsGoOfItsMediaSession() {
        // Runs pending main-thread work before the session is read.
        idle();
        MediaSessionCompat session = musicSession();
        // destroy must release the session, leaving its framework object without a callback.
        delegate.destroy();
        // A released session has no callback left to hand the headset's keys to.
        assertNull(ReflectionHelpers.getField(session.getMediaSession(), "mCallback"));
    }

    private void openHome() throws IOException {
        LocalAudio.install(app, true);
        home = openHomeScreen();
        // Waits until the delegate reports play state 102 after the scan, then settles so the
        // views bind.
        waitFor(() -> delegate.getPlayState() == 102);
        settle(200);
    }

    /** Answers the permission request the screen made, as the system dialog does. */
    private static void answer(MusicPlayListActivity activity, int result) {
        // Lets the screen's request be recorded, checks that only READ_MEDIA_AUDIO was asked for,
        // and feeds the result back under the request's own code.
        settle(100);
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_AUDIO), Arrays.asList(asked.requestedPermissions));
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
    }

    /** Starts the activity the screen asked for, as Android would. */
    private android.app.Activity started(android.app.Activity from, Class<? extends android.app.Activity> expected) {
        // Robolectric records started intents instead of launching them; this checks the target
        // class and builds that activity with the same intent, tracked so closeAll closes it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        android.app.Activity next = track(Robolectric.buildActivity(expected, intent).setup()).get();
        settle(300);
        return next;
    }

    /** A headset key press, as the system hands it to the app's media session. */
    private void press(int keyCode) {
        // mCbStub is the framework session's incoming-call object; onMediaButton is called once
        // for key down and once for key up with the arguments shown, so the app sees one full key
        // press.
        Object system = ReflectionHelpers.getField(musicSession().getMediaSession(), "mCbStub");
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
            ReflectionHelpers.callInstanceMethod(system, "onMediaButton", ClassParameter.from(String.class, "android"),
                    ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 1000), ClassParameter.from(Intent.class, button),
                    ClassParameter.from(int.class, 0), ClassParameter.from(ResultReceiver.class, null));
        }
        settle(200);
    }

    private MediaSessionCompat musicSession() {
        // Walks private fields by name, from the delegate through musicPlatFormInterface and
        // audioFocusUtils to session; renaming any of them breaks these tests.
        return ReflectionHelpers.getField(
                ReflectionHelpers.getField(ReflectionHelpers.getField(delegate, "musicPlatFormInterface"), "audioFocusUtils"), "session");
    }

    private MediaPlayer musicPlayer() {
        // Keeps the last recorded player whose source is Alpha or Beta, so after a track change
        // the newest music player wins; null if there is none.
        MediaPlayer found = null;
        for (MediaPlayer player : players) {
            DataSource source = shadowOf(player).getDataSource();
            if (source != null && (source.equals(DataSource.toDataSource(ALPHA)) || source.equals(DataSource.toDataSource(BETA)))) found = player;
        }
        return found;
    }

    private void assertPlaying(String path) {
        MediaPlayer player = musicPlayer();
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertEquals(DataSource.toDataSource(path), shadowOf(player).getDataSource());
        // Three things must agree: the player is STARTED, its source is the path, and the
        // delegate's current track has that URL.
        assertEquals(path, delegate.getMusicInfoCommand().getUrl());
    }

    private static void assertShows(View image, int res) {
        // Drawables loaded from the same resource share a constant state, so this compares the
        // shown image with the resource without comparing pixels.
        assertSame(image.getContext().getDrawable(res).getConstantState(), ((ImageView) image).getDrawable().getConstantState());
    }

    private static MusicPlayListDialog dialog(List<Fragment> fragments) {
        for (Fragment f : fragments) if (f instanceof MusicPlayListDialog) return (MusicPlayListDialog) f;
        return null;
    }

    private static List<String> rowTexts(RecyclerView rows, int position, int... ids) {
        List<String> texts = new ArrayList<>();
        // Needs a bound view holder at that position, and every id must be a TextView in that row.
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        for (int id : ids) texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
    }

    private static List<String> titles(List<MusicInfoEntity> rows) {
        List<String> titles = new ArrayList<>();
        for (MusicInfoEntity row : rows) titles.add(row.getTitle());
        return titles;
    }

    /** Observes until Room's query (on its own threads) delivers a value. */
    private static <T> T await(LiveData<T> data) {
        List<T> got = new ArrayList<>();
        // Collects every emission and returns the latest once it is non-null, so a null sent
        // before the query finishes is skipped.
        data.observeForever(got::add);
        waitFor(() -> !got.isEmpty() && got.get(got.size() - 1) != null);
        return got.get(got.size() - 1);
    }
}
