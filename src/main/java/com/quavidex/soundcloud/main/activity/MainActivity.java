/*
 * Hosts the four bottom tabs, the swipeable mini music player and startup work. initAllMembersData
 * styles the status bar, wires the tabs and shows home, asks for an update message and initialises
 * DeviceManager. It then builds view models, the mini player list and music observers, and loads
 * local music if permissions allow. initControl must run before initMusic because initMusic uses
 * mAdapter. The A2DP observer set in initVM reads sleepVM and musicStateVM, which initMusic
 * assigns later; LiveData delivers only once the activity has started, so by then both are set.
 * Tabs keep one fragment per class, tagged by class name.
 */
package com.quavidex.soundcloud.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityMainBinding;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.viewmodel.MainDeviceViewModel;
import com.quavidex.soundcloud.device.viewmodel.VolumeViewModel;
import com.quavidex.soundcloud.main.adapter.MiniControlAdapter;
import com.quavidex.soundcloud.main.bean.QuaviDexUpdateApkMessage;
import com.quavidex.soundcloud.main.dialog.AppUpdateDialog;
import com.quavidex.soundcloud.main.dialog.ScoreDialog;
import com.quavidex.soundcloud.main.fragment.HomeFragment;
import com.quavidex.soundcloud.main.fragment.ProductFragment;
import com.quavidex.soundcloud.main.fragment.ProfileFragment;
import com.quavidex.soundcloud.main.fragment.SleepFragment;
import com.quavidex.soundcloud.main.utils.AppUpdateManager;
import com.quavidex.soundcloud.main.utils.AppUtils;
import com.quavidex.soundcloud.main.utils.Constants;
import com.quavidex.soundcloud.main.viewmodel.SleepViewModel;
import com.quavidex.soundcloud.music.activity.MusicDetailActivity;
import com.quavidex.soundcloud.music.dialog.MusicPlayListDialog;
import com.quavidex.soundcloud.music.room.MusicInfoEntity;
import com.quavidex.soundcloud.music.viewmodel.LocalMusicPlayListVM;
import com.quavidex.soundcloud.music.viewmodel.MusicStateVM;
import com.quavidex.soundcloud.profile.activity.PrivacyAgreementActivity;
import com.quavidex.soundcloud.profile.viewmodel.MessageListVM;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity {
    private static final String TAG = "MainActivity";
    /**
     * Tab ids for onTabSelect; a value outside 1 to 4 clears every tab highlight and switches
     * nothing.
     */
    private static final int TAB_HOME = 1;
    private static final int TAB_PRODUCT = 2;
    private static final int TAB_SLEEP = 3;
    private static final int TAB_PROFILE = 4;

    /**
     * Gate that lets the scroll listener act on only one idle event within a 20 ms window.
     */
    private boolean canScroll = true;
    /**
     * One listener instance kept in a field, so the scroll handler can detach and reattach the
     * same object.
     */
    RecyclerView.OnScrollListener listener = new MiniControlScrollListener();

    /**
     * The fragment now shown: switchCenter hides it before showing another one, and onResume
     * refreshes it when it is the home tab.
     */
    public Fragment mCurFragment;

    private VolumeViewModel volumeVM;

    private MessageListVM messageListVM;

    LocalMusicPlayListVM localMusicPlayListVM;

    private MiniControlAdapter mAdapter;

    private LinearLayoutManager layoutManager;

    protected MusicStateVM musicStateVM;

    private SleepViewModel sleepVM;

    /**
     * Turns off the base setup with padding; initAllMembersData applies the no-padding variant, so
     * the content here is not pushed down by the base class.
     */
    @Override
    protected boolean isBaseRootTranslucent() {
        return false;
    }

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initRootTranslucentNoPadding(true);
        initListener();
        onTabSelect(TAB_HOME);
        // The callback reacts only to a non-null message, and showAppUpdate later reads the stored
        // update bean from AppUpdateManager rather than this argument.
        AppUpdateManager.getInstance().getQuaviDexUpdateMessage(Constants.APP_PROJECT, AppUtils.getVersionCode(), bean -> {
            if (bean == null) {
                return;
            }
            showAppUpdate();
        });
        // Initialised with the application context here and released again in onDestroy.
        DeviceManager.getInstance().init(getApplicationContext());
        initVM();
        initControl();
        initMusic();
        checkMusicData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the home messages each time this screen returns, but only while home is the
        // visible tab.
        if (mCurFragment instanceof HomeFragment) ((HomeFragment) mCurFragment).getMessage();
    }

    private void initControl() {
        // A horizontal list with a pager snap helper, so each swipe settles on a single item.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.layControl.rvControl.setHasFixedSize(true);
        binding.layControl.rvControl.setLayoutManager(layoutManager);
        mAdapter = new MiniControlAdapter(this);
        binding.layControl.rvControl.setAdapter(mAdapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.layControl.rvControl);

        binding.layControl.rvControl.addOnScrollListener(listener);
        // Position 1 is the resting middle item. MiniControlScrollListener treats landing on 0 or 2
        // as a swipe.
        binding.layControl.rvControl.scrollToPosition(1);
    }

    private void initVM() {
        volumeVM = new ViewModelProvider(this).get(VolumeViewModel.class);
        localMusicPlayListVM = new ViewModelProvider(this).get(LocalMusicPlayListVM.class);

        MainDeviceViewModel mainDeviceViewModel = new ViewModelProvider(this).get(MainDeviceViewModel.class);
        // Each score event opens a new ScoreDialog, and the event value is not used.
        mainDeviceViewModel.getShowScoreEvent().observe(this, s -> showScoreView());
        mainDeviceViewModel.getA2dpConnectEvent().observe(this, this::updateA2dpState);
    }


    private void updateA2dpState(Boolean connectState) {
        // Losing the A2DP connection stops the sleep sound and pauses music playback.
        if (!connectState) {
            sleepVM.stopPlay();
            musicStateVM.pause();
        }
    }

    private void showScoreView() {
        ScoreDialog scoreDialog = new ScoreDialog();
        scoreDialog.showDialog(getSupportFragmentManager());
        // Waits 800 ms on the main thread after a review source is chosen, then opens the agreement
        // screen with that source's review URL.
        scoreDialog.setListener(url -> Observable.timer(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
            PrivacyAgreementActivity.startActivity(this, "", url);
        }));

    }

    @SuppressLint("CheckResult")
    private void updateVolume(int volume) {
        Log.e(TAG, "updateVolume: " + volume);
        SppDeviceInfo.getInstance().isConnect();

    }

    @Override
    protected void onDestroy() {
        // Releases DeviceManager before the framework teardown, pairing with its init in
        // initAllMembersData.
        DeviceManager.getInstance().unInit();
        super.onDestroy();
    }

    private void showAppUpdate() {
        AppUpdateDialog appUpdateDialog = new AppUpdateDialog();
        appUpdateDialog.setCanceledOnTouchOutside(true);
        // Only the confirm button acts: it opens the update file URL in a browser, and does
        // nothing if no update bean is stored.
        appUpdateDialog.setOnClickListener(v -> {
            if (v.getId() == R.id.tv_confirm) {
                QuaviDexUpdateApkMessage.UpdatesBean bean = AppUpdateManager.getInstance().getUpdateBean();
                if (bean == null) {
                    return;
                }
                AppUtils.openUrlWithBrowser(this, bean.getFile());
            }
        });
        appUpdateDialog.showDialog(getSupportFragmentManager());
    }

    private void initListener() {
        binding.layTabHome.setOnClickListener(v -> onTabSelect(TAB_HOME));
        binding.layTabProduct.setOnClickListener(v -> onTabSelect(TAB_PRODUCT));
        binding.layTabSleep.setOnClickListener(v -> onTabSelect(TAB_SLEEP));
        binding.layTabProfile.setOnClickListener(v -> onTabSelect(TAB_PROFILE));
    }

    /**
     * Clears the selected state of all four icon and label pairs, then selects one pair and
     * switches to its fragment. For example, TAB_SLEEP selects ivSleep and tvSleep and shows
     * SleepFragment.
     */
    private void onTabSelect(int type) {
        binding.imgHome.setSelected(false);
        binding.tvHome.setSelected(false);
        binding.imgMusic.setSelected(false);
        binding.tvMusic.setSelected(false);
        binding.ivSleep.setSelected(false);
        binding.tvSleep.setSelected(false);
        binding.imgProfile.setSelected(false);
        binding.tvProfile.setSelected(false);
        if (type == TAB_HOME) {
            binding.imgHome.setSelected(true);
            binding.tvHome.setSelected(true);
            switchCenter(HomeFragment.class);
        } else if (type == TAB_PRODUCT) {
            binding.imgMusic.setSelected(true);
            binding.tvMusic.setSelected(true);
            switchCenter(ProductFragment.class);
        } else if (type == TAB_SLEEP) {
            binding.ivSleep.setSelected(true);
            binding.tvSleep.setSelected(true);
            switchCenter(SleepFragment.class);
        } else if (type == TAB_PROFILE) {
            binding.imgProfile.setSelected(true);
            binding.tvProfile.setSelected(true);
            switchCenter(ProfileFragment.class);
        }
    }

    /**
     * Reuses the fragment found under its class-name tag, or creates one through its no-argument
     * constructor. The current fragment is hidden unless it is that same fragment. The new one is
     * added under the tag the first time and only shown afterwards, so each tab keeps its state
     * across switches.
     */
    public void switchCenter(Class<? extends Fragment> fragClass) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment newFragment = getSupportFragmentManager().findFragmentByTag(fragClass.getName());
        if (newFragment == null) {
            try {
                newFragment = fragClass.newInstance();
            } catch (Fragment.InstantiationException | IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
        if (mCurFragment != null && mCurFragment != newFragment) {
            fragmentTransaction.hide(mCurFragment);
        }
        if (!newFragment.isAdded()) {
            fragmentTransaction.add(R.id.lay_container, newFragment, fragClass.getName());
        } else {
            fragmentTransaction.show(newFragment);
        }
        // Allowing state loss means a switch after onSaveInstanceState does not throw.
        fragmentTransaction.commitAllowingStateLoss();
        mCurFragment = newFragment;
    }

    /**
     * Null track info leaves the bar unchanged. Otherwise it hides the empty-state view and loads
     * the album art with the default image as placeholder and fallback. It also passes the track
     * URL to the adapter and re-centres the list on item 1.
     */
    void onMusicInfoChange(MusicInfoEntity musicInfo) {
        if (musicInfo == null) {
            return;
        }
        binding.layControl.layNoSong.setVisibility(View.GONE);
        Glide.with(this)
                .load(musicInfo.getAlbumUrl())
                .error(R.mipmap.default_album)
                .placeholder(R.mipmap.default_album)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.layControl.ivAlbum);
        mAdapter.setCurUrl(musicInfo.url);
        binding.layControl.rvControl.scrollToPosition(1);
    }

    void onMusicPlaying() {
        binding.layControl.ivPlay.setImageDrawable(getResources().getDrawable(R.mipmap.stop));
    }

    void onMusicStop() {
        binding.layControl.ivPlay.setImageDrawable(getResources().getDrawable(R.mipmap.play));
    }


    /**
     * sleepVM is initialised with musicStateVM's platform delegate, so musicStateVM must be
     * obtained first.
     */
    private void initMusic() {
        musicStateVM = new ViewModelProvider(this).get(MusicStateVM.class);
        sleepVM = new ViewModelProvider(this).get(SleepViewModel.class);
        sleepVM.init(musicStateVM.getMusicPlatformDelegate());
        binding.layControl.ivList.setOnClickListener(view -> {
            MusicPlayListDialog musicPlayListDialog = new MusicPlayListDialog();
            musicPlayListDialog.setCanceledOnTouchOutside(true);
            musicPlayListDialog.showDialog(getSupportFragmentManager());
        });
        binding.layControl.layStart.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, MusicDetailActivity.class));
        });
        mAdapter.setOnItemClickListener((view, position) -> {
            startActivity(new Intent(MainActivity.this, MusicDetailActivity.class));
        });
        binding.layControl.ivPlay.setOnClickListener(v -> {
            musicStateVM.play();
        });
        musicStateVM.getMusicListMutableLiveData().observe(this, musicInfoEntities -> {
            if (musicInfoEntities != null) {
                mAdapter.setMusics(musicInfoEntities);
            }
        });

        musicStateVM.getMusicInfoMutableLiveData().observe(this, this::onMusicInfoChange);

        // Playing clears the sleep URL and shows the stop icon, while completed, error, pause and
        // stop show the play icon; any other state leaves the icon unchanged.
        musicStateVM.getPlayerStateMutableLiveData().observe(this, playerState -> {
            switch (playerState) {
                case STATE_PLAYING:
                    sleepVM.setUrl("");
                    onMusicPlaying();
                    break;
                case STATE_COMPLETED:
                case STATE_ERROR:
                case STATE_PAUSE:
                case STATE_STOP:
                    onMusicStop();
                    break;
                default:
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing the main screen.
        moveTaskToBack(true);
    }

    @SuppressLint({"CheckResult"})
    public void requestPermissions() {
        // From API 33 only READ_MEDIA_AUDIO is requested, and earlier versions request both
        // external storage permissions. In either case music is scanned only when every requested
        // permission is granted.
        if (Build.VERSION.SDK_INT >= 33) {
            String[] permissions = {Manifest.permission.READ_MEDIA_AUDIO};
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(permissions)
                    .subscribe(granted -> {
                        if (granted) {
                            localMusicPlayListVM.insertAllMusicData(getApplicationContext());
                        }
                    });
        } else {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(permissions)
                    .subscribe(granted -> {
                        if (granted) {
                            localMusicPlayListVM.insertAllMusicData(getApplicationContext());
                        }
                    });
        }

    }

    private void checkMusicData() {
        // Scans local music at once when AppUtils reports all permissions held, and otherwise asks
        // for them first.
        if (AppUtils.checkPermissionAllGet(this)) localMusicPlayListVM.insertAllMusicData(getApplicationContext());
        else requestPermissions();
    }

    // Snaps the mini player back to the middle item and switches track when swiped to either side
    class MiniControlScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the moment scrolling stops is handled, and canScroll drops any further idle
            // event for the next 20 ms.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!canScroll) return;
                canScroll = false;
                Observable.timer(20, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
                    canScroll = true;
                });
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // clearOnScrollListeners removes every scroll listener on this list, and the
                // shared listener is attached again at the end after the list is repositioned.
                binding.layControl.rvControl.clearOnScrollListeners();
                // Item 0 visible first counts as a swipe back: the adapter index moves backward,
                // the list jumps to item 1 and the previous track is requested. Item 2 visible
                // last does the same forward with next(). Anything else glides back to item 1.
                if (firstPosition == 0) {
                    mAdapter.setCurIndex(false);
                    mAdapter.notifyDataSetChanged();
                    binding.layControl.rvControl.scrollToPosition(1);
                    if (musicStateVM != null) musicStateVM.previous();
                } else if (lastPosition == 2) {
                    mAdapter.setCurIndex(true);
                    mAdapter.notifyDataSetChanged();
                    binding.layControl.rvControl.scrollToPosition(1);
                    if (musicStateVM != null) musicStateVM.next();
                } else {
                    binding.layControl.rvControl.smoothScrollToPosition(1);
                }
                binding.layControl.rvControl.addOnScrollListener(listener);
            }
        }
    }
}
