/*
 * Lists the fountain rhythm choices as logo rows, marks the one the device reports and writes a
 * new value when a row is tapped. Device values map to rows with a shift: value 0 is the last row
 * and value n is row n - 1, with initSelect and setFountainRhythm covering the two directions.
 * initUI must run before initVM, because the observers use mAdapter and modes. A second device
 * value decides whether a cover view is shown.
 */
package com.quavidex.soundcloud.device.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityFunctionDetailBinding;
import com.quavidex.soundcloud.device.adapter.BaseLogoFunctionAdapter;
import com.quavidex.soundcloud.device.viewmodel.FountainRhythmViewModel;
import com.quavidex.soundcloud.main.activity.BaseActivity;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@AndroidEntryPoint
public class FountainRhythmActivity extends Hilt_FountainRhythmActivity {
    private FountainRhythmViewModel fountainRhythmVM;
    private int fountainRhythm;
    private BaseLogoFunctionAdapter mAdapter;
    private String[] modes, descriptions;
    /**
     * Images parallel to modes and descriptions by index; keep all three in the same order.
     */
    private int[] modePic;

    @Override
    protected ActivityFunctionDetailBinding getViewBinding() {
        return ActivityFunctionDetailBinding.inflate(getLayoutInflater());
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
        // The empty listener makes the view clickable, so taps that land on it are consumed.
        binding.view.setOnClickListener(view -> {
        });
    }

    private void initVM() {
        fountainRhythmVM = new ViewModelProvider(this).get(FountainRhythmViewModel.class);
        fountainRhythmVM.getFountainRhythmLiveData().observe(this, this::updateFountainRhythm);
        fountainRhythmVM.getIntoWaterLiveData().observe(this, this::updateIntoWater);
        fountainRhythmVM.readFountainRhythm();
        // The into-water read is sent 100 ms after the rhythm read, on RxJava's computation
        // scheduler by default.
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(aLong -> fountainRhythmVM.readIntoWater());
    }

    private void updateIntoWater(boolean intoWater) {
        // The cover view is shown only while the device reports it is not in water.
        binding.view.setVisibility(intoWater ? View.GONE : View.VISIBLE);
    }

    private void updateFountainRhythm(int rhythm) {
        fountainRhythm = rhythm;
        mAdapter.setSelect(initSelect(fountainRhythm));
        mAdapter.notifyDataSetChanged();
    }

    private void initData() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * With six modes, value 0 gives row 5 and value 3 gives row 2; there is no range check, so
     * values must lie in 0..modes.length - 1.
     */
    private int initSelect(int type) {
        if (type == 0) {
            return modes.length - 1;
        }
        return type - 1;
    }

    private void initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        binding.layTitle.tvTitle.setText(R.string.fountain_rhythm);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.rvFunctions.setHasFixedSize(true);
        binding.rvFunctions.setLayoutManager(manager);

        modes = getResources().getStringArray(R.array.fountain_rhythm_mode);
        descriptions = getResources().getStringArray(R.array.fountain_rhythm_mode_description);
        modePic = new int[]{R.mipmap.fountain_low, R.mipmap.fountain_intermediate, R.mipmap.fountain_advanced,
                R.mipmap.fountain_circular, R.mipmap.fountain_music, R.mipmap.fountain_close};
        mAdapter = new BaseLogoFunctionAdapter(this, modes, descriptions, modePic);
        binding.rvFunctions.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this::setFountainRhythm);
        initData();
    }

    /**
     * Reverse of initSelect: with six modes, row 5 sends 0 and row 2 sends 3. The adapter's
     * selection is not changed in this method.
     */
    private void setFountainRhythm(int position) {
        if (position == modes.length - 1) {
            fountainRhythm = 0;
        } else {
            fountainRhythm = position + 1;
        }
        fountainRhythmVM.writeFountainRhythm(fountainRhythm);
    }
}
