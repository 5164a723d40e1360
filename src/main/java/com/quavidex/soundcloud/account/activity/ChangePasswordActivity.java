/*
 * Final step of changing the password for an email that the code screen has already checked. It
 * reads the email and validation id from intent extras and enables Confirm once both password
 * fields are filled. On a tap it checks length and match, then passes the request to ChangeVM. The
 * view model drives the loading dialog through getShowLoading and reports the outcome on
 * getChangePwdResult.
 */
package com.quavidex.soundcloud.account.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.viewmodel.ChangeVM;
import com.quavidex.soundcloud.databinding.ActivitySetPasswordBinding;
import com.quavidex.soundcloud.main.dialog.LoadingDialog;

public class ChangePasswordActivity extends Hilt_ChangePasswordActivity {

    ChangeVM changeVM;
    private LoadingDialog dialog;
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
        // Both extras are put by ForgotPasswordActivity.setPassword and are passed to the view
        // model as they are; either one is null if the screen is started without it.
        email = getIntent().getStringExtra("INTENT_EMAIL");
        validId = getIntent().getStringExtra("INTENT_VALID_ID");
        initVm();
        initUI();
        initUiListener();
    }

    private void initUI() {
        binding.tvTitle.setText(R.string.change_password);
        binding.tvDescription.setText(R.string.change_password_description);
        binding.btnConfirm.setBackgroundResource(R.drawable.bg_primary_30);
        // Starts dimmed and disabled; the text watcher below is the only code here that turns it
        // back on.
        binding.btnConfirm.setAlpha(0.5f);
        binding.btnConfirm.setEnabled(false);
    }

    private void initVm() {
        changeVM = new ViewModelProvider(this).get(ChangeVM.class);
        changeVM.getShowLoading().observe(this, this::showLoading);
        changeVM.getChangePwdResult().observe(this, this::showChangePasswordResult);
    }

    private void showChangePasswordResult(String result) {
        // An empty result means success and closes the screen; TextUtils.isEmpty also treats null
        // as empty, and any other text is shown as an error message.
        if (TextUtils.isEmpty(result)) {
            finish();
        } else {
            showToastDialog(result);
        }
    }

    private void initUiListener() {
        binding.ivBack.setOnClickListener(view -> this.finish());
        binding.btnConfirm.setOnClickListener(view -> confirm());
        binding.edtNewPwd.addTextChangedListener(textWatcher);
        binding.edtNewPwdConfirm.addTextChangedListener(textWatcher);
    }

    /**
     * One watcher is shared by both fields, so editing either one re-checks the pair. It only
     * tests that both are non-empty and leaves length and match to confirm().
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
        // Each trimmed value needs at least 6 characters: "abc12" (5) gets the too-short message,
        // while "abc123" goes on to the match check.
        if (TextUtils.isEmpty(password) || password.length() < 6 || TextUtils.isEmpty(passwordConfirm) || passwordConfirm.length() < 6) {
            showToastDialog(getString(R.string.account_new_pwd_short));
            return;
        }
        // The comparison is made after trimming, so " abc123" and "abc123 " count as equal, and
        // the trimmed text is what gets sent.
        if (!password.equals(passwordConfirm)) {
            showToastDialog(getString(R.string.account_new_pwd_error));
            return;
        }

        //请求修改密码
        changeVM.changePasswordWithoutLogin(email,password,validId);
    }


    /**
     * Repeated true values reuse the one dialog kept in the field instead of stacking new ones.
     * False dismisses it and clears the field so the next true builds a new one.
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
