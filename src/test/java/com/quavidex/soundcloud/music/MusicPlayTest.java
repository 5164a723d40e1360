package com.quavidex.soundcloud.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.music.activity.MusicDetailActivity;
import com.quavidex.soundcloud.music.activity.MusicPlayListActivity;
import com.quavidex.soundcloud.music.constants.ConstantsMusic;
import com.quavidex.soundcloud.music.hilt.MusicPlatformDelegateProvide;
import com.quavidex.soundcloud.music.localmusic.MusicPlatformDelegate;
import com.quavidex.soundcloud.music.room.MusicInfoDao;
import com.quavidex.soundcloud.music.room.MusicInfoDatabase;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;

import dagger.hilt.EntryPoints;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Local music through the app's screens: MediaStore rows scanned into the Room library and the
 * play queue, then played from the list and driven from the now-playing screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MusicPlayTest {
    /** MediaStore audio rows: _id, album_id, title, duration, artist, album, _data. */
    private static final Object[][] ROWS = {
            {1L, 10L, "Alpha", 180000L, "Ann", "Album A", "/sdcard/Music/alpha.mp3"},
            {2L, 10L, "Beta", 200000L, "Bob", "Album A", "/sdcard/Music/beta.mp3"},
            {3L, 11L, "Short", 20000L, "Cid", "Album B", "/sdcard/Music/short.mp3"},
            {4L, 12L, "Clip", 240000L, "Dee", "Album C", "/sdcard/Movies/clip.mp4"},
    };

    private SoundApp app;
    private MusicPlatformDelegate delegate;

    /** The device's MediaStore audio table, as the media provider answers it. */
    public static class AudioProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (!MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.equals(uri)) return null;
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA});
            for (Object[] row : ROWS) cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        app = (SoundApp) RuntimeEnvironment.getApplication();
        app.setAppStatus(1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(AudioProvider.class, "media");
        for (Object[] row : ROWS) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((String) row[6]),
                    new ShadowMediaPlayer.MediaInfo(((Long) row[3]).intValue(), 0));
        }
        delegate = EntryPoints.get(app, MusicPlatformDelegateProvide.class).getMusicPlatformDelegate();
    }

    @Test
    public void scanFillsLibraryQueueAndListScreen() throws Exception {
        MusicPlayListActivity activity = openListAndScan();

        MusicInfoDatabase db = Room.databaseBuilder(app, MusicInfoDatabase.class, "localMusic-db").build();
        MusicInfoDao dao = db.musicInfoDao();
        assertEquals(Arrays.asList("Album A"), offMain(dao::getAlbumSync));
        List<MusicInfoEntity> rows = offMain(() -> dao.getListByAlbumSync("Album A"));
        assertEquals(2, rows.size());
        assertEquals("Alpha", rows.get(0).getTitle());
        assertEquals("/sdcard/Music/beta.mp3", rows.get(1).getUrl());
        assertEquals("content://media/external/audio/albumart/10", rows.get(1).getAlbumUrl());
        assertEquals(200000L, rows.get(1).getDuration());
        db.close();

        assertEquals("Alpha", delegate.getMusicInfoCommand().getTitle());
        assertFalse(delegate.isMusicPlayingCommand());
        assertEquals(activity.getString(R.string.music_num_d, 2),
                ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rcv_artist_list)).getAdapter().getItemCount());
    }

    @Test
    public void tapPlaysAndNowPlayingDrivesTheQueue() throws Exception {
        MusicPlayListActivity list = openListAndScan();
        RecyclerView rv = list.findViewById(R.id.rcv_artist_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertPlaying("Beta");

        MusicDetailActivity detail = Robolectric.buildActivity(MusicDetailActivity.class).setup().get();
        idle();
        assertEquals("Beta", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        detail.findViewById(R.id.iv_next).performClick();
        idle();
        assertPlaying("Alpha");
        detail.findViewById(R.id.iv_previous).performClick();
        idle();
        assertPlaying("Beta");
        detail.findViewById(R.id.iv_mode).performClick();
        idle();
        assertEquals(ConstantsMusic.MODLE_RANDOM, delegate.getPlayMode());
        detail.findViewById(R.id.iv_play_state).performClick();
        idle();
        assertFalse(delegate.isMusicPlayingCommand());
    }

    private MusicPlayListActivity openListAndScan() throws InterruptedException {
        MusicPlayListActivity activity = Robolectric.buildActivity(MusicPlayListActivity.class).setup().get();
        waitUntil(() -> delegate.getPlayListCommand().size() == 2 && delegate.getPlayState() != 100);
        return activity;
    }

    private void assertPlaying(String title) {
        assertTrue(delegate.isMusicPlayingCommand());
        assertEquals(title, delegate.getMusicInfoCommand().getTitle());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scan runs on its own thread; the main looper is idled while waiting for it. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
        Thread.sleep(50);
        idle();
    }

    /** Room refuses queries on the main thread. */
    private static <T> T offMain(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }
}
