/*
 * Binds the loading layout into BaseDialog and adds no behaviour of its own, so everything it
 * shows comes from that layout.
 */
package com.quavidex.soundcloud.main.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavidex.soundcloud.databinding.DialogLoadingBinding;

/**
 * 进度条
 */
public class LoadingDialog extends BaseDialog<DialogLoadingBinding> {
    @Override
    protected DialogLoadingBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogLoadingBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(View view, Bundle savedInstanceState) {

    }
}
