/*
 * Lets the user enter a new password and submit it through ResetPasswordVM. The title bar uses
 * text buttons: Cancel finishes the screen, and Confirm validates the trimmed input before calling
 * resetPassword. The view model's loading flag drives a single LoadingDialog. Its result string
 * either finishes the screen when empty or is shown as a message otherwise.
 */
package com.quavidex.soundcloud.profile.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityResetPasswordBinding;
import com.quavidex.soundcloud.main.dialog.LoadingDialog;
import com.quavidex.soundcloud.profile.viewmodel.ResetPasswordVM;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ResetPasswordActivity extends Hilt_ResetPasswordActivity {

    private ResetPasswordVM resetPasswordVM;
    /**
     * Null whenever no loading dialog is showing.
     */
    private LoadingDialog dialog;

    @Override
    protected ActivityResetPasswordBinding getViewBinding() {
        return ActivityResetPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initVm();
        initUI();
        initListener();
    }

    private void initVm() {
        resetPasswordVM = new ViewModelProvider(this).get(ResetPasswordVM.class);
        resetPasswordVM.getShowLoading().observe(this, this::showLoading);
        resetPasswordVM.getResetPwdResult().observe(this, this::showResetPwdResult);
    }

    private void showResetPwdResult(String resetPwdResult) {
        // An empty result means the reset succeeded, so the screen simply closes.
        if (TextUtils.isEmpty(resetPwdResult)) {
            finish();
        } else {
            showToastDialog(resetPwdResult);
        }
    }

    private void initListener() {
        binding.layTitle.tvLeft.setOnClickListener(view -> finish());

        binding.layTitle.tvRight.setOnClickListener(view -> confirm());

        // Only clears the field; no request is sent.
        binding.ivDelete.setOnClickListener(view -> binding.etPassword.setText(""));
    }

    private void confirm() {
        // Trimming makes whitespace-only input empty, and "  abc123 " counts as six characters.
        String password = binding.etPassword.getText().toString().trim();
        // Input shorter than six characters, such as "abc12" with five, shows the too-short
        // message and returns without contacting the view model.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            showToastDialog(getString(R.string.account_new_pwd_short));
            return;
        }
        resetPasswordVM.resetPassword(password);
    }

    private void showLoading(boolean show) {
        // Repeated true values reuse the existing dialog; a false dismisses it and nulls the field
        // so the next true creates a new one.
        if (show && dialog == null) {
            dialog = new LoadingDialog();
            dialog.setCanceledOnTouchOutside(false);
            dialog.showDialog(getSupportFragmentManager());
        } else if (!show) {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                dialog = null;
            }
        }
    }

    private void initUI() {
        // Text buttons replace the usual back image; btnLeft is hidden below so Cancel is the only
        // way back in the title bar.
        binding.layTitle.tvLeft.setText(R.string.cancel);
        binding.layTitle.tvLeft.setTextColor(Color.WHITE);
        binding.layTitle.tvLeft.setVisibility(View.VISIBLE);

        binding.layTitle.tvRight.setText(R.string.confirm);
        binding.layTitle.tvRight.setTextColor(Color.WHITE);
        binding.layTitle.tvRight.setVisibility(View.VISIBLE);

        binding.layTitle.btnLeft.setVisibility(View.GONE);
        binding.layTitle.tvTitle.setText(R.string.change_password);
    }
}
