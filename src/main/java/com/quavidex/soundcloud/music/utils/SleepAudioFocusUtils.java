/*
 * Connects audio focus and hardware media buttons to a sleep model and a music delegate through a
 * MediaSessionCompat. The constructor posts to the main looper, where the session is built and
 * activated. Until then, and after release, updatePlaybackState and updateMediaCenterInfo return
 * without effect. Focus changes only suspend or resume the sleep model and never touch the
 * delegate. Releases of play, pause, stop or play/pause stop the sleep model first and then, if a
 * delegate is set, drive playback; next and previous go to the delegate alone.
 */
package com.quavidex.soundcloud.music.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.main.model.SleepModel;
import com.quavidex.soundcloud.music.localmusic.MusicPlatFormInterface;

public class SleepAudioFocusUtils {
    private static final String TAG = "SleepAudioFocusUtils";
    private static SleepAudioFocusUtils mInstance;
    /**
     * Static, so all instances share it and each construction replaces it with the service from
     * the latest context.
     */
    private static AudioManager mAudioManager;
    private final int MSG_REGISTER_EVENT = 101;
    private PlaybackStateCompat.Builder builder;
    private MediaSessionCompat session;
    private Context context;
    private SleepModel sleepModel;
    MusicPlatFormInterface musicPlatformDelegate;

    /**
     * Bound to the main looper whatever thread constructs the object, so the session is always set
     * up on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_REGISTER_EVENT:
                    setMediaButtonEvent();
                    break;
            }
        }
    };

    /**
     * Either the sleep model or the delegate may be null; every use of them below is guarded by a
     * null check.
     */
    public SleepAudioFocusUtils(Context context, SleepModel sleepModel, MusicPlatFormInterface musicPlatformDelegate) {
        this.context = context;
        this.sleepModel = sleepModel;
        this.musicPlatformDelegate = musicPlatformDelegate;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mHandler.sendEmptyMessage(MSG_REGISTER_EVENT);
    }

    public void adjustAudioManagerListener(boolean requestFocus) {
        if (null == mAudioManager)
            return;

        Log.i(TAG, "adjustAudioManagerListener " + requestFocus);
        if (requestFocus) {
            // Asks for long-term focus on the music stream. Abandoning must pass this same
            // listener instance.
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    private final AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> adjustAudioFocus(focusChange);

    private void adjustAudioFocus(int focusChange) {
        logShow("focusChange: " + focusChange);
        // There is no ducking case: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK and any other value pass
        // through with no effect, and the delegate's volume is never changed here.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (null != sleepModel)
                    sleepModel.suspend();
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                if (null != sleepModel)
                    sleepModel.resume();
                break;
        }
    }

    private void setMediaButtonEvent() {
        builder = new PlaybackStateCompat.Builder();
        builder.setActions(PlaybackStateCompat.ACTION_PLAY
                | PlaybackStateCompat.ACTION_PAUSE
                | PlaybackStateCompat.ACTION_FAST_FORWARD
                | PlaybackStateCompat.ACTION_STOP
                | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                | PlaybackStateCompat.ACTION_PLAY_PAUSE);
        // The session is tagged with the app name. The flags let it take media buttons and
        // transport controls, and setActive at the end puts it in line for button events.
        session = new MediaSessionCompat(context, context.getResources().getString(R.string.app_name));
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        session.setCallback(new MediaSessionCompat.Callback() {
            // Returning true marks every button intent as handled, so the callback's default
            // play/pause dispatch does not also run.
            public boolean onMediaButtonEvent(Intent intent) {
                onReceive(intent);
                return true;
            }
        });

        session.setPlaybackState(builder.build());
        session.setActive(true);
    }

    public void updatePlaybackState(boolean isPlaying) {
        if (builder == null || session == null)
            return;

        if (isPlaying) {
            // Reports the position as unknown with speed 1, stamped with elapsed realtime at the
            // moment of the change.
            builder.setState(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f, SystemClock.elapsedRealtime());
        } else {
            builder.setState(PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f, SystemClock.elapsedRealtime());
        }

        session.setPlaybackState(builder.build());
    }

    /**
     * For the owner to call when it is done with this instance: the session lets go of the
     * context and takes no more media buttons, and the update methods return as before setup.
     */
    public void release() {
        if (session == null)
            return;

        session.release();
        session = null;
    }

    public void updateMediaCenterInfo(String title, String artist) {
        if (session == null)
            return;

        // Each call replaces the whole metadata, so only the latest title and artist remain.
        MediaMetadataCompat.Builder metaDataBuilder =  new MediaMetadataCompat.Builder();
        metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
        metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist);
        session.setMetadata(metaDataBuilder.build());
    }

    private void onReceive(Intent intent) {
        KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
        // Logged before any filtering, so key-down events and unmapped keys show up too.
        Log.i(TAG, "ACTION_MEDIA_BUTTON!, keycode :" + event.getKeyCode() + " action:" + event.getAction());

        // Only key release acts, so one physical press yields one command.
        if (KeyEvent.ACTION_UP == event.getAction()) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    // Any play, pause, stop or play/pause press stops the sleep model even when no
                    // delegate is set. Next and previous leave it running.
                    if (sleepModel != null) {
                        sleepModel.stop();
                    }

                    // Returning here ends the method, the same as break, since nothing follows the
                    // switch.
                    if (musicPlatformDelegate == null)
                        return;


                    if (musicPlatformDelegate.isMusicPlayingCommand()) {
                        musicPlatformDelegate.pauseMusicCommand();
                    } else {
                        musicPlatformDelegate.startMusicCommand();
                    }
                    break;

                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    if (sleepModel != null) {
                        sleepModel.stop();
                    }

                    if (musicPlatformDelegate == null)
                        return;

                    musicPlatformDelegate.startMusicCommand();
                    break;

                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // Stop is treated as pause on the delegate.
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    if (sleepModel != null) {
                        sleepModel.stop();
                    }

                    if (musicPlatformDelegate == null)
                        return;

                    musicPlatformDelegate.pauseMusicCommand();
                    break;

                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    if (musicPlatformDelegate == null)
                        return;

                    musicPlatformDelegate.nextMusicCommand();
                    break;

                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    if (musicPlatformDelegate == null)
                        return;

                    musicPlatformDelegate.preMusicCommand();
                    break;
            }
        }
    }

    private static void logShow(String msg) {
        // Logs at error level, unlike the info-level logs elsewhere in this class.
        Log.e(TAG, msg);
    }
}
