/*
 * Callbacks through which a player reports preparation, playback, pause, buffering, completion,
 * stop, release and errors, plus the current track, the play list and the play mode.
 */
package com.quavidex.soundcloud.music.localmusic;

import com.quavidex.soundcloud.music.room.MusicInfoEntity;

import java.util.List;

public interface PlayerStatusInterface {
	/**
	 * 播放器于准备阶段
	 */
	void musicPreparing();

	/**
	 * 播放不器正在播放
	 */
	void musicPlay();

	/**
	 * 播放暂停
	 */
	void musicPause();

	/**
	 * 正在缓存缓冲
	 */
	void musicBuffering();

	/**
	 * 播放完成
	 */
	void musicCompleted(MusicInfoEntity musicInfoEntity);

	/**
	 * 播放停止
	 */
	void musicStop();

	/**
	 * 播放释放
	 */
	void musicRelease();

	/**
	 * 当前播放歌曲的信息
	 */
	void playerInfo(MusicInfoEntity musicInfo);


	void musicList(List<MusicInfoEntity> musicInfoList);

	void playMode(int appPlayMode);

	void musicError();
}
