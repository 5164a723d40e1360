/*
 * Lets the user set a device sleep timer from a list of preset minute values, a custom-value row
 * or an on/off switch, and keeps the screen in step with the device. Each user choice is sent
 * through SleepTimeViewModel.setSleepTime and shown locally at once. A once-a-minute poll calls
 * readSleepTime, and the LiveData result feeds updateTimerView, which rewrites the label, the
 * switch and the list selection. settingMinute holds the chosen length, minute holds the remaining
 * time, and playOverTimes maps list rows to minutes.
 */
package com.quavidex.soundcloud.device.activity;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivitySleepTimerBinding;
import com.quavidex.soundcloud.device.adapter.TimerAdapter;
import com.quavidex.soundcloud.device.dialog.CustomTimerDialog;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.viewmodel.SleepTimeViewModel;
import com.quavidex.soundcloud.main.activity.BaseActivity;
import com.quavidex.soundcloud.main.widget.SwitchView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@AndroidEntryPoint
public class SleepTimerActivity extends Hilt_SleepTimerActivity {

    private SleepTimeViewModel sleepTimeVM;
    private String[] timers;
    private TimerAdapter mAdapter;
    /**
     * Timer length last chosen locally or reported by the device; it also seeds the custom dialog.
     */
    private int settingMinute;
    /**
     * Preset minutes indexed by list row; filled in initData and read by initSelect and
     * setSleepTimer.
     */
    private int[] playOverTimes;
    /**
     * Remaining minutes reported by the device; when it is zero the label falls back to
     * settingMinute.
     */
    private int minute;

    @Override
    protected ActivitySleepTimerBinding getViewBinding() {
        return ActivitySleepTimerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // initUI must run before initVM, because the observer registered in initVM calls
        // updateTimerView, which needs mAdapter and playOverTimes.
        initUI();
        initListener();
        initVM();
    }

    private void initListener() {
        binding.layTitle.btnLeft.setOnClickListener(v -> finish());
        binding.svSleepTimer.setOnStateChangedListener(getSwitchListener());
    }

    private SwitchView.OnStateChangedListener getSwitchListener() {
        return new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The switch is set to the requested state first and flipped back if no device is
                // connected, so it does not stay on without a link.
                view.setOpened(true);
                if (!SppDeviceInfo.getInstance().isConnect()) {
                    showToastDialog(R.string.toast_connect_device);
                    view.setOpened(false);
                    return;
                }

                // Turning the switch on applies a default of 30 minutes and selects row 2, which
                // is 30 in playOverTimes.
                sleepTimeVM.setSleepTime(30);
                binding.tvSleepTimer.setText(getString(R.string.turn_off_d_minutes_later, 30));
                mAdapter.setSelect(2);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                if (!SppDeviceInfo.getInstance().isConnect()) {
                    showToastDialog(R.string.toast_connect_device);
                    view.setOpened(true);
                    return;
                }

                // Zero minutes turns the timer off, and -1 clears the list selection, the same row
                // that initSelect(0) returns.
                sleepTimeVM.setSleepTime(0);
                binding.tvSleepTimer.setText(getString(R.string.turn_off_d_minutes_later, 0));
                mAdapter.setSelect(-1);
                mAdapter.notifyDataSetChanged();
            }
        };
    }

    private void initVM() {
        sleepTimeVM = new ViewModelProvider(this).get(SleepTimeViewModel.class);
        // Each emission carries the set length and the remaining minutes, in that order; the first
        // read happens immediately because the interval starts with no delay.
        sleepTimeVM.getSleepTimeLive().observe(this, this::updateTimerView);
        // Poll the device's remaining sleep time once a minute until the activity is destroyed
        Observable.intervalRange(0L, Integer.MAX_VALUE, 0, 1, TimeUnit.MINUTES)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(f -> sleepTimeVM.readSleepTime());
    }

    private void updateTimerView(int... minutes) {
        // Expects at least two values: index 0 is the set length and index 1 is the time still
        // remaining.
        settingMinute = minutes[0];
        minute = minutes[1];
        // While counting down, the label shows the remaining minutes; when the device reports 0
        // remaining it shows the set length, so (60, 0) shows 60.
        if (minute != 0) {
            binding.tvSleepTimer.setText(getString(R.string.turn_off_d_minutes_later, minute));
        } else {
            binding.tvSleepTimer.setText(getString(R.string.turn_off_d_minutes_later, settingMinute));
        }
        // The switch follows the set length, so any nonzero value shows it as on.
        binding.svSleepTimer.setOpened(settingMinute != 0);

        mAdapter.setSelect(initSelect(settingMinute));
        mAdapter.notifyDataSetChanged();
    }

    private void initData() {
        playOverTimes = new int[]{10, 20, 30, 60, 90, 120};
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Maps minutes to a list row: 0 gives -1 (nothing selected), a preset gives its index (90
     * gives 4), and any other value gives playOverTimes.length, the row just after the presets.
     */
    private int initSelect(int time) {
        if (time == 0) {
            return -1;
        }
        for (int i = 0; i < playOverTimes.length; i++) {
            if (playOverTimes[i] == time) {
                return i;
            }
        }
        return playOverTimes.length;
    }

    private void initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        binding.layTitle.tvTitle.setText(R.string.sleep_timer);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.rvTimer.setHasFixedSize(true);
        binding.rvTimer.setLayoutManager(mLayoutManager);
        timers = getResources().getStringArray(R.array.timers);
        mAdapter = new TimerAdapter(this, timers);
        binding.rvTimer.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this::setSleepTimer);
        initData();
    }

    private void setSleepTimer(int position) {
        // The last entry of the timers array is treated as the custom row, and other rows index
        // playOverTimes directly, so the array needs no more preset rows than playOverTimes has.
        if (position == timers.length - 1) {
            CustomTimerDialog timerDialog = new CustomTimerDialog(settingMinute);
            timerDialog.showDialog(getSupportFragmentManager());
            // The switch and the timer change only once the dialog reports a value.
            timerDialog.setClickDoneListener((minutes) -> {
                binding.svSleepTimer.setOpened(true);
                updateTimer(position, minutes);
            });
        } else {
            binding.svSleepTimer.setOpened(true);
            updateTimer(position, playOverTimes[position]);
        }
    }

    private void updateTimer(int position, int time) {
        // Updates local state and the label before sending the value, so the screen shows the
        // choice without waiting for the next poll.
        settingMinute = time;
        mAdapter.setSelect(position);
        mAdapter.notifyDataSetChanged();
        binding.tvSleepTimer.setText(getString(R.string.turn_off_d_minutes_later, time));
        sleepTimeVM.setSleepTime(time);
    }

    public int getSettingMinute() {
        return settingMinute;
    }

    @Override
    protected boolean isDark() {
        return true;
    }
}
