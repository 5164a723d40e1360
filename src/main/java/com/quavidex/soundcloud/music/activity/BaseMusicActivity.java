/*
 * Supplies the shared mini player strip for music screens: a swipeable three-cell control list, an
 * album image and a play button, all wired to a MusicStateVM. A subclass hands its mini player
 * view to initUi, which finds the views and builds the pager-style list, then passes its view
 * model to initListener and initVm. The view model's LiveData drives the strip by replacing the
 * list, the current track and the play icon. Swipes in the list call back into the same view model
 * to change track.
 */
package com.quavidex.soundcloud.music.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.main.activity.BaseActivity;
import com.quavidex.soundcloud.main.adapter.MiniControlAdapter;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;
import com.quavidex.soundcloud.music.viewmodel.MusicStateVM;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * <pre>
 * desc   : 音乐播放通用界面
 * </pre>
 */
public abstract class BaseMusicActivity<T extends ViewBinding> extends BaseActivity<T> {

    /**
     * Subclasses must call initUi with the mini player view before initListener and initVm,
     * because those use ivPlay, mAdapter, rvControl and layNoSong.
     */
    ImageView ivAlbum;
    ImageView ivPlay;
    private LinearLayout layNoSong;

    /**
     * 动画状态（播放，暂停，停止）
     */
    public enum AnimState {
        /**
         * Lookup through valueOf(int) goes by declaration position, so 0 gives STATE_PLAYING and 2
         * gives STATE_STOP; the numbers passed to the constants are not stored.
         */
        STATE_PLAYING(1), STATE_PAUSE(2), STATE_STOP(3);

        /**
         * Cached once so valueOf(int) does not get a fresh copy of the array from values() on
         * every call.
         */
        private static final AnimState[] values = values();

        public static AnimState valueOf(int what) {
            // Negative or too large input, for example 3, yields null rather than throwing.
            if (what < 0 || what >= AnimState.values.length) {
                return null;
            }
            return AnimState.values[what];
        }

        AnimState(int what) {
        }
    }

    /**
     * Shows three cells with the current track kept at position 1, so a swipe that settles on 0 or
     * 2 means previous or next.
     */
    private RecyclerView rvControl;

    private LinearLayoutManager layoutManager;
    private MiniControlAdapter mAdapter;
    /**
     * Cleared on each handled idle event and set back 20 ms later on the main thread, so a second
     * idle callback within that window does nothing.
     */
    private boolean canScroll = true;

    RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only settled scrolls are handled; by then the snap helper has aligned a cell.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!canScroll) {
                    return;
                }

                canScroll = false;

                Observable.timer(20, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> canScroll = true);

                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Removing the scroll listeners while jumping back to position 1 keeps that
                // programmatic scroll from being read as a user swipe; only this listener is added
                // back at the end, so any other listener on the list is dropped.
                rvControl.clearOnScrollListeners();
                // First visible cell 0 means the user swiped onto the previous cell: the adapter
                // shifts its index back, the list recentres on 1 and the view model moves to the
                // previous track.
                if (firstVisiblePosition == 0) {
                    mAdapter.setCurIndex(false);
                    mAdapter.notifyDataSetChanged();
                    rvControl.scrollToPosition(1);
                    // Before initVm has stored a view model, a swipe only resets the list.
                    if (musicStateVM != null)
                        musicStateVM.previous();

                } else if (lastVisibleItemPosition == 2) {
                    // Last visible cell 2 is the mirror case and advances to the next track.
                    mAdapter.setCurIndex(true);
                    mAdapter.notifyDataSetChanged();
                    rvControl.scrollToPosition(1);
                    if (musicStateVM != null)
                        musicStateVM.next();
                } else {
                    // A swipe that ended between cells glides back to the current one without
                    // changing track.
                    rvControl.smoothScrollToPosition(1);
                }
                rvControl.addOnScrollListener(listener);
            }
        }
    };

    private MusicStateVM musicStateVM;

    /**
     * Hides the no-song placeholder, loads the album art with the default image for loading and
     * failure, tells the adapter which url is current and recentres the list; a null track leaves
     * everything as it was.
     */
    void onMusicInfoChange(MusicInfoEntity musicInfo) {
        if (null == musicInfo) return;
        layNoSong.setVisibility(View.GONE);
        Glide.with(this)
                .load(musicInfo.getAlbumUrl())
                .error(R.mipmap.default_album)
                .placeholder(R.mipmap.default_album)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivAlbum);

        mAdapter.setCurUrl(musicInfo.url);
        rvControl.scrollToPosition(1);
    }

    void onMusicPlaying() {
        ivPlay.setImageDrawable(getDrawable(R.mipmap.stop));
    }

    void onMusicStop() {
        ivPlay.setImageDrawable(getDrawable(R.mipmap.play));
    }

    /**
     * Both the whole mini player and its list icon open other screens; initControl has to run here
     * because initVm later writes into the adapter it creates.
     */
    protected void initUi(View miniPlayer) {
        ivAlbum = miniPlayer.findViewById(R.id.iv_album);
        ivPlay = miniPlayer.findViewById(R.id.iv_play);
        layNoSong = miniPlayer.findViewById(R.id.lay_no_song);

        miniPlayer.setOnClickListener(v -> BaseMusicActivity.this.startActivity(new Intent(BaseMusicActivity.this, MusicDetailActivity.class)));
        miniPlayer.findViewById(R.id.iv_list).setOnClickListener(v -> BaseMusicActivity.this.startActivity(new Intent(BaseMusicActivity.this, MusicPlayListActivity.class)));

        initControl(miniPlayer);
    }

    private void initControl(View miniPlayer) {
        rvControl = miniPlayer.findViewById(R.id.rv_control);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvControl.setHasFixedSize(true);
        rvControl.setLayoutManager(layoutManager);
        mAdapter = new MiniControlAdapter(this);
        // Tapping any cell opens the detail screen, whichever track the cell shows.
        mAdapter.setOnItemClickListener((view, position) -> startActivity(new Intent(BaseMusicActivity.this, MusicDetailActivity.class)));
        rvControl.setAdapter(mAdapter);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvControl);
        // Starts centred on position 1 so both a previous and a next cell exist to swipe to.
        rvControl.addOnScrollListener(listener);
        rvControl.scrollToPosition(1);
    }

    /**
     * The lambda captures the view model given here, so play() goes to this instance even if
     * initVm later receives another.
     */
    protected void initListener(MusicStateVM musicStateVM) {
        ivPlay.setOnClickListener(v -> musicStateVM.play());
    }

    protected void initVm(MusicStateVM musicStateVM) {
        this.musicStateVM = musicStateVM;
        // A null list is skipped so the adapter keeps its last contents.
        musicStateVM.getMusicListMutableLiveData().observe(this, musicInfoEntities -> {
            if (musicInfoEntities != null)
                mAdapter.setMusics(musicInfoEntities);
        });
        musicStateVM.getMusicInfoMutableLiveData().observe(this, this::onMusicInfoChange);
        musicStateVM.getPlayerStateMutableLiveData().observe(this, playerState -> {
            // States not listed leave the play icon unchanged.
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
                break;
            }
        });
    }
}
