/*
 * Wraps one Android MediaPlayer and tracks its state in playState using ConstantsMusic codes.
 * playMusic and pushMusic store the track, create or reset the player, set its data source from a
 * URL or an app asset, and start asynchronous preparation. When preparation finishes, onPrepared
 * starts playback only if preparedToPlay is set, which playMusic sets and pushMusic clears.
 * MediaPlayer's prepared, completion and error callbacks drive onPrepared, onComplete and onError,
 * which update playState and report to the single playerStatusInterface and the
 * OnPlayCompleteListener. start, pause, suspend, resume and setCurrentPosition check hasAPlayer
 * and a state guard before touching the player; stop and destroyMedia release it, leaving
 * mediaPlayer null until the next track is queued.
 */
package com.quavidex.soundcloud.music.localmusic;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.music.constants.ConstantsMusic;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;

import java.io.IOException;

/**
 * Description: 播放器媒体控制 、事件处理
 */

public class PlayerController {
	private static final String TAG = "PlayerController";
	private MediaPlayer mediaPlayer;
	private MusicInfoEntity musicInfoEntity;
	private Context context;
	/**
	 * 播放状态：100 空闲/释放，101 准备中，102 已准备，103 缓冲中，104 播放中，
	 * 105 暂停，106 错误，107 停止，108 播放完成，109 挂起
	 */
	private int playState = ConstantsMusic.MUSIC_INITIAL;
	/**
	 * Starts as the track entity's duration and is replaced by the player's own duration when
	 * playback starts.
	 */
	private long musicDuration;
	/**
	 * Decides both whether onPrepared starts playback and whether a setup failure reports an
	 * error.
	 */
	private boolean preparedToPlay = true;
	private PlayerStatusInterface playerStatusInterface;
	/**
	 * Kept across players and reapplied in onPrepared, so a volume set before or during
	 * preparation reaches the prepared player.
	 */
	private float volume = 1.0f;
	/**
	 * Called after the status listener whenever a track finishes.
	 */
	OnPlayCompleteListener onPlayCompleteListener;

	public interface OnPlayCompleteListener {
		void onPlayComplete();
	}

	public PlayerController(Context context, OnPlayCompleteListener onPlayCompleteListener) {
		this.context = context;
		this.onPlayCompleteListener = onPlayCompleteListener;
	}

	public PlayerStatusInterface getPlayerStatusInterface() {
		return playerStatusInterface;
	}

	/**
	 * 播放器内部回调处理
	 */
	protected void onPreparing() {
		// The state is set before listeners run, so they read MUSIC_PREPARING.
		playState = ConstantsMusic.MUSIC_PREPARING;
		if (playerStatusInterface != null) {
			playerStatusInterface.musicPreparing();
			playerStatusInterface.playerInfo(musicInfoEntity);
		}
	}

	protected void onBuffering() {
		if (playerStatusInterface != null) {
			playerStatusInterface.musicBuffering();
			playState = ConstantsMusic.MUSIC_BUFFERING;
			playerStatusInterface.playerInfo(musicInfoEntity);
		}
	}

	protected void onPrepared() {
		setVolume(volume);
		playState = ConstantsMusic.MUSIC_PREPARED;
		// With preparedToPlay false, the state stays MUSIC_PREPARED until start() is called, which
		// canResume accepts.
		if (preparedToPlay) {
			startMusic();
		}
	}

	protected void onError() {
		if (playerStatusInterface != null) {
			playerStatusInterface.musicError();
		}

		// Listeners run while playState still holds the earlier value; it becomes MUSIC_ERROR only
		// afterwards.
		playState = ConstantsMusic.MUSIC_ERROR;
	}

	protected void onComplete() {
		// MUSIC_COMPLETED is accepted by canResume and canSeek, so start() or a seek can replay
		// the finished track.
		playState = ConstantsMusic.MUSIC_COMPLETED;
		if (playerStatusInterface != null) {
			playerStatusInterface.musicCompleted(musicInfoEntity);
		}
		if (onPlayCompleteListener != null) {
			onPlayCompleteListener.onPlayComplete();
		}
	}

	/**
	 * 是否正在播放
	 */
	public boolean isPlaying() {
		if (hasAPlayer()) {
			return isPlayerPlaying();
		}
		return false;
	}

	/**
	 * 开始播放
	 */
	public boolean start() {
		boolean canStart = false;
		if (hasAPlayer() && canResume()) {
			startMusic();
			canStart = true;
		}
		return canStart;
	}

	/**
	 * 暂停音乐
	 */
	public void pause() {
		// pause and suspend differ only in the state they leave: resume() accepts only
		// MUSIC_SUSPEND, while start() accepts either state.
		if (hasAPlayer() && isPlaying() && canPause()) {
			if (playerStatusInterface != null) {
				playerStatusInterface.musicPause();
			}
			playerPause();
			playState = ConstantsMusic.MUSIC_PAUSE;
		}
	}

	/**
	 * 从挂起状态恢复播放
	 */
	public boolean resume() {
		if (hasAPlayer() && playState == ConstantsMusic.MUSIC_SUSPEND) {
			startMusic();
			return true;
		}

		return false;
	}

	public void suspend() {
		if (hasAPlayer() && isPlaying() && canPause()) {
			if (playerStatusInterface != null) {
				playerStatusInterface.musicPause();
			}
			playerPause();
			playState = ConstantsMusic.MUSIC_SUSPEND;
		}
	}

	/**
	 * 停止播放歌曲并释放播放器
	 */
	public void stop() {
		if (hasAPlayer()) {
			// No status callback is sent here; after the release every guarded control does
			// nothing until playMusic or pushMusic creates a new player.
			playState = ConstantsMusic.MUSIC_STOP;
			// 释放播放器
			playerRelease();
		}
	}

	public void destroyMedia() {
		// The state is reset and musicRelease is reported even when no player exists.
		playState = ConstantsMusic.MUSIC_INITIAL;
		if (hasAPlayer()) {
			playerRelease();
		}

		if (playerStatusInterface != null) {
			playerStatusInterface.musicRelease();
		}
	}

	private void startMusic() {
		playerStart();
		startMusicNotifyState();
	}

	private void startMusicNotifyState() {
		// musicDuration is overwritten with the player's duration on every start.
		playState = ConstantsMusic.MUSIC_START;
		musicDuration = getPlayerDuration();
		if (playerStatusInterface != null) {
			playerStatusInterface.musicPlay();
		}
	}

	/**
	 * 当前的状态，是否可以恢复
	 */
	private boolean canResume() {
		return playState == ConstantsMusic.MUSIC_PAUSE
				|| playState == ConstantsMusic.MUSIC_PREPARED
				|| playState == ConstantsMusic.MUSIC_SUSPEND
				|| playState == ConstantsMusic.MUSIC_COMPLETED;
	}

	/**
	 * 当前状态是否可以暂停
	 */
	private boolean canPause() {
		return playState == ConstantsMusic.MUSIC_START
				|| playState == ConstantsMusic.MUSIC_PAUSE;
	}

	/**
	 * 是否可以定位音频时间，拉动进度条有使用
	 */
	private boolean canSeek() {
		return playState == ConstantsMusic.MUSIC_START
				|| playState == ConstantsMusic.MUSIC_PREPARED
				|| playState == ConstantsMusic.MUSIC_PAUSE
				|| playState == ConstantsMusic.MUSIC_COMPLETED;
	}


	public int getCurrentPosition() {
		if (hasAPlayer()) {
			// Reports the player position plus 500, or 0 when there is no player.
			return getPlayerCurPosition() + 500;
		}
		return 0;
	}

	/**
	 * 当前播放位置设置
	 *
	 * @param progress 位置
	 */
	public void setCurrentPosition(int progress) {
		if (hasAPlayer() && canSeek()) {
			playerSeekTo(progress);
		}
	}

	public void playMusic(MusicInfoEntity musicInfoEntity) {
		this.musicInfoEntity = musicInfoEntity;
		playState = ConstantsMusic.MUSIC_INITIAL;
		// 注册要播放的歌曲，准备
		preparedToPlay = true;
		musicDuration = musicInfoEntity.getDuration();
		playerPrepare(musicInfoEntity.getUrl(), musicInfoEntity.isAsset());
	}

	public void pushMusic(MusicInfoEntity musicInfoEntity) {
		this.musicInfoEntity = musicInfoEntity;
		playState = ConstantsMusic.MUSIC_INITIAL;
		// 注册要播放的歌曲，准备
		preparedToPlay = false;
		musicDuration = musicInfoEntity.getDuration();
		playerPrepare(musicInfoEntity.getUrl(), musicInfoEntity.isAsset());
	}

	public void setPlayState(int playState) {
		this.playState = playState;
	}

	public int getPlayState() {
		return playState;
	}

	public void setPlayerStatusInterface(PlayerStatusInterface musicStatusListener) {
		this.playerStatusInterface = musicStatusListener;
	}

	public MusicInfoEntity getMusicInfo() {
		return musicInfoEntity;
	}

	public long getMusicDuration() {
		return musicDuration;
	}

	public boolean isPlayerPlaying() {
		try {
			return mediaPlayer.isPlaying();
		} catch (Exception e) {
			Log.e(TAG, "isPlayerPlaying Exception ");
			return false;
		}
	}

	public void playerPrepare(String url, boolean isAssets) {
		createPlayer(url, isAssets);
		prepare();
	}

	public void playerStart() {
		mediaPlayer.start();
	}

	public void playerPause() {
		mediaPlayer.pause();
	}

	public void playerRelease() {
		// stop() is called only while playing before release; callers check hasAPlayer first,
		// since this dereferences mediaPlayer directly.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.release();
		mediaPlayer = null;
	}

	public void playerSeekTo(int position) {
		mediaPlayer.seekTo(position);
		// A seek also starts playback when the state is not MUSIC_START, so seeking while paused,
		// prepared or completed resumes play.
		if (playState != ConstantsMusic.MUSIC_START) {
			startMusic();
		}
	}

	long getPlayerDuration() {
		return mediaPlayer.getDuration();
	}

	public int getPlayerCurPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	public boolean hasAPlayer() {
		return mediaPlayer != null;
	}

	public void setVolume(float volume) {
		this.volume = volume;
		if (hasAPlayer()) {
			mediaPlayer.setVolume(volume, volume);
		}
	}

	public float getVolume() {
		return volume;
	}

	/**
	 * Any failure to set the data source releases the player and leaves mediaPlayer null.
	 * prepare() then returns at once; a track that was to play reports an error, so it is skipped.
	 */
	private void createPlayer(String url, boolean isAssets) {
		// playerInit reuses an existing player by resetting it, so the listeners are attached only
		// once per MediaPlayer.
		playerInit();
		try {
			if (isAssets) {
				AssetFileDescriptor assetFileDescriptor = SoundApp.getInstance().getApplicationContext().getAssets()
						.openFd(url);
				mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
						assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
				// The descriptor is closed once setDataSource has taken it.
				assetFileDescriptor.close();
			} else {
				mediaPlayer.setDataSource(url);
			}
		} catch (IOException ioException) {
			Log.e(TAG, "setDataSource ioException");
			releaseMediaPlayer();
		} catch (IllegalArgumentException illegalArgumentException) {
			Log.e(TAG, "setDataSource IllegalArgumentException");
			releaseMediaPlayer();
		} catch (SecurityException securityException) {
			Log.e(TAG, "setDataSource SecurityException");
			releaseMediaPlayer();
		} catch (IllegalStateException e) {
			Log.e(TAG, "setDataSource IllegalStateException");
			releaseMediaPlayer();
		}
	}

	private void prepare() {
		if (!hasAPlayer())
			return;
		try {
			mediaPlayer.prepareAsync();
			// Listeners hear of preparation only after prepareAsync has accepted the call.
			onPreparing();
		} catch (IllegalStateException e) {
			Log.e(TAG, "prepareAsync IllegalStateException");
			releaseMediaPlayer();
		}
	}

	private void releaseMediaPlayer() {
		if (hasAPlayer()) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Posted, as the player posts its own errors, so unplayable tracks are skipped one looper
		// turn at a time rather than by nested calls. A track only pushed reports nothing, so the
		// queue does not start playing by itself.
		if (preparedToPlay)
			new Handler(Looper.getMainLooper()).post(this::onError);
	}

	private void playerInit() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			// Audio attributes need API 21; older devices fall back to the music stream type.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				AudioAttributes audioAttributes = new AudioAttributes.Builder()
						.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
						.setUsage(AudioAttributes.USAGE_MEDIA).build();
				mediaPlayer.setAudioAttributes(audioAttributes);
			} else {
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			}

			mediaPlayer.setOnPreparedListener(mediaPlayer -> onPrepared());

			mediaPlayer.setOnCompletionListener(mediaPlayer -> {
				onComplete();
			});
			mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
				@Override
				public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

				}
			});
			mediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
				onError();
				// Returning true marks the error as handled, so MediaPlayer does not also call the
				// completion listener.
				return true;
			});
		} else {
			Log.i(TAG, "player is already exist, reset");
			// reset returns the player to the idle state so setDataSource can be called again.
			mediaPlayer.reset();
		}
	}
}
