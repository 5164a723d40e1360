/*
 * Home screen that shows the connected device, a control panel for that device's type, its battery
 * level, and a message icon that flags unread messages. initAllMembersData attaches observers to
 * activity-scoped device view models and to a fragment-scoped message view model. When a
 * connection event reports online, a short timed sequence reads all parameters and then the
 * battery level. Battery, device-type and rename events then update the views. Each time the
 * fragment is shown, the message list is requested again.
 */
package com.quavidex.soundcloud.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.databinding.FragmentHomeBinding;
import com.quavidex.soundcloud.device.activity.EQActivity;
import com.quavidex.soundcloud.device.activity.FountainRhythmActivity;
import com.quavidex.soundcloud.device.activity.LightModeActivity;
import com.quavidex.soundcloud.device.activity.SettingActivity;
import com.quavidex.soundcloud.device.activity.SleepTimerActivity;
import com.quavidex.soundcloud.device.bean.DeviceStateChange;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.viewmodel.ConnectViewModel;
import com.quavidex.soundcloud.device.viewmodel.MainDeviceViewModel;
import com.quavidex.soundcloud.device.viewmodel.RenameViewModel;
import com.quavidex.soundcloud.headset.activity.AncActivity;
import com.quavidex.soundcloud.main.bean.EventBusMessage;
import com.quavidex.soundcloud.main.dialog.LoadingDialog;
import com.quavidex.soundcloud.profile.activity.MessageCenterActivity;
import com.quavidex.soundcloud.profile.bean.MessageListBean;
import com.quavidex.soundcloud.profile.viewmodel.MessageListVM;
import com.quavidex.soundcloud.se7.AncSE7Activity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class HomeFragment extends Hilt_HomeFragment<FragmentHomeBinding> {

    /**
     * Non-null only while a loading dialog is showing; showLoading creates it and clears it.
     */
    private LoadingDialog dialog;

    private MainDeviceViewModel mainDeviceVM;

    private RenameViewModel renameVM;
    private List<byte[]> devices = new ArrayList<>();

    @Override
    protected FragmentHomeBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initUI();
        initListener();
        // The 500 ms delay lets the title lay out before it is read; before layout, getHeight
        // returns 0. Index 3 of getLocation is the title's height, and that height is what gets
        // passed on.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                SoundApp.getInstance().setTitleBottom(getLocation(binding.vTitle)[3]);
            }
        });
        // This must run here: the base class calls onShowFragment(true) right after
        // initAllMembersData, and that reaches getMessage, which needs messageListVM to be set.
        initVM();
    }

    private MessageListVM messageListVM;

    private void initVM() {
        messageListVM = new ViewModelProvider(this).get(MessageListVM.class);

        messageListVM.getMessageList().observe(this, this::showList);
    }

    /**
     * The icon switches to the "new" image as soon as one unread row is found. An empty list
     * leaves the plain icon.
     */
    private void showList(List<MessageListBean.RowsBean> list) {
        boolean hasUnRead = false;
        for (MessageListBean.RowsBean rowsBean : list) {
            if (!rowsBean.isRead()) {
                hasUnRead = true;
                break;
            }
        }
        binding.ivMessage.setImageResource(hasUnRead ? R.mipmap.news_new_ic : R.mipmap.news_ic);
    }

    /**
     * Returns {screenX, screenY, width, height}. Width and height come from the last layout pass
     * (getWidth/getHeight), not from the measure call.
     */
    private int[] getLocation(View v) {
        int[] bounds = new int[4];
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        bounds[0] = location[0];
        bounds[1] = location[1];

        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bounds[2] = v.getWidth();
        bounds[3] = v.getHeight();
        return bounds;
    }

    @Override
    protected void onShowFragment(boolean show) {
        super.onShowFragment(show);
        // Only showing triggers a refresh; hiding does nothing.
        if (show) {
            getMessage();
        }
    }

    public void getMessage() {
        messageListVM.getMessageList("1", false, "50");
    }

    private void initUI() {
        // These view models are scoped to the activity, so this fragment shares their state with
        // the activity and its other fragments.
        mainDeviceVM = new ViewModelProvider(requireActivity()).get(MainDeviceViewModel.class);
        mainDeviceVM.getSppConnectEvent().observe(this, this::updateDeviceInfo);
        mainDeviceVM.getBatteryEvent().observe(this, this::updateBattery);

        ConnectViewModel connectVM = new ViewModelProvider(requireActivity()).get(ConnectViewModel.class);
        connectVM.getShowBoxEvent().observe(this, this::updateBox);
        connectVM.getShowEarEvent().observe(this, this::updateEar);
        connectVM.getShowSE7Event().observe(this, this::updateSE7);
        connectVM.getShowSE8Event().observe(this, this::updateSE8);
        connectVM.initModel();

        renameVM = new ViewModelProvider(requireActivity()).get(RenameViewModel.class);
        renameVM.getRenameEvent().observe(this, this::updateRename);
    }

    /**
     * Clears the battery text and hides all four type panels. Each update method below calls it
     * first, so only one panel stays visible.
     */
    private void hideUI() {
        binding.tvBattery.setText("");
        binding.layEar.getRoot().setVisibility(View.GONE);
        binding.layBox.getRoot().setVisibility(View.GONE);
        binding.laySe7.getRoot().setVisibility(View.GONE);
        binding.laySe8.getRoot().setVisibility(View.GONE);
    }

    /**
     * The four update methods follow the same pattern: reset, show the device name, show one
     * panel, set the device image. None of them uses the address argument.
     */
    private void updateEar(String address) {
        hideUI();
        binding.tvDeviceName.setText(SppDeviceInfo.getInstance().getDeviceName());
        binding.layEar.getRoot().setVisibility(View.VISIBLE);
        binding.ivSpeaker.setImageResource(R.mipmap.earphone_pic);
    }

    private void updateBox(String address) {
        hideUI();
        binding.tvDeviceName.setText(SppDeviceInfo.getInstance().getDeviceName());
        binding.layBox.getRoot().setVisibility(View.VISIBLE);
        binding.ivSpeaker.setImageResource(R.mipmap.ic_type_box);
    }

    private void updateSE7(String address) {
        hideUI();
        binding.tvDeviceName.setText(SppDeviceInfo.getInstance().getDeviceName());
        binding.laySe7.getRoot().setVisibility(View.VISIBLE);
        binding.ivSpeaker.setImageResource(R.mipmap.ic_type_se7);
    }

    private void updateSE8(String address) {
        hideUI();
        binding.tvDeviceName.setText(SppDeviceInfo.getInstance().getDeviceName());
        binding.laySe8.getRoot().setVisibility(View.VISIBLE);
        binding.ivSpeaker.setImageResource(R.mipmap.ic_type_se8);
    }

    /**
     * The success flag is ignored. The name is only refreshed while the device is connected.
     */
    private void updateRename(Boolean success) {
        if (!SppDeviceInfo.getInstance().isConnect()) {
            return;
        }
        binding.tvDeviceName.setText(SppDeviceInfo.getInstance().getDeviceName());
    }

    /**
     * Bands are ≤5, 6–25, 26–50, 51–75 and above 75. For example, 30 picks battery_50 and 76 picks
     * battery_100. The exact value is also shown as text.
     */
    private void updateBattery(int battery) {
        if (battery <= 5) {
            binding.ivBattery.setImageResource(R.mipmap.battery_5);
        } else if (battery <= 25) {
            binding.ivBattery.setImageResource(R.mipmap.battery_25);
        } else if (battery <= 50) {
            binding.ivBattery.setImageResource(R.mipmap.battery_50);
        } else if (battery <= 75) {
            binding.ivBattery.setImageResource(R.mipmap.battery_75);
        } else {
            binding.ivBattery.setImageResource(R.mipmap.battery_100);
        }
        binding.tvBattery.setText(battery + "%");
    }

    /**
     * The online branch clears the battery text until a battery event fills it in. The offline
     * branch restores the placeholder name and the no-equipment layout.
     */
    private void updateDeviceInfo(DeviceStateChange state) {
        boolean isOnline = state.isOnline();
        Log.e("HomeFragment", "updateDeviceInfo: " + isOnline);
        if (isOnline) {
            readParameter();
            binding.tvDeviceName.setText(SppDeviceInfo.getInstance().getDeviceName());
            binding.tvBattery.setText("");
            binding.layDevice.setVisibility(View.VISIBLE);
            binding.layNoEquipment.setVisibility(View.GONE);
            binding.ivBattery.setVisibility(View.VISIBLE);
        } else {
            binding.tvDeviceName.setText(R.string.my_equipment);
            binding.layDevice.setVisibility(View.GONE);
            binding.layBox.getRoot().setVisibility(View.GONE);
            binding.layEar.getRoot().setVisibility(View.GONE);
            binding.layNoEquipment.setVisibility(View.VISIBLE);
            binding.ivSpeaker.setImageDrawable(null);
            binding.ivBattery.setVisibility(View.GONE);
        }
    }

    private void readParameter() {
        // Emits ticks 0–9, one every 50 ms, starting after 50 ms, and drops any tick where the
        // device is not connected. Tick 0 (at 50 ms) reads all parameters and tick 1 (at 100 ms)
        // reads the battery; ticks 2–9 do nothing. If the device is not connected when a tick
        // fires, that read is skipped and not retried. The subscription is disposed on ON_DESTROY.
        Observable.intervalRange(0, 10, 50, 50, TimeUnit.MILLISECONDS)
                .filter(tick -> SppDeviceInfo.getInstance().isConnect())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(tick -> {
                    if (tick == 0) {
                        readAllParameter();
                    } else if (tick == 1) {
                        readBattery();
                    }
                });
    }

    private void readAllParameter() {
        mainDeviceVM.readAllParameter();
    }

    private void readBattery() {
        mainDeviceVM.readBattery();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventBusMessage eventBusMessage) {
        super.getEventBus(eventBusMessage);
        // Throws NullPointerException if the message field is null; otherwise the event is
        // ignored.
        Objects.requireNonNull(eventBusMessage.message);
    }

    private void initListener() {
        binding.ivMessage.setOnClickListener(view -> showNewsView());
        binding.layBox.layMoreSettings.setOnClickListener(view -> showSettingView());
        binding.layBox.laySleepTimer.setOnClickListener(view -> showSleepTimerView());
        binding.layBox.layEq.setOnClickListener(view -> showEqView());
        binding.layBox.layFountainRhythm.setOnClickListener(view -> startActivity(new Intent(requireActivity(), FountainRhythmActivity.class)));
        binding.layBox.layLightMode.setOnClickListener(view -> startActivity(new Intent(requireActivity(), LightModeActivity.class)));

        binding.layEar.layEq.setOnClickListener(view -> showEqView());
        binding.layEar.layAnc.setOnClickListener(view -> startActivity(new Intent(requireActivity(), AncActivity.class)));

        binding.laySe7.layEq.setOnClickListener(view -> showEqView());
        binding.laySe7.layAnc.setOnClickListener(view -> startActivity(new Intent(requireActivity(), AncSE7Activity.class)));

        binding.laySe8.layEq.setOnClickListener(view -> showEqView());
        // The SE8 panel opens the same ANC screen as the SE7 panel.
        binding.laySe8.layAnc.setOnClickListener(view -> startActivity(new Intent(requireActivity(), AncSE7Activity.class)));

        binding.tvAdd.setOnClickListener(view -> {
            // Sends the user to the system Bluetooth settings to pair a device.
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        });
    }

    private void showNewsView() {
        // mBaseActivity is the host activity stored in onAttach.
        startActivity(new Intent(mBaseActivity, MessageCenterActivity.class));
    }

    private void showEqView() {
        requireActivity().startActivity(new Intent(requireActivity(), EQActivity.class));
    }

    private void showSleepTimerView() {
        requireActivity().startActivity(new Intent(requireActivity(), SleepTimerActivity.class));
    }

    private void showSettingView() {
        requireActivity().startActivity(new Intent(requireActivity(), SettingActivity.class));
    }

    /**
     * Showing when a dialog already exists does nothing. Hiding dismisses with state loss allowed,
     * so it also works after the activity has saved its state.
     */
    private void showLoading(boolean show) {
        if (show && dialog == null) {
            dialog = new LoadingDialog();
            dialog.setCanceledOnTouchOutside(false);
            dialog.showDialog(getChildFragmentManager());
        } else if (!show) {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                dialog = null;
            }
        }
    }
}
