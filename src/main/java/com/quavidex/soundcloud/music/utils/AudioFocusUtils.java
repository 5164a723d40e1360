/*
 * Connects playback to Android audio focus and to hardware media buttons through a
 * MediaSessionCompat. The constructor posts a message to the main looper, and the session is built
 * and activated only when that message runs. Until then, and again after release,
 * updatePlaybackState and updateMediaCenterInfo return without effect. Focus changes go to the
 * music delegate or the sleep model, whichever the constructor received; button presses become
 * play, pause, next and previous commands on the delegate alone. The AudioManager sits in a static
 * field that each new instance overwrites.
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

public class AudioFocusUtils {
    private static final String TAG = "AudioFocusUtils";
    private static AudioFocusUtils mInstance;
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
     * Bound to the main looper whatever thread constructs the object, so setMediaButtonEvent
     * always runs on the main thread.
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
     * Sleep-model variant: musicPlatformDelegate stays null, so focus changes only suspend or
     * resume the sleep model, and media buttons are logged and then ignored.
     */
    public AudioFocusUtils(Context context, SleepModel sleepModel) {
        this.context = context;
        this.sleepModel = sleepModel;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mHandler.sendEmptyMessage(MSG_REGISTER_EVENT);
    }

    /**
     * Music variant: sleepModel stays null, so focus changes act on the delegate alone.
     */
    public AudioFocusUtils(Context context, MusicPlatFormInterface musicPlatformDelegate) {
        this.musicPlatformDelegate = musicPlatformDelegate;
        this.context = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mHandler.sendEmptyMessage(MSG_REGISTER_EVENT);
    }

    public void adjustAudioManagerListener(boolean requestFocus) {
        if (null == mAudioManager)
            return;

        Log.i(TAG, "adjustAudioManagerListener " + requestFocus);

        if (requestFocus) {
            // Asks for long-term focus on the music stream. abandonAudioFocus must be given this
            // same listener instance to cancel the request.
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    private final AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> adjustAudioFocus(focusChange);

    private void adjustAudioFocus(int focusChange) {
        logShow("focusChange: " + focusChange);
        switch (focusChange) {
            // Restores full volume first, undoing the 0.3 set on a can-duck loss, and then resumes
            // playback and the sleep model.
            case AudioManager.AUDIOFOCUS_GAIN:
                if (null != musicPlatformDelegate) {
                    musicPlatformDelegate.setVolume(1f);
                    musicPlatformDelegate.resumeMusicCommand();
                }

                if (null != sleepModel) {
                    sleepModel.resume();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            // Temporary and permanent loss take the same path. The resume calls run again only
            // when a later AUDIOFOCUS_GAIN arrives.
            case AudioManager.AUDIOFOCUS_LOSS:
                if (null != musicPlatformDelegate)
                    musicPlatformDelegate.suspendMusicCommand();
                if (null != sleepModel) {
                    sleepModel.suspend();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // When the other app allows ducking, volume drops to 0.3 of full and the sleep
                // model is left alone.
                if (null != musicPlatformDelegate)
                    musicPlatformDelegate.setVolume(0.3f);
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
        // The session is tagged with the app name. The two flags let it take media buttons and
        // transport controls, and setActive at the end puts it in line for button events.
        session = new MediaSessionCompat(context, context.getResources().getString(R.string.app_name));
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        session.setCallback(new MediaSessionCompat.Callback() {
            // Returning true marks every button intent as handled, so the callback's default
            // dispatch to onPlay, onPause and the others does not also run.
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
            // Reports the position as unknown with speed 1, stamped with elapsed realtime so the
            // state carries the time of the change.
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

        // Each call replaces the whole metadata, so only the latest title and artist are shown.
        MediaMetadataCompat.Builder metaDataBuilder =  new MediaMetadataCompat.Builder();
        metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
        metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist);
        session.setMetadata(metaDataBuilder.build());
    }

    private void onReceive(Intent intent) {
        // The event is logged before the delegate check, so presses are recorded even when they
        // are then ignored.
        KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
        Log.i(TAG, "ACTION_MEDIA_BUTTON!, keycode :" + event.getKeyCode() + " action:" + event.getAction());

        if (musicPlatformDelegate == null)
            return;

        // Only key release acts, so one press (down then up) yields one command. Play/pause and
        // the headset hook toggle on isMusicPlayingCommand, and stop is treated the same as pause.
        if (KeyEvent.ACTION_UP == event.getAction()) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    if (musicPlatformDelegate.isMusicPlayingCommand()) {
                        musicPlatformDelegate.pauseMusicCommand();
                    } else {
                        musicPlatformDelegate.startMusicCommand();
                    }
                    break;

                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    musicPlatformDelegate.startMusicCommand();
                    break;

                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    musicPlatformDelegate.pauseMusicCommand();
                    break;

                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    musicPlatformDelegate.nextMusicCommand();
                    break;

                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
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
