/*
 * Runs the full-screen player: it observes MusicDetailVm for the current track, player state, play
 * mode and position, and sends play, skip, seek and mode changes back to it. initAllMembersData
 * sets up views, then click handlers, then observers, so the album rotation animator exists before
 * the first player state arrives. The album image spins while playing and pauses otherwise through
 * a small PLAYING, PAUSE and STOP state machine. A touch press landing within 800 ms of the last
 * accepted one is dropped. Leaving by the close button or the drag gesture slides or fades the
 * screen out.
 */
package com.quavidex.soundcloud.music.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityMainDetailBinding;
import com.quavidex.soundcloud.main.utils.AppUtils;
import com.quavidex.soundcloud.music.constants.PlayMode;
import com.quavidex.soundcloud.music.dialog.MusicPlayListDialog;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;
import com.quavidex.soundcloud.music.utils.TimeUtils;
import com.quavidex.soundcloud.music.viewmodel.MusicDetailVm;
import com.quavidex.soundcloud.music.widget.FingerViewGroup;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * <pre>
 * desc   : 音乐播放详情界面
 * </pre>
 */
@AndroidEntryPoint
public class MusicDetailActivity extends Hilt_MusicDetailActivity {

    private static final String TAG = "MusicDetailActivity";
    private MusicDetailVm musicDetailVm;
    /**
     * Starts at creation time, so a press within the first 800 ms after the activity is built is
     * also dropped.
     */
    private long lastClickTime = System.currentTimeMillis();
    private ObjectAnimator objectAnimator;//旋转动画
    /**
     * Set to STOP in initAnimation and moved by playAnimator and pauseAnimator in this class; it
     * decides between starting and resuming the spin.
     */
    public BaseMusicActivity.AnimState state;//动画状态（播放，暂停，停止）

    @Override
    protected ActivityMainDetailBinding getViewBinding() {
        return ActivityMainDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(@Nullable Bundle savedInstanceState) {
        // Fetched here and again in initVm; ViewModelProvider returns the same instance for the
        // same owner and class, so both assignments refer to one view model.
        musicDetailVm = new ViewModelProvider(this).get(MusicDetailVm.class);

        // initUI must precede initVm so objectAnimator is set when the state observer first calls
        // playAnimator or pauseAnimator.
        initUI();
        initListener();
        initVm();
    }

    private void initVm() {
        musicDetailVm = new ViewModelProvider(this).get(MusicDetailVm.class);
        musicDetailVm.getMusicInfoMutableLiveData().observe(MusicDetailActivity.this, this::onMusicInfoChange);
        // PLAYING spins the album; every other listed state shows the play icon and pauses the
        // spin.
        musicDetailVm.getPlayerStateMutableLiveData().observe(MusicDetailActivity.this, playerState -> {
            Log.e(TAG, "playerState: " + playerState);
            switch (playerState) {
                case STATE_PLAYING: {
                    onMusicPlaying();
                }
                break;
                case STATE_PAUSE:
                case STATE_STOP:
                case STATE_ERROR:
                case STATE_COMPLETED: {
                    onMusicStop();

                }
            }
        });
        musicDetailVm.getPlayModeMutableLiveData().observe(this, this::onPlayModeChange);
        // Position text and seek bar follow separate LiveData, one formatted as time and one used
        // directly as the bar's progress value.
        musicDetailVm.getCurPositionLiveData().observe(this, position -> binding.tvCurTime.setText(TimeUtils.formatTime(position)));
        musicDetailVm.getCurPositionPercentLiveData().observe(this, percent -> binding.sbCurDuration.setProgress(percent));
    }


    /**
     * A mode outside the three known ones keeps the current icon.
     */
    private void onPlayModeChange(PlayMode playMode) {
        if (playMode == PlayMode.MODE_ORDER) {
            binding.ivMode.setImageResource(R.mipmap.order);
        } else if (playMode == PlayMode.MODE_RANDOM) {
            binding.ivMode.setImageResource(R.mipmap.random);
        } else if (playMode == PlayMode.MODE_SINGLE) {
            binding.ivMode.setImageResource(R.mipmap.single);
        }
    }

    void onMusicInfoChange(MusicInfoEntity musicInfo) {
        if (null == musicInfo) return;
        // Concatenating with an empty string turns a null title or artist into the text null
        // instead of throwing.
        binding.tvTitle.setText("" + musicInfo.getTitle());
        binding.tvName.setText("" + musicInfo.getArtist());
        Glide.with(this)
                .load(musicInfo.getAlbumUrl())
                .error(R.mipmap.player_default_album)
                .placeholder(R.mipmap.player_default_album)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivAlbum);

        // The second load draws the same art blurred as the backdrop, with its own fallback image
        // and no placeholder.
        Glide.with(this)
                .load(musicInfo.getAlbumUrl())
                .error(R.mipmap.play_bg_01)
                .apply(new RequestOptions().transform(new AppUtils.GlideBlurTransformation(this)))
                .into(binding.ivBackground);

        binding.tvWholeTime.setText(TimeUtils.formatTime(musicInfo.getDuration()));
    }

    private void initListener() {
        binding.ivClose.setOnClickListener(v -> finish());
        binding.ivPlayState.setOnClickListener(v -> musicDetailVm.play());
        binding.ivPrevious.setOnClickListener(v -> musicDetailVm.previous());
        binding.ivNext.setOnClickListener(v -> musicDetailVm.next());
        // Only the release of the thumb seeks, so a drag sends one setCurPosition with the final
        // progress rather than one per step.
        binding.sbCurDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                musicDetailVm.setCurPosition(seekBar.getProgress());
            }
        });

        // Each tap cycles ORDER to RANDOM to SINGLE and back to ORDER; with no mode set yet the
        // tap does nothing.
        binding.ivMode.setOnClickListener(v -> {
            PlayMode playMode = musicDetailVm.getPlayModeMutableLiveData().getValue();
            if (playMode == PlayMode.MODE_ORDER) {
                musicDetailVm.setPlayMode(PlayMode.MODE_RANDOM);
            } else if (playMode == PlayMode.MODE_RANDOM) {
                musicDetailVm.setPlayMode(PlayMode.MODE_SINGLE);
            } else if (playMode == PlayMode.MODE_SINGLE) {
                musicDetailVm.setPlayMode(PlayMode.MODE_ORDER);
            }
        });

        binding.ivList.setOnClickListener(v -> {
            MusicPlayListDialog musicPlayListDialog = new MusicPlayListDialog();
            musicPlayListDialog.setCanceledOnTouchOutside(true);
            musicPlayListDialog.showDialog(getSupportFragmentManager());
        });
    }


    /**
     * Swaps the button to its pause look and spins the album.
     */
    void onMusicPlaying() {
        binding.ivPlayState.setImageDrawable(getDrawable(R.mipmap.music_detail_stop));
        playAnimator();
    }

    void onMusicStop() {
        binding.ivPlayState.setImageDrawable(getDrawable(R.mipmap.music_detail_play));
        pauseAnimator();
    }

    private void initUI() {
        initRootTranslucent(binding.layTitle, false);
        initAnimation(binding.ivAlbum);
        // Only the finish callback acts; alpha and offset changes from the drag are ignored here.
        binding.layFinger.setOnAlphaChangeListener(new FingerViewGroup.onAlphaChangedListener() {
            @Override
            public void onAlphaChanged(float alpha) {

            }

            @Override
            public void onTranslationYChanged(float translationY) {

            }

            @Override
            public void onFinishAction() {
                // The overridden finish() has already requested the slide-down transition before
                // this fade is requested for the same exit.
                finish();
                MusicDetailActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    @Override
    public void finish() {
        // Every close path goes through here, so each one asks for the slide-to-bottom exit.
        super.finish();
        overridePendingTransition(0, R.anim.ani_slide_to_bottom);
    }

    /**
     * 初始化动画
     *
     * @param animView 需要执行动画的View
     */
    private void initAnimation(View animView) {
        state = BaseMusicActivity.AnimState.STATE_STOP;
        // One full turn every 25 seconds at constant speed, restarting from 0 without end until
        // paused.
        objectAnimator = ObjectAnimator.ofFloat(animView, "rotation", 0f, 360f);
        objectAnimator.setDuration(25000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    /**
     * 播放动画
     */
    public void playAnimator() {
        if (null == objectAnimator) return;
        // From STOP the animator starts at 0 degrees, and from PAUSE it continues where it halted.
        // While already PLAYING, repeated events do nothing, so the disc does not jump back.
        if (state == BaseMusicActivity.AnimState.STATE_STOP) {
            objectAnimator.start();
            state = BaseMusicActivity.AnimState.STATE_PLAYING;
        } else if (state == BaseMusicActivity.AnimState.STATE_PAUSE) {
            objectAnimator.resume();
            state = BaseMusicActivity.AnimState.STATE_PLAYING;
        }
    }

    /**
     * 暂停动画
     */
    public void pauseAnimator() {
        if (null == objectAnimator) return;
        // Only a running spin is paused; calling this in STOP or PAUSE does nothing.
        if (state == BaseMusicActivity.AnimState.STATE_PLAYING) {
            objectAnimator.pause();
            state = BaseMusicActivity.AnimState.STATE_PAUSE;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press is checked; later move and up events of a dropped press still reach the
        // views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: with an accepted press at 1000 ms, a press at 1500 ms gives 500 and is dropped
        // without moving lastClickTime, while one at 1900 ms gives 900 and is accepted. A negative
        // gap, as after a clock change, is accepted.
        if (0 <= timeD && timeD <= 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    protected boolean isBaseRootTranslucent() {
        return false;
    }


}
