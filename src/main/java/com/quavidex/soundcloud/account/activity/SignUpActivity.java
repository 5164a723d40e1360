/*
 * Drives the email sign-up screen, which has three text fields, an agreement toggle, a send-code
 * button with a 300-second countdown and a confirm button. One shared TextWatcher handles every
 * field edit and enables the buttons. The send and confirm clicks re-check the agreement and the
 * email before calling CodeVM. CodeVM's LiveData streams come back as toasts, as the loading
 * dialog and, once a valid id arrives, as the hand-off to SetPasswordActivity. The send click, the
 * watcher and resetSendView all share hasSent and countdownDisposable, which keep the send button
 * disabled while a countdown runs.
 */
package com.quavidex.soundcloud.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.utils.SetPromptInstance;
import com.quavidex.soundcloud.account.viewmodel.CodeVM;
import com.quavidex.soundcloud.databinding.AcountActivitySignUpBinding;
import com.quavidex.soundcloud.main.dialog.LoadingDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@AndroidEntryPoint
public class SignUpActivity extends Hilt_SignUpActivity {

    /**
     * Handle to the running countdown, set in onSubscribe. It is null when no countdown runs, so
     * resetSendView can tell whether there is a timer to stop early.
     */
    private Disposable countdownDisposable;
    /**
     * True from a send click until resetSendView. While it is true the text watcher leaves the
     * send button alone, so typing cannot re-enable it mid-countdown.
     */
    private boolean hasSent = false;
    /**
     * The one loading dialog on screen, or null; showLoading checks it so dialogs never stack.
     */
    private LoadingDialog dialog;
    CodeVM codeVM;

    @Override
    protected AcountActivitySignUpBinding getViewBinding() {
        return AcountActivitySignUpBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // The view model must exist before the listeners are set, since the send and confirm
        // clicks call into codeVM.
        initVm();
        initUI();
        initUiListener();
    }

    private void initUI() {
        // Both buttons start disabled; the text watcher enables them once the fields qualify.
        binding.btnConfirm.setAlpha(0.5f);
        binding.btnConfirm.setEnabled(false);
        binding.tvSend.setEnabled(false);
        SetPromptInstance.getInstance(this).setPrompt(binding.tvAgree);
    }

    private void initVm() {
        codeVM = new ViewModelProvider(this).get(CodeVM.class);
        codeVM.getGetCode().observe(this, this::showGetCodeResult);
        codeVM.getShowLoading().observe(this, this::showLoading);
        codeVM.getCodeValidResult().observe(this, this::showCodeValidResult);
        codeVM.getValidId().observe(this, this::setPassword);
    }

    /**
     * Runs when CodeVM posts a valid id. It passes that id on with the trimmed nickname and email,
     * and finish removes this screen from the back stack.
     */
    private void setPassword(String validId) {
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("INTENT_NICKNAME", binding.edtNickname.getText().toString().trim());
        intent.putExtra("INTENT_EMAIL", binding.edtEmail.getText().toString().trim());
        intent.putExtra("INTENT_VALID_ID", validId);
        startActivity(intent);
        finish();
    }

    private void showCodeValidResult(String codeValid) {
        if (!TextUtils.isEmpty(codeValid))
            showToastDialog(codeValid);
    }

    /**
     * A non-empty result is shown and also stops the countdown, so send is re-enabled at once; an
     * empty result changes nothing.
     */
    private void showGetCodeResult(String getCodeResult) {
        if (!TextUtils.isEmpty(getCodeResult)) {
            showToastDialog(getCodeResult);
            resetSendView();
        }
    }

    private void initUiListener() {

        binding.ivBack.setOnClickListener(view -> {
            finish();
        });
        binding.btnConfirm.setOnClickListener(view -> confirm());
        binding.ivAgree.setOnClickListener(view -> view.setSelected(!view.isSelected()));
        binding.tvSend.setOnClickListener(view -> {
            if (!binding.ivAgree.isSelected()) {
                showToastDialog(getString(R.string.account_login_protocol_not_agree));
                return;
            }
            String email = binding.edtEmail.getText().toString().trim();
            if (TextUtils.isEmpty(email) || !email.contains("@")) {
                showToastDialog(getString(R.string.account_login_email_error));
                return;
            }
            // Disabled before the timer starts so a second tap cannot start another countdown and
            // another request.
            view.setEnabled(false);
            hasSent = true;
            // Emits 0 through 299 on the main thread, the first value at once and then one per
            // second. AutoDispose ends it at ON_DESTROY, and onComplete restores the send button
            // after about 300 seconds.
            Observable.intervalRange(0, 300, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            countdownDisposable = d;
                        }

                        @Override
                        public void onNext(Long second) {
                            // Second 0 shows 299s and second 299 shows 0s.
                            binding.tvSend.setText(299 - second + "s");
                        }

                        @Override
                        public void onError(Throwable e) {
                            resetSendView();
                        }

                        @Override
                        public void onComplete() {
                            resetSendView();
                        }
                    });
            codeVM.sendVerification(true, email);
        });
        // One watcher serves all three fields, so any edit re-evaluates the whole form.
        binding.edtNickname.addTextChangedListener(textWatcher);
        binding.edtEmail.addTextChangedListener(textWatcher);
        binding.edtVerification.addTextChangedListener(textWatcher);
    }

    /**
     * Shared by a non-empty send result and by the timer's completion or error. It clears hasSent,
     * restores the label and stops the timer if it is still running.
     */
    private void resetSendView() {
        hasSent = false;
        binding.tvSend.setText(R.string.send);
        binding.tvSend.setEnabled(true);
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String nickname = binding.edtNickname.getText().toString().trim();
            String email = binding.edtEmail.getText().toString().trim();
            String verification = binding.edtVerification.getText().toString().trim();
            if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(email) || TextUtils.isEmpty(verification)) {
                binding.btnConfirm.setAlpha(0.5f);
            } else {
                binding.btnConfirm.setAlpha(1f);
            }
            // Confirm is enabled only when nickname, email and code are all non-empty after
            // trimming; for example, a code made only of spaces keeps it disabled.
            binding.btnConfirm.setEnabled(!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(verification));
            if (!hasSent) {
                // Uses the same '@' test as the send click, so send becomes clickable only for an
                // email that will pass it.
                binding.tvSend.setEnabled(!TextUtils.isEmpty(email) && email.contains("@"));
            }

        }
    };

    /**
     * Re-checks the agreement and the email, because the button only tracks non-empty fields. The
     * code is not checked here, since an enabled button already means it is non-empty.
     */
    private void confirm() {
        if (!binding.ivAgree.isSelected()) {
            showToastDialog(getString(R.string.account_login_protocol_not_agree));
            return;
        }
        String email = binding.edtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !email.contains("@")) {
            showToastDialog(getString(R.string.account_login_email_error));
            return;
        }
        String verification = binding.edtVerification.getText().toString().trim();
        if (TextUtils.isEmpty(binding.edtNickname.getText().toString().trim())) {
            showToastDialog(getString(R.string.account_sign_up_nickname_empty));
            return;
        }
        codeVM.emailCodeValid(email, verification);
    }

    private void showLoading(boolean loading) {
        if (loading && dialog == null) {
            dialog = new LoadingDialog();
            dialog.setCanceledOnTouchOutside(false);
            dialog.showDialog(getSupportFragmentManager());
        } else if (!loading && dialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the activity state has
            // been saved.
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    @Override
    protected boolean isDark() {
        return true;
    }
}
