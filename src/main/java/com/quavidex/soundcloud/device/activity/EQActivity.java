/*
 * Equalizer screen: a list of EQ modes, a 10-column grid of band seek bars, a curve view, an
 * on/off switch and a reset button. On start it asks the view model to read the device EQ and
 * applies the reply in updateData. Mode clicks, the switch and bar drags each update
 * AlgorithmUtil's band arrays and send commands through DeviceManager. Index 5 is the user-defined
 * mode: band edits on a preset move the selection there, and reset is enabled only while it is
 * selected. initUI must run before initData and initListener, because both use the adapters initUI
 * creates.
 */
package com.quavidex.soundcloud.device.activity;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityEqBinding;
import com.quavidex.soundcloud.device.adapter.EqBarListAdapter;
import com.quavidex.soundcloud.device.adapter.EqModeAdapter;
import com.quavidex.soundcloud.device.spp.DeviceManager;
import com.quavidex.soundcloud.device.spp.SppCommand;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.viewmodel.EqViewModel;
import com.quavidex.soundcloud.main.activity.BaseActivity;
import com.quavidex.soundcloud.main.utils.AlgorithmUtil;
import com.quavidex.soundcloud.main.widget.SwitchView;

public class EQActivity extends BaseActivity<ActivityEqBinding> {
    private EqViewModel eqVM;

    /**
     * 均衡器数据
     */
    private EqBarListAdapter mEqBarListAdapter;
    private String[] presetMode;
    private int[] eqModes;
    /**
     * Holds each mode's band values, including the user values behind index 5 that the seek bars
     * and reset edit.
     */
    private AlgorithmUtil algorithmUtil;
    private EqModeAdapter mEqModeAdapter;
    /**
     * Kept so move can scroll the mode list to the selected entry.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected ActivityEqBinding getViewBinding() {
        return ActivityEqBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        eqVM = new ViewModelProvider(this).get(EqViewModel.class);
        algorithmUtil = new AlgorithmUtil();
        // initUI creates mEqModeAdapter and mEqBarListAdapter, which initData and initListener
        // dereference, so this order must hold.
        this.initUI();
        this.initData();
        this.initListener();
    }

    @Override
    protected boolean isDark() {
        return true;
    }

    /**
     * 更新显示
     */
    private void updateData(byte[] value) {
        // Replies of 2 bytes or fewer have no mode byte at index 2 and are ignored. value[0]
        // carries the switch state, where 1 means on.
        if (value.length <= 2) {
            return;
        }
        binding.svEq.setOpened(value[0] == 1);
        // Ten band bytes sit at indices 3 to 12, so at least 13 bytes are needed. Each is read
        // unsigned and shifted down by 12; for example byte 15 becomes +3 and byte 0 becomes -12.
        if (value.length > 12) {
            for (int i = 0; i < 10; i++) {
                int val = (value[i + 3] & 0xFF) - 12;
                algorithmUtil.setItemCustom(i, val);
            }
        }
        // Reset starts disabled for every reply.
        this.updateResetUI(false);
        // CUSTOMIZE selects user mode 5. It is the only branch that re-enables reset after the
        // call above.
        if (value[2] == SppCommand.CUSTOMIZE) { //用户自定义模式
            this.move(5);
            mEqModeAdapter.setSelect(5);
            mEqModeAdapter.notifyDataSetChanged();
            mEqBarListAdapter.setData(algorithmUtil.getEqList(5));
            binding.EqLineView.setData(algorithmUtil.getEqList(5));
            this.updateResetUI(true);
        } else if (value[2] != 0 && value[2] != -127) { //开启预设模式
            // Read unsigned and capped at 7. Device numbers from 1 upward become list indices one
            // lower, so mode byte 3 selects list entry 2.
            int val = (value[2] & 0xFF);
            if (val > 7) {
                return;
            }

            if (val < 0) {
                return;
            }

            if (val >= 1) {
                val = val - 1;
            }
            mEqModeAdapter.setSelect(val);
            mEqModeAdapter.notifyDataSetChanged();
            mEqBarListAdapter.setData(algorithmUtil.getEqList(val));
            binding.EqLineView.setData(algorithmUtil.getEqList(val));
            this.move(val);
        } else { //显示用户自定义的值
            this.move(5);
            mEqModeAdapter.setSelect(5);
            mEqModeAdapter.notifyDataSetChanged();
            mEqBarListAdapter.setData(algorithmUtil.getEqList(5));
            binding.EqLineView.setData(algorithmUtil.getEqList(5));
        }
    }

    private void initData() {
        presetMode = getResources().getStringArray(R.array.eq_mode_preset);
        // Six mode icons, with index 5 being the user mode used by the reset and custom branches.
        eqModes = new int[]{R.mipmap.popular, R.mipmap.rock, R.mipmap.classical, R.mipmap.jazz, R.mipmap.bass, R.mipmap.user_eq};
        mEqModeAdapter.setData(presetMode, eqModes);
        // The observer is registered before readEQ so the device reply is caught. It is tied to
        // this activity's lifecycle.
        eqVM.getReadEqEvent().observe(this, this::updateData);
        eqVM.readEQ();
    }

    private void initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        binding.layTitle.tvTitle.setText(R.string.eq);

        // Ten columns give one seek bar per band, matching the ten bands read from the device.
        GridLayoutManager manager = new GridLayoutManager(this, 10);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        mEqBarListAdapter = new EqBarListAdapter(this);
        mEqBarListAdapter.setTextArrays(algorithmUtil.getText());
        binding.recyclerView.setAdapter(mEqBarListAdapter);

        layoutManager = new LinearLayoutManager(this);
        binding.rvEqMode.setHasFixedSize(true);
        binding.rvEqMode.setLayoutManager(layoutManager);
        mEqModeAdapter = new EqModeAdapter(this);
        binding.rvEqMode.setAdapter(mEqModeAdapter);
        // A mode click turns the switch on, shows that mode's bands and sends them with the mode
        // index. The command is sent even when disconnected; the toast only informs the user.
        // Reset is enabled only for user mode 5.
        mEqModeAdapter.setOnItemClickListener(position -> {
            mEqModeAdapter.setSelect(position);
            mEqModeAdapter.notifyDataSetChanged();
            //开启均衡器
            if (!binding.svEq.isOpened()) {
                binding.svEq.setOpened(true);
            }
            mEqBarListAdapter.setData(algorithmUtil.getEqList(position));
            binding.EqLineView.setData(algorithmUtil.getEqList(position));
            DeviceManager.getInstance().setPeakingEQ(algorithmUtil.getEqList(position), position);
            this.move(position);
            if (!SppDeviceInfo.getInstance().isConnect()) {
                showToastDialog(getString(R.string.toast_connect_device));
            }
            this.updateResetUI(position == 5);
        });
    }

    private void initListener() {
        binding.layTitle.btnLeft.setOnClickListener(v -> finish());
        mEqBarListAdapter.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        binding.svEq.setOnStateChangedListener(getSwitchListener());
        binding.tvReset.setOnClickListener(v -> resetEQ());
    }

    /**
     * 重置EQ
     */
    private void resetEQ() {
        // The reset values are written into the user slots, so later getEqList(5) reads return
        // them. They are then sent to the device as mode 5.
        int[] eqReset = algorithmUtil.getEQreset();
        mEqBarListAdapter.setData(eqReset);
        binding.EqLineView.setData(eqReset);
        for (int i = 0; i < eqReset.length; i++) {
            algorithmUtil.setItemCustom(i, eqReset[i]);
        }

        DeviceManager.getInstance().setPeakingEQ(eqReset, 5);
        mEqModeAdapter.setSelect(5);
        mEqModeAdapter.notifyDataSetChanged();
        this.move(5);
    }

    /**
     * 更新Reset ui
     */
    private void updateResetUI(boolean enabled) {
        binding.tvReset.setEnabled(enabled);
        // A disabled reset button is drawn at 30% opacity.
        binding.tvReset.setAlpha(enabled ? 1f : 0.3f);
    }

    private SwitchView.OnStateChangedListener getSwitchListener() {
        return new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);
                // Turning the switch on resends the currently selected mode's bands together with
                // its index.
                int current = mEqModeAdapter.getSelect();
                if (current == 5) {
                    DeviceManager.getInstance().setPeakingEQ(algorithmUtil.getEqList(current), current);
                } else {
                    DeviceManager.getInstance().setPeakingEQ(algorithmUtil.getEqList(current), current);
                }

                if (!SppDeviceInfo.getInstance().isConnect()) {
                    showToastDialog(getString(R.string.toast_connect_device));
                }

                updateResetUI(current == 5);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                // Turning off sends only the close command. Reset stays disabled while the EQ is
                // off.
                DeviceManager.getInstance().setCloseEQ(SppCommand.EQ_CLOSE);

                if (!SppDeviceInfo.getInstance().isConnect()) {
                    showToastDialog(getString(R.string.toast_connect_device));
                }
                updateResetUI(false);
            }
        };
    }

    /**
     * seekBar滑动监听
     */
    EqBarListAdapter.OnSeekBarChangeListener mOnSeekBarChangeListener = new EqBarListAdapter.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar, int progress, int position) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser, int position) {
            // The moved band is stored in the user values. With a preset selected, setCustom is
            // called with that preset and the band is written again afterwards, so the edit is
            // kept. The curve then shows the user list.
            algorithmUtil.setItemCustom(position, progress);
            if (!binding.svEq.isOpened()) {
                binding.svEq.setOpened(true);
            }
            if (mEqModeAdapter.getSelect() != 5) {
                algorithmUtil.setCustom(mEqModeAdapter.getSelect());
                algorithmUtil.setItemCustom(position, progress);
            }
            binding.EqLineView.setData(algorithmUtil.getEqList(5));

            updateResetUI(mEqModeAdapter.getSelect() == 5);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar, int progress, int position) {
            if (!binding.svEq.isOpened()) {
                binding.svEq.setOpened(true);
            }

            // On release while a preset is selected, the selection switches to user mode 5 and all
            // of its bands are sent. If mode 5 was already selected, only this one band is sent
            // through setEq.
            if (mEqModeAdapter.getSelect() != 5) {
                mEqModeAdapter.setSelect(5);
                mEqModeAdapter.notifyDataSetChanged();
                move(5);
                DeviceManager.getInstance().setPeakingEQ(algorithmUtil.getEqList(5), 5);
            } else {//发送命令
                DeviceManager.getInstance().setEq(progress, position);
            }

            if (!SppDeviceInfo.getInstance().isConnect()) {
                showToastDialog(getString(R.string.toast_connect_device));
            }
            // After either branch the selection is 5, so this always enables reset.
            updateResetUI(mEqModeAdapter.getSelect() == 5);
        }
    };

    private void move(int n) {
        // layoutManager is assigned in initUI, and the check skips scrolling if move runs before
        // that.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(n);
        }
    }
}
