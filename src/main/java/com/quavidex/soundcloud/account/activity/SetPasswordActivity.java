/*
 * Collects a new password twice and checks it locally. It then sends the password to
 * SignUpVm.register together with the nickname, email and validId from the launching intent. Three
 * SignUpVm streams drive the screen: a register state that only shows failures, a loading flag for
 * a single LoadingDialog, and a sign-up result. That result opens MainActivity as a new task when
 * empty and is shown as a message otherwise.
 */
package com.quavidex.soundcloud.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.viewmodel.SignUpVm;
import com.quavidex.soundcloud.databinding.ActivitySetPasswordBinding;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.main.dialog.LoadingDialog;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Second sign-up step: the password for the nickname, email and valid id from SignUpActivity.
 * SignUpVm registers, then logs in and stores the user.
 */
@AndroidEntryPoint
public class SetPasswordActivity extends Hilt_SetPasswordActivity {

    SignUpVm signUpVm;
    private LoadingDialog dialog;
    private String nickname;
    private String email;
    private String validId;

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
        // The extras are read once, here. A missing extra leaves its field null, and that null is
        // passed to register unchanged.
        nickname = getIntent().getStringExtra("INTENT_NICKNAME");
        email = getIntent().getStringExtra("INTENT_EMAIL");
        validId = getIntent().getStringExtra("INTENT_VALID_ID");
        initVm();
        initUI();
        initUiListener();
    }

    private void initUI() {
        // The confirm button starts dimmed and disabled; the text watcher enables it once both
        // fields hold non-blank text.
        binding.btnConfirm.setBackgroundResource(R.drawable.bg_primary_30);
        binding.btnConfirm.setAlpha(0.5f);
        binding.btnConfirm.setEnabled(false);
    }

    private void initVm() {
        signUpVm = new ViewModelProvider(this).get(SignUpVm.class);
        signUpVm.getRegisterState().observe(this, this::showRegisterResult);
        signUpVm.getShowLoading().observe(this, this::showLoading);
        signUpVm.getSignUpResult().observe(this, this::showSignUpResult);
    }

    /**
     * Only a failed registration is shown; an empty state means the login follows.
     */
    private void showRegisterResult(String registerResult) {
        if (!TextUtils.isEmpty(registerResult)) {
            showToastDialog(registerResult);
        }
    }

    private void showSignUpResult(String signUpResult) {
        if (TextUtils.isEmpty(signUpResult)) {
            Intent intent = new Intent(this, MainActivity.class);
            // Clearing the task removes this screen and those under it, so pressing back in
            // MainActivity cannot return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            showToastDialog(signUpResult);
        }
    }

    private void initUiListener() {
        binding.ivBack.setOnClickListener(view -> this.finish());
        binding.btnConfirm.setOnClickListener(view -> confirm());
        binding.edtNewPwd.addTextChangedListener(textWatcher);
        binding.edtNewPwdConfirm.addTextChangedListener(textWatcher);
    }

    /**
     * This only checks that both fields are non-blank. Length and match are left to confirm, so
     * the button can be enabled for a password that confirm will then reject.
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
            boolean filled = !TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordConfirm);
            binding.btnConfirm.setAlpha(filled ? 1f : 0.5f);
            binding.btnConfirm.setEnabled(filled);
        }
    };

    private void confirm() {
        String password = binding.edtNewPwd.getText().toString().trim();
        String passwordConfirm = binding.edtNewPwdConfirm.getText().toString().trim();
        // Both entries must be at least 6 characters after trimming. For example, "abc12" (5
        // characters) gets the too-short message, while "abc123" goes on to the match check.
        if (TextUtils.isEmpty(password) || password.length() < 6 || TextUtils.isEmpty(passwordConfirm) || passwordConfirm.length() < 6) {
            showToastDialog(getString(R.string.account_new_pwd_short));
            return;
        }
        // The values are compared after trimming, so " abc123" and "abc123" count as equal.
        if (!password.equals(passwordConfirm)) {
            showToastDialog(getString(R.string.account_new_pwd_error));
            return;
        }
        // The argument order puts email before nickname, and the trimmed password is the one sent.
        signUpVm.register(email, nickname, password, validId);
    }

    /**
     * Keeps at most one LoadingDialog. Repeated true or false values are ignored, and the field is
     * cleared on dismiss so the next true shows a new dialog.
     */
    private void showLoading(boolean isShow) {
        if (isShow && dialog == null) {
            dialog = new LoadingDialog();
            dialog.setCanceledOnTouchOutside(false);
            dialog.showDialog(getSupportFragmentManager());
        } else if (!isShow && dialog != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }
}
