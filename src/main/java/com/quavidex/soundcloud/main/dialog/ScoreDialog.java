/*
 * Asks the user for a star rating and closes itself after a ten-second countdown if none is given.
 * A rating records in MMKV, keyed by the connected device's MAC, that the prompt was shown.
 * Ratings below four are submitted through the activity-scoped MainDeviceViewModel at once.
 * Ratings of four or more reveal a source choice, and picking a source submits the score with it,
 * may pass a review link to the listener, and closes the dialog half a second later.
 */
package com.quavidex.soundcloud.main.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.DialogScoreBinding;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.device.viewmodel.MainDeviceViewModel;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 评分框
 */
public class ScoreDialog extends BaseDialog<DialogScoreBinding> {
    /**
     * Gets the review link for sources that have one; optional.
     */
    private onClickListener listener;
    private MainDeviceViewModel mainDeviceVM;
    /**
     * Countdown handle, kept so a rating or onDestroy can stop it; null after disposal.
     */
    private Disposable countdown;

    @Override
    protected DialogScoreBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own inflater, not the parameter.
        return DialogScoreBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void initAllMembersData(View view, Bundle savedInstanceState) {
        initVM();

        // Emits 0 to 10 one second apart, the first at once, so the label counts 10S down to 0S
        // and tick 10 closes the dialog after ten seconds.
        countdown = Observable.intervalRange(0, 11, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Long subtraction, then string concatenation: tick 3 shows 7S.
                    bindView.tvTime.setText(10 - tick + "S");
                    if (tick == 10) {
                        dismissAllowingStateLoss();
                    }
                });

        // 星星监听
        bindView.rbStar.setOnRatingChangeListener(rating -> {
            bindView.ivGesture.setVisibility(View.INVISIBLE);// 界面变化
            // Makes the star bar non-clickable after the first rating.
            bindView.rbStar.setClickable(false);
            bindView.tvTime.setVisibility(View.INVISIBLE);
            // 标记已经弹出过评分
            MMKV.defaultMMKV().encode("KEY_SCORE" + SppDeviceInfo.getInstance().getMac(), true);
            // The countdown is stopped at once so it cannot close the dialog before or while the
            // source choice is visible. After one second, ratings of 4 or more show the source
            // choice and submit later. Lower ratings submit with an empty source and close.
            cancelSubscribe();
            Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> {
                        if (rating >= 4) {
                            bindView.laySource.setVisibility(View.VISIBLE);
                        } else {
                            bindView.laySource.setVisibility(View.GONE);
                            // The float rating is truncated: 2.5 stars submits 2.
                            mainDeviceVM.submitScore((int) rating, "");
                            dismissAllowingStateLoss();
                        }
                    });

        });

        // 评价来源
        bindView.rgSource.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            String source = "";
            String url = "";
            // Each branch sets all three radios so exactly one stays checked.
            int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.rb_amazon) {
                bindView.rbAmazon.setChecked(true);
                bindView.rbWal.setChecked(false);
                bindView.rbOther.setChecked(false);
                source = getString(R.string.amazon);
                url = "https://www.amazon.com/review/review-your-purchases/listing";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_wal) {
                bindView.rbAmazon.setChecked(false);
                bindView.rbWal.setChecked(true);
                bindView.rbOther.setChecked(false);
                source = getString(R.string.wal_mart);
                url = "https://www.walmart.com/reviews/write-review?productId=904820244&returnUrl=/ip/COSMONIC-Adjustable-Weights-Dumbbells-Set-44LB-Free-Set-Men-Women-Connecting-Rod-Can-Be-Used-As-Barbell-Home-Gym-Work-Out-Training-44LB-4/904820244";
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_other) {
                bindView.rbAmazon.setChecked(false);
                bindView.rbWal.setChecked(false);
                bindView.rbOther.setChecked(true);
                source = getString(R.string.other);
                url = "";
            }

            // This callback has no rating argument, so the score is read back from the star bar
            // and truncated to int.
            mainDeviceVM.submitScore((int) bindView.rbStar.getStarStep(), source);

            // The third choice leaves url empty, so the listener is only called for the first two
            // sources.
            if (listener != null && !TextUtils.isEmpty(url)) {
                listener.onclick(url);
            }

            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> {
                        dismissAllowingStateLoss();
                    });


        });
    }

    private void initVM() {
        // Scoped to the host activity, so the dialog shares the activity's view model instance.
        mainDeviceVM = new ViewModelProvider(requireActivity()).get(MainDeviceViewModel.class);
    }

    private void cancelSubscribe() {
        if (countdown != null && !countdown.isDisposed()) {
            countdown.dispose();
            // Nulled so a later call, such as onDestroy after a rating, skips the dispose.
            countdown = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelSubscribe();
    }


    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onclick(String url);
    }
}
