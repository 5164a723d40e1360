/*
 * Lets the user pick a custom sleep duration with an hour wheel (0 to 23) and a minute wheel (0 to
 * 59), preset from a starting minute count. Confirm combines the wheels into total minutes and
 * hands them to the optional onClickDoneListener before closing; close and cancel just dismiss.
 */
package com.quavidex.soundcloud.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavidex.soundcloud.databinding.DialogCustomTimerBinding;
import com.quavidex.soundcloud.main.dialog.BaseDialog;

public class CustomTimerDialog extends BaseDialog<DialogCustomTimerBinding> {


    /**
     * Starting duration in minutes; the no-argument constructor leaves it at 0, so the wheels then
     * open at 0 h 0 min.
     */
    private int curMinute;
    private onClickDoneListener onClickListener;


    public CustomTimerDialog() {
    }

    public CustomTimerDialog(int curMinute) {
        this.curMinute = curMinute;
    }

    @Override
    protected DialogCustomTimerBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCustomTimerBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(View mContentView, Bundle savedInstanceState) {
        initUI();
        initListener();
    }

    private void initUI() {
        String[] hourValues = new String[24];
        for (int i = 0; i < 24; i++) {
            hourValues[i] = "" + i;
        }

        bindView.pickerHour.refreshByNewDisplayedValues(hourValues);
        bindView.pickerHour.setMinValue(0);
        bindView.pickerHour.setMaxValue(23);

        String[] minuteValues = new String[60];
        for (int i = 0; i < 60; i++) {
            minuteValues[i] = "" + i;
        }

        bindView.pickerMinute.refreshByNewDisplayedValues(minuteValues);
        bindView.pickerMinute.setMinValue(0);
        bindView.pickerMinute.setMaxValue(59);


        // Splits the total into wheel positions; for example, 135 minutes gives hour 2 and minute
        // 15, and the wheels cover at most 23 h 59 min, that is 1439 minutes.
        int hour = curMinute / 60;
        int minute = curMinute % 60;

        bindView.pickerHour.setValue(hour);
        bindView.pickerMinute.setValue(minute);
    }

    private void initListener() {
        bindView.vClose.setOnClickListener(v -> dismissAllowingStateLoss());

        bindView.tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());

        bindView.tvConfirm.setOnClickListener(v -> {
            int hour = bindView.pickerHour.getValue();
            int minute = bindView.pickerMinute.getValue();
            // For example, 1 h and 30 min give 90; the largest possible result is 23 * 60 + 59 =
            // 1439.
            int total = hour * 60 + minute;
            // A zero duration is refused silently: the dialog stays open and the listener is not
            // called.
            if (total == 0) {
                return;
            }
            if (onClickListener != null) {
                onClickListener.onClick(total);
            }
            dismissAllowingStateLoss();
        });
    }

    public void setClickDoneListener(onClickDoneListener listener) {
        this.onClickListener = listener;
    }

    public interface onClickDoneListener {
        void onClick(int total);
    }


}
