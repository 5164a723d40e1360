/*
 * Final step of the forgot-password path. It takes the checked email and validation id from the
 * intent and applies the same field gating and length and match checks as the change-password
 * screen. It then sends the new password through SignUpVm.changePassword. Success arrives on
 * getSignUpResult, where an empty string clears the stored user info and closes the screen.
 * getChangePwdResult only shows error text, and getShowLoading toggles the loading dialog.
 */
package com.quavidex.soundcloud.account.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.account.viewmodel.SignUpVm;
import com.quavidex.soundcloud.databinding.ActivitySetPasswordBinding;
import com.quavidex.soundcloud.main.dialog.LoadingDialog;

import javax.inject.Inject;

public class ForgetPasswordSecondActivity extends Hilt_ForgetPasswordSecondActivity {

    SignUpVm signUpVm;

    private LoadingDialog dialog;
    private String email;
    private String validId;

    /**
     * Package-private so ForgetPasswordSecondActivity_MembersInjector can assign it directly;
     * nothing in this class sets it.
     */
    @Inject
    UserUtils userUtils;

    @Override
    protected ActivitySetPasswordBinding getViewBinding() {
        return ActivitySetPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        email = getIntent().getStringExtra("INTENT_EMAIL");
        // Both extras come from ForgotPasswordActivity.setPassword and are passed unchanged to
        // changePassword; an extra that is not there reads as null.
        validId = getIntent().getStringExtra("INTENT_VALID_ID");
        initVm();
        initUI();
        initUiListener();
    }

    private void initUI() {
        binding.tvTitle.setText(R.string.account_forgot_pwd);
        binding.tvDescription.setText(R.string.account_forgot_pwd_sub);
        binding.btnConfirm.setBackgroundResource(R.drawable.bg_primary_30);
        // Dimmed and disabled until the watcher sees text in both password fields.
        binding.btnConfirm.setAlpha(0.5f);
        binding.btnConfirm.setEnabled(false);
    }

    private void initVm() {
        signUpVm = new ViewModelProvider(this).get(SignUpVm.class);
        signUpVm.getChangePwdResult().observe(this, this::showChangePasswordResult);
        signUpVm.getShowLoading().observe(this, this::showLoading);
        signUpVm.getSignUpResult().observe(this, this::showSignUpResult);
    }

    private void showSignUpResult(String signUpResult) {
        // An empty or null result counts as success: clearUserInfo runs first, then the screen
        // closes. Any other text stays on screen as a message.
        if (TextUtils.isEmpty(signUpResult)) {
            userUtils.clearUserInfo();
            finish();
        } else {
            showToastDialog(signUpResult);
        }
    }

    private void showChangePasswordResult(String changePwdResult) {
        // An empty value is ignored here; closing the screen is left to the sign-up result
        // observer.
        if (!TextUtils.isEmpty(changePwdResult)) {
            showToastDialog(changePwdResult);
        }
    }

    private void initUiListener() {
        binding.ivBack.setOnClickListener(view -> this.finish());
        binding.btnConfirm.setOnClickListener(view -> confirm());
        binding.edtNewPwd.addTextChangedListener(textWatcher);
        binding.edtNewPwdConfirm.addTextChangedListener(textWatcher);
    }

    /**
     * Attached to both password fields. Having any text in each enables Confirm; the 6-character
     * and match rules are enforced only when Confirm is tapped.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String password = binding.edtNewPwd.getText().toString().trim();
            String passwordConfirm = binding.edtNewPwdConfirm.getText().toString().trim();

            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordConfirm)) {
                binding.btnConfirm.setAlpha(1f);
            } else {
                binding.btnConfirm.setAlpha(0.5f);
            }

            binding.btnConfirm.setEnabled(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordConfirm));
        }
    };

    private void confirm() {
        String password = binding.edtNewPwd.getText().toString().trim();
        String passwordConfirm = binding.edtNewPwdConfirm.getText().toString().trim();
        // Both trimmed fields must reach 6 characters: a 5-character entry in either field shows
        // the too-short message and nothing is sent.
        if (TextUtils.isEmpty(password) || password.length() < 6 || TextUtils.isEmpty(passwordConfirm) || passwordConfirm.length() < 6) {
            showToastDialog(getString(R.string.account_new_pwd_short));
            return;
        }
        // Equality is checked only after both pass the length rule, so "abc123" against "abc124"
        // gets the mismatch message.
        if (!password.equals(passwordConfirm)) {
            showToastDialog(getString(R.string.account_new_pwd_error));
            return;
        }

        //请求修改密码
        signUpVm.changePassword(email,password,validId);
    }


    /**
     * Only one loading dialog exists at a time: true while one is showing does nothing, and false
     * with none showing does nothing.
     */
    private void showLoading(boolean isShow) {
        if (isShow) {
            if (dialog == null) {
                dialog = new LoadingDialog();
                dialog.setCanceledOnTouchOutside(false);
                dialog.showDialog(getSupportFragmentManager());
            }
        } else {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                dialog = null;
            }
        }
    }
}
