/*
 * Lists the light modes, marks the one the device reports and sends a new mode when a row is
 * tapped. It uses the same shifted numbering as the fountain rhythm screen: device mode 0 is the
 * last row and mode n is row n - 1. initUI must run before initVM because updateLightMode uses
 * mAdapter and modes.
 */
package com.quavidex.soundcloud.device.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityLightModeBinding;
import com.quavidex.soundcloud.device.adapter.LightModeAdapter;
import com.quavidex.soundcloud.device.viewmodel.LightModeViewModel;
import com.quavidex.soundcloud.main.activity.BaseActivity;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class LightModeActivity extends Hilt_LightModeActivity {
    private LightModeViewModel lightModeVM;
    private int lightMode;
    private LightModeAdapter mAdapter;
    private String[] modes;

    @Override
    protected ActivityLightModeBinding getViewBinding() {
        return ActivityLightModeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initUI();
        initListener();
        initVM();
    }

    private void initListener() {
        binding.layTitle.btnLeft.setOnClickListener(view -> finish());
    }

    private void initVM() {
        lightModeVM = new ViewModelProvider(this).get(LightModeViewModel.class);
        lightModeVM.getLightModeLiveData().observe(this, this::updateLightMode);
        // The result of this read comes back through the observer registered on the line above,
        // which moves the selection.
        lightModeVM.readLightMode();
    }

    private void updateLightMode(int mode) {
        lightMode = mode;
        mAdapter.setSelect(initSelect(lightMode));
        mAdapter.notifyDataSetChanged();
    }

    private void initData() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * With four modes, mode 0 maps to row 3 and mode 2 to row 1; a value outside 0..modes.length -
     * 1 gives an index off the list.
     */
    private int initSelect(int mode) {
        if (mode == 0) {
            return modes.length - 1;
        }
        return mode - 1;
    }

    private void initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        binding.layTitle.tvTitle.setText(R.string.light_mode);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.rvTimer.setHasFixedSize(true);
        binding.rvTimer.setLayoutManager(manager);

        modes = getResources().getStringArray(R.array.light_mode);
        mAdapter = new LightModeAdapter(this, modes);
        binding.rvTimer.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this::setLightMode);
        initData();
    }

    /**
     * Reverse of initSelect: the last row sends 0 and any other row sends position + 1, so row 1
     * sends 2.
     */
    private void setLightMode(int position) {
        if (position == modes.length - 1) {
            lightMode = 0;
        } else {
            lightMode = position + 1;
        }
        lightModeVM.setLightMode(lightMode);
    }
}
