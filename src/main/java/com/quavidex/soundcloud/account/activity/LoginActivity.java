/*
 * Lets the user log in with an email and a password. The login button stays dimmed and disabled
 * until both fields hold non-blank text. login then checks the agreement tick and the email's
 * shape before handing the trimmed values to SignUpVm. Two SignUpVm streams drive the screen: a
 * loading flag shows or dismisses one LoadingDialog, and a result string either opens MainActivity
 * as a fresh task or is shown as a message.
 */
package com.quavidex.soundcloud.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.utils.SetPromptInstance;
import com.quavidex.soundcloud.account.viewmodel.SignUpVm;
import com.quavidex.soundcloud.databinding.AcountActivityLoginBinding;
import com.quavidex.soundcloud.main.activity.MainActivity;
import com.quavidex.soundcloud.main.dialog.LoadingDialog;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Log-in screen: email and password through SignUpVm, which stores the user on success.
 */
@AndroidEntryPoint
public class LoginActivity extends Hilt_LoginActivity {

    /**
     * This field is not injected; initVm fetches it from ViewModelProvider, so it stays null until
     * initAllMembersData runs.
     */
    SignUpVm signUpVm;
    private LoadingDialog dialog;

    @Override
    protected AcountActivityLoginBinding getViewBinding() {
        return AcountActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initVm();
        initUI();
        initUiListener();
    }

    private void initUI() {
        // The button starts disabled at half opacity, and the text watcher re-enables it once both
        // fields hold text.
        binding.btnLogin.setAlpha(0.5f);
        binding.btnLogin.setEnabled(false);
        binding.edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        SetPromptInstance.getInstance(this).setPrompt(binding.tvAgree);
    }

    private void initVm() {
        signUpVm = new ViewModelProvider(this).get(SignUpVm.class);
        signUpVm.getShowLoading().observe(this, this::showLoading);
        signUpVm.getSignUpResult().observe(this, this::showLoginResult);
    }

    /**
     * Empty means logged in (the user is already stored); anything else is the server's message.
     */
    private void showLoginResult(String result) {
        if (TextUtils.isEmpty(result)) {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back in
            // MainActivity cannot return to the log-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            showToastDialog(result);
        }
    }

    private void initUiListener() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.ivAgree.setOnClickListener(view -> view.setSelected(!view.isSelected()));
        binding.ivDelete.setOnClickListener(view -> binding.edtEmail.setText(""));
        binding.ivHide.setOnClickListener(view -> {
            view.setSelected(!view.isSelected());
            // Selected means the password shows as plain text; setSelection afterwards keeps the
            // cursor at the end of the text after the swap.
            binding.edtPassword.setTransformationMethod(view.isSelected()
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            binding.edtPassword.setSelection(binding.edtPassword.getText().length());
        });
        binding.tvForgotPwd.setOnClickListener(view -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
        binding.btnSignUp.setOnClickListener(view -> startActivity(new Intent(this, SignUpActivity.class)));
        binding.btnLogin.setOnClickListener(view -> login());
        binding.edtEmail.addTextChangedListener(textWatcher);
        binding.edtPassword.addTextChangedListener(textWatcher);
    }

    /**
     * One watcher serves both fields and re-reads both on every edit, so typing order does not
     * matter. For example, email "a@b" with a password of three spaces trims to empty, and the
     * button stays disabled at 0.5.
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
            boolean filled = !TextUtils.isEmpty(binding.edtEmail.getText().toString().trim())
                    && !TextUtils.isEmpty(binding.edtPassword.getText().toString().trim());
            binding.btnLogin.setAlpha(filled ? 1f : 0.5f);
            binding.btnLogin.setEnabled(filled);
        }
    };

    private void login() {
        if (!binding.ivAgree.isSelected()) {
            showToastDialog(getString(R.string.account_login_protocol_not_agree));
            return;
        }
        String email = binding.edtEmail.getText().toString().trim();
        // This only checks for non-empty text that contains '@'. So "a@" passes, while "ab.com"
        // gets the email error.
        if (TextUtils.isEmpty(email) || !email.contains("@")) {
            showToastDialog(getString(R.string.account_login_email_error));
            return;
        }
        // The password is trimmed before it is sent, so leading or trailing spaces are dropped.
        signUpVm.login(email, binding.edtPassword.getText().toString().trim());
    }

    /**
     * Keeps at most one LoadingDialog. A repeated true while one is showing is ignored, and false
     * with none showing does nothing.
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
