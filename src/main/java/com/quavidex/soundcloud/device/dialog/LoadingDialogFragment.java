/*
 * Indeterminate loading dialog that reuses the firmware download layout but only starts its
 * spinning animation. It does no work of its own and nothing here dismisses it, so the code that
 * shows it must also close it.
 */
package com.quavidex.soundcloud.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.DialogDownloadFirmwareVersionBinding;
import com.quavidex.soundcloud.main.dialog.BaseDialog;

public class LoadingDialogFragment extends BaseDialog<DialogDownloadFirmwareVersionBinding> {
    private static final String TAG = "LoadingDialogFragment";

    @Override
    protected DialogDownloadFirmwareVersionBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDownloadFirmwareVersionBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(View mContentView, Bundle savedInstanceState) {
        // The animation is started on every view setup, so it runs again whenever the dialog's
        // view is recreated.
        Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.ota_loading);
        bindView.ivLoading.startAnimation(animation);
    }


}
