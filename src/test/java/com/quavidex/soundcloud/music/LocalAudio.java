/*
 * Fakes the device's audio library for Robolectric tests. install either grants the audio
 * permissions or strips them from the package's declared list, registers AudioProvider under the
 * authority "media", and gives the shadow media player a duration for every row's file path.
 * AudioProvider answers only the external audio URI, returning every row of ROWS whatever the
 * projection, selection or sort order. install has to run before the screen that scans, since the
 * rows and media info are read when the app queries and prepares players.
 */
package com.quavidex.soundcloud.music;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The device's audio: MediaStore rows served for the authority "media", and media-player info for
 * each file so Robolectric's player can open it.
 */
public final class LocalAudio {
    /** MediaStore audio rows: _id, album_id, title, duration, artist, album, _data. */
    static final Object[][] ROWS = {
            {1L, 10L, "Alpha", 180000L, "Ann", "Album A", "/sdcard/Music/alpha.mp3"},
            {2L, 10L, "Beta", 200000L, "Bob", "Album A", "/sdcard/Music/beta.mp3"},
            {3L, 11L, "Short", 20000L, "Cid", "Album B", "/sdcard/Music/short.mp3"},
            {4L, 12L, "Clip", 240000L, "Dee", "Album C", "/sdcard/Movies/clip.mp4"},
    };

    /**
     * The audio permission and the storage pair, granted or removed as one set.
     */
    private static final String[] ACCESS = {Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void install(Application app, boolean granted) {
        // With granted true, all three are granted on the shadow application.
        if (granted) {
            shadowOf(app).grantPermissions(ACCESS);
        } else {
            // Robolectric's package manager counts every permission the app declares as granted to
            // it; a device that has not granted audio access yet has none of them.
            PackageInfo info = ReflectionHelpers.callInstanceMethod(shadowOf(app.getPackageManager()),
                    "getInternalMutablePackageInfo", ClassParameter.from(String.class, app.getPackageName()));
            // Copies the declared permissions to a mutable list, drops the three access
            // permissions and writes the array back, so the package manager stops counting them as
            // granted for the rest of the test.
            List<String> declared = new ArrayList<>(Arrays.asList(info.requestedPermissions));
            declared.removeAll(Arrays.asList(ACCESS));
            info.requestedPermissions = declared.toArray(new String[0]);
        }
        // Registering under "media" routes queries on MediaStore's external audio URI to
        // AudioProvider.
        Robolectric.setupContentProvider(AudioProvider.class, "media");
        // Index 6 is the file path and index 3 the duration in ms; for example alpha.mp3 prepares
        // with a length of 180000 ms, and the mp4 row gets an entry too.
        for (Object[] row : ROWS) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((String) row[6]),
                    new ShadowMediaPlayer.MediaInfo(((Long) row[3]).intValue(), 0));
        }
    }

    /** The MediaStore audio table, as the media provider answers it. */
    public static class AudioProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Any other URI yields null, not an empty cursor.
            if (!MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.equals(uri)) return null;
            // The column order matches the order of values in ROWS, which addRow relies on; the
            // query arguments are ignored, so all four rows come back and any filtering happens in
            // the app.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA});
            for (Object[] row : ROWS) cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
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
}
