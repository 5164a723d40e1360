/*
 * Fronts whichever playback backend is active: every playback command is forwarded to
 * musicPlatFormInterface, which the constructor sets to a LocalMusicMediaManager through
 * useLocalMusic. That backend is handed localPlayerStatusInterface, which passes each event on to
 * every listener registered with addStatusListener. On completion it first logs the track's
 * media-store genre, and on error it also asks the backend for the next track. Switching platform
 * stops and destroys the old backend before the new one is built. playOver runs a sleep timer with
 * RxJava that calls setPlayOver after the given minutes, and keeps that minute count for
 * getMinute.
 */
package com.quavidex.soundcloud.music.localmusic;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Description: 所有播放器的代理，可支持不同音源直接管理
 */

@Singleton
public class MusicPlatformDelegate implements MusicPlatFormInterface {
	/**
	 * Context passed to each backend this class creates.
	 */
	private Context context;
	/**
	 * 播放器使用平台
	 * -1 显示无播放平台
	 * 0  使用本地音频播放器
	 * 1  使用网络音源播放器
	 * 2  使用图灵互联网播放器
	 * 3  AI互动播放器
	 * 4  TuLing Story 播放器
	 * 5  电台播放器
	 */
	public static final int MUSIC_DEFAULT = -1;
	public static final int MUSIC_LOCAL = 0;
	public static final int MUSIC_ONLINE = 1;
	public static final int MUSIC_TULINGWEBMUSIC = 2;
	public static final int MUSIC_AIMUSIC = 3;
	public static final int MUSIC_TULINGSTORY_MUSIC = 4;
	public static final int MUSIC_RADIOSTATION_MUSIC = 5;
	//音乐播放平台下标
	private int musicPlatformIndex = MUSIC_DEFAULT;

	/**
	 * Target of every forwarded command; null only until the constructor's useLocalMusic call,
	 * which is why giveUpMusicPlatform checks for null.
	 */
	private MusicPlatFormInterface musicPlatFormInterface;

	// 播放状态监听List
	private final List<PlayerStatusInterface> mMusicStatusCallback = new ArrayList<>();
	/**
	 * Subscription of the current sleep timer; disposed before a new timer is scheduled and in
	 * destroy.
	 */
	private Disposable playOverSub;
	/**
	 * Minutes of the last timer request; set back to 0 whenever setPlayOver runs, including when
	 * the timer fires.
	 */
	private int minute;
	/**
	 * Last value given to setImmediately, kept so isImmediately can report it.
	 */
	private boolean immediately;

	@Inject
	public MusicPlatformDelegate(Context context) {
		this.context = context;
		// musicPlatformIndex starts at MUSIC_DEFAULT, so this first call passes the check and
		// builds the local backend; later calls while the local platform is active do nothing.
		useLocalMusic();
	}

	public void useLocalMusic() {
		if (!isReadyToChangeMusicPlatform(MUSIC_LOCAL))
			return;
		giveUpMusicPlatform();

		// The old backend is stopped and destroyed before this point; the new one gets
		// localPlayerStatusInterface so its events reach the registered listeners.
		musicPlatFormInterface = new LocalMusicMediaManager(context, localPlayerStatusInterface);
		musicPlatformIndex = MUSIC_LOCAL;
	}

	/**
	 * Each callback iterates mMusicStatusCallback in registration order; a listener must not add
	 * or remove listeners inside a callback, or the ArrayList iterator throws
	 * ConcurrentModificationException.
	 */
	private PlayerStatusInterface localPlayerStatusInterface = new PlayerStatusInterface() {
		@Override
		public void musicPreparing() {
			for (PlayerStatusInterface psi : mMusicStatusCallback) {
				psi.musicPreparing();
			}
		}

		@Override
		public void musicPlay() {
			for (PlayerStatusInterface psi : mMusicStatusCallback) {
				psi.musicPlay();
			}
		}

		@Override
		public void musicPause() {
			for (PlayerStatusInterface psi : mMusicStatusCallback) {
				psi.musicPause();
			}
		}

		@Override
		public void musicBuffering() {
			for (PlayerStatusInterface psi : mMusicStatusCallback) {
				psi.musicBuffering();
			}
		}

		@Override
		public void musicCompleted(MusicInfoEntity musicInfoEntity) {
			// The genre is looked up and logged before any listener hears of the completion.
			addCompleteMusic(musicInfoEntity);

			for (PlayerStatusInterface psi : mMusicStatusCallback) {
				psi.musicCompleted(musicInfoEntity);
			}
		}

		@Override
		public void musicStop() {
			for (PlayerStatusInterface psi : mMusicStatusCallback) {
				psi.musicStop();
			}
		}

		@Override
		public void musicRelease() {
			for (PlayerStatusInterface psi : mMusicStatusCallback) {
				psi.musicRelease();
			}
		}

		@Override
		public void playerInfo(MusicInfoEntity musicInfo) {
			for (PlayerStatusInterface psi : mMusicStatusCallback) {
				psi.playerInfo(musicInfo);
			}
		}

		@Override
		public void musicList(List<MusicInfoEntity> musicInfoList) {
			for (PlayerStatusInterface psi : mMusicStatusCallback) {
				psi.musicList(musicInfoList);
			}
		}

		@Override
		public void playMode(int playMode) {
			for (PlayerStatusInterface psi : mMusicStatusCallback) {
				psi.playMode(playMode);
			}
		}

		@Override
		public void musicError() {
			for (PlayerStatusInterface psi : mMusicStatusCallback) {
				psi.musicError();
			}
			// After the listeners are told, the delegate moves to the next track, so a failing
			// track is skipped without caller action.
			nextMusicCommand();
		}
	};


	/**
	 * All forwarding methods rely on musicPlatFormInterface being non-null, which the constructor
	 * guarantees.
	 */
	@Override
	public void playMusicCommand(List<MusicInfoEntity> musicInfoList, int playPosition) {
		musicPlatFormInterface.playMusicCommand(musicInfoList, playPosition);
	}

	@Override
	public void pushPlayList(List<MusicInfoEntity> musicInfoList, int playPosition) {
		musicPlatFormInterface.pushPlayList(musicInfoList, playPosition);
	}

	@Override
	public void startMusicCommand() {
		musicPlatFormInterface.startMusicCommand();
	}

	@Override
	public void pauseMusicCommand() {
		musicPlatFormInterface.pauseMusicCommand();
	}

	@Override
	public void resumeMusicCommand() {
		musicPlatFormInterface.resumeMusicCommand();
	}

	@Override
	public void suspendMusicCommand() {
		musicPlatFormInterface.suspendMusicCommand();
	}

	@Override
	public void nextMusicCommand() {
		musicPlatFormInterface.nextMusicCommand();
	}

	@Override
	public void preMusicCommand() {
		musicPlatFormInterface.preMusicCommand();
	}

	@Override
	public long getMusicDurationCommand() {
		return musicPlatFormInterface.getMusicDurationCommand();
	}

	@Override
	public MusicInfoEntity getMusicInfoCommand() {
		return musicPlatFormInterface.getMusicInfoCommand();
	}

	@Override
	public int getCurMusicPositionCommand() {
		return musicPlatFormInterface.getCurMusicPositionCommand();
	}

	@Override
	public boolean isMusicPlayingCommand() {
		return musicPlatFormInterface.isMusicPlayingCommand();
	}

	@Override
	public void setCurPositionCommand(int progress) {
		musicPlatFormInterface.setCurPositionCommand(progress);
	}

	@Override
	public boolean hasPlayListCommand() {
		return musicPlatFormInterface.hasPlayListCommand();
	}

	@Override
	public List<MusicInfoEntity> getPlayListCommand() {
		return musicPlatFormInterface.getPlayListCommand();
	}

	@Override
	public int getPlayMode() {
		return musicPlatFormInterface.getPlayMode();
	}

	@Override
	public void setPlayMode(int playMode) {
		musicPlatFormInterface.setPlayMode(playMode);
	}

	@Override
	public int getPlayState() {
		return musicPlatFormInterface.getPlayState();
	}

	@Override
	public boolean theSamePlayMusic(MusicInfoEntity musicInfoEntity) {
		return musicPlatFormInterface.theSamePlayMusic(musicInfoEntity);
	}

	@Override
	public int musicIndex() {
		return musicPlatFormInterface.musicIndex();
	}

	@Override
	public void stopMusic() {
		musicPlatFormInterface.stopMusic();
	}

	@Override
	public void destroyMusic() {
		musicPlatFormInterface.destroyMusic();
	}

	@Override
	public void setVolume(float volume) {
		musicPlatFormInterface.setVolume(volume);
	}

	@Override
	public float getVolume() {
		return musicPlatFormInterface.getVolume();
	}

	@Override
	public void setPlayOver(boolean isPlayOver) {
		musicPlatFormInterface.setPlayOver(isPlayOver);
		// Clearing minute makes getMinute report no pending timer once the play-over flag has been
		// applied.
		minute = 0;
	}

	@Override
	public void setImmediately(boolean isImmediately) {
		this.immediately = isImmediately;
		musicPlatFormInterface.setImmediately(isImmediately);
	}

	/**
	 * Example: playOver(30, true) disposes any earlier timer, stores 30, and 30 minutes later
	 * calls setPlayOver(true), which resets minute to 0. A minute of 0 cancels the running timer
	 * and schedules nothing. Observable.timer runs on RxJava's computation scheduler by default,
	 * so setPlayOver is called off the main thread.
	 */
	public void playOver(int minute, boolean isPlayOver) {
		this.minute = minute;
		if (playOverSub != null) {
			playOverSub.dispose();
		}
		if (minute == 0) {
			return;
		}
		playOverSub = Observable.timer(minute, TimeUnit.MINUTES)
				.subscribe(aLong -> setPlayOver(isPlayOver));
	}

	public void destroy() {
		// A pending sleep timer would act on the destroyed player, so it goes first.
		if (playOverSub != null) {
			playOverSub.dispose();
		}
		// The player is stopped before it is destroyed.
		stopMusic();
		destroyMusic();
	}

	/**
	 * 添加播放器状态监听
	 *
	 * @param playerStatusInterface 监听者
	 */
	public void addStatusListener(PlayerStatusInterface playerStatusInterface) {
		// Duplicates are not checked: a listener added twice receives each event twice, and one
		// removeStatusListener call removes only one of the entries.
		mMusicStatusCallback.add(playerStatusInterface);
	}

	/**
	 * 移除播放器状态监听
	 *
	 * @param playerStatusInterface 监听者
	 */
	public void removeStatusListener(PlayerStatusInterface playerStatusInterface) {
		mMusicStatusCallback.remove(playerStatusInterface);
	}

	/**
	 * Only logs the genre of the finished track; nothing is stored.
	 */
	public void addCompleteMusic(MusicInfoEntity musicInfoEntity) {
		Log.e("MusicPlatformDelegate", "genres: " + getGenres(musicInfoEntity.getMusicId()));
	}

	private String getGenres(long musicId) {
		// Queries the genres of one audio item by id and returns the first genre name, or the
		// app's "unknown" string when the cursor is null or empty; the cursor is closed on both
		// paths.
		final Uri uri = Uri.parse("content://media/external/audio/media/" + musicId + "/genres");
		final Cursor cursor = SoundApp.getInstance().getApplicationContext().getContentResolver().query(uri, new String[]{MediaStore.Audio.Genres.NAME}, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			final String genre = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Genres.NAME));
			cursor.close();
			return genre;
		}
		if (cursor != null)
			cursor.close();
		return SoundApp.getInstance().getString(R.string.unknown);
	}

	/**
	 * 当前是否可以切换播放平台
	 *
	 * @param toChangePlatformIndex 将要切换的平台
	 * @return 是否能切换
	 */
	private boolean isReadyToChangeMusicPlatform(int toChangePlatformIndex) {
		// Only an equal index blocks the change; any other index is accepted.
		if (musicPlatformIndex == toChangePlatformIndex) {
			return false;
		}
		return true;
	}

	/**
	 * 放弃当前播放器平台,并且销毁
	 */
	private void giveUpMusicPlatform() {
		if (musicPlatFormInterface == null)
			return;
		musicPlatFormInterface.stopMusic();
		musicPlatFormInterface.destroyMusic();
	}


	/**
	 * Checks the actual backend type rather than musicPlatformIndex.
	 */
	public boolean isLocalMusicMediaManager() {
		return musicPlatFormInterface instanceof LocalMusicMediaManager;
	}

	public int getMinute() {
		return minute;
	}

	public boolean isImmediately() {
		return immediately;
	}

}
