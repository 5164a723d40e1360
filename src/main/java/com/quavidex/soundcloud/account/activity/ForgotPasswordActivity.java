/*
 * Email code check that leads into both password flows. With an INTENT_EMAIL extra it locks the
 * email field and acts as the change-password check; without one the user types the address for a
 * forgotten password. Send checks the address, starts a countdown on the Send label and asks
 * CodeVM for a code. Confirm asks CodeVM to check the code, and a validation id arriving on
 * getValidId opens the next password screen and closes this one. CodeVM results use an empty
 * string for success and any other text as an error.
 */
package com.quavidex.soundcloud.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.event.FinishEvent;
import com.quavidex.soundcloud.account.event.NewPwdCorrectEvent;
import com.quavidex.soundcloud.account.utils.AccountConstant;
import com.quavidex.soundcloud.account.viewmodel.CodeVM;
import com.quavidex.soundcloud.databinding.AcountActivityForgotPwdBinding;
import com.quavidex.soundcloud.main.dialog.LoadingDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgotPasswordActivity extends Hilt_ForgotPasswordActivity {

    CodeVM codeVM;
    /**
     * Handle to the running countdown, captured in onSubscribe so resetSendView can stop it early
     * when the send request fails.
     */
    private Disposable countdownDisposable;
    private LoadingDialog dialog;
    /**
     * Becomes true once a send is attempted; after that the countdown and resetSendView decide
     * whether Send is enabled.
     */
    private boolean hasSent = false;
    /**
     * Raw INTENT_EMAIL extra. Whether it is empty picks the screen mode here and the next activity
     * in setPassword.
     */
    private String email;

    @Override
    protected AcountActivityForgotPwdBinding getViewBinding() {
        return AcountActivityForgotPwdBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        email = getIntent().getStringExtra("INTENT_EMAIL");
        if (!TextUtils.isEmpty(email)) {
            binding.edtEmail.setText(email);
            // In change mode the address is fixed, so the field is disabled, both field and icon
            // are dimmed, and focus moves straight to the code field.
            binding.edtEmail.setEnabled(false);
            binding.edtEmail.setFocusable(false);
            binding.edtEmail.setAlpha(0.5f);
            binding.ivEmail.setAlpha(0.5f);
            binding.edtVerification.requestFocus();
            binding.tvTitle.setText(R.string.change_password);
            binding.tvDescription.setText(R.string.verify_mailbox);
        } else {
            binding.tvTitle.setText(R.string.account_forgot_pwd);
            binding.tvDescription.setText(R.string.account_forgot_pwd_sub);
        }
        // The setText above runs before initUiListener adds the watchers, so the prefill never
        // reaches checkEnable; initUI sets the Send state directly instead.
        initVm();
        initUI();
        initUiListener();
        // Registered here and unregistered in onDestroy, so onFinish only gets events while this
        // activity is alive.
        EventBus.getDefault().register(this);
    }

    private void initUI() {
        binding.btnConfirm.setAlpha(0.5f);
        binding.btnConfirm.setEnabled(false);
        // In change mode the prefilled address can be sent at once. In forgot mode Send stays off
        // until checkEnable sees an address containing '@'.
        binding.tvSend.setEnabled(!TextUtils.isEmpty(email));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initVm() {
        codeVM = new ViewModelProvider(this).get(CodeVM.class);
        codeVM.getGetCode().observe(this, this::showGetCodeResult);
        codeVM.getShowLoading().observe(this, this::showLoading);
        codeVM.getCodeValidResult().observe(this, this::showCodeValidResult);
        codeVM.getValidId().observe(this, this::setPassword);
    }

    /**
     * 从email/验证码 切入到 设置密码 页面
     */
    private void setPassword(String validId) {
        // Either screen gets the trimmed field text, which in change mode is the locked
        // INTENT_EMAIL value, plus the validation id. This screen then finishes.
        Intent intent;
        // 未传入邮箱：忘记密码
        if (TextUtils.isEmpty(email)) {
            intent = new Intent(ForgotPasswordActivity.this, ForgetPasswordSecondActivity.class);
        } else { // 已传入邮箱：修改密码

            intent = new Intent(ForgotPasswordActivity.this, ChangePasswordActivity.class);
        }
        intent.putExtra("INTENT_EMAIL", binding.edtEmail.getText().toString().trim());
        intent.putExtra("INTENT_VALID_ID", validId);
        startActivity(intent);
        finish();
    }

    private void showCodeValidResult(String codeValid) {
        if (!TextUtils.isEmpty(codeValid)) {  //接口访问失败
            showToastDialog(codeValid);
        }
    }

    private void showGetCodeResult(String getCodeResult) {
        if (!TextUtils.isEmpty(getCodeResult)) {   //接口访问失败
            showToastDialog(getCodeResult);
            // Stopping the countdown on failure lets the user send again right away instead of
            // waiting for the timer to run out.
            resetSendView();
            binding.ivEmailValid.setVisibility(View.INVISIBLE);
        } else {
            // The check mark appears only in forgot mode, where the user typed the address; the
            // locked change-mode address never gets one.
            if (TextUtils.isEmpty(email)) {
                binding.ivEmailValid.setVisibility(View.VISIBLE);
            }
        }
    }

    private void resetSendView() {
        binding.tvSend.setText(R.string.send);
        binding.tvSend.setEnabled(true);
        // Disposing stops any remaining ticks so they cannot overwrite the restored send label.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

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

    private void initUiListener() {
        binding.ivBack.setOnClickListener(view -> this.finish());

        binding.tvSend.setOnClickListener(view -> sendVerification());

        binding.btnConfirm.setOnClickListener(view -> confirm());

        binding.edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkEnable();
                // Any edit hides the check mark, because it only confirmed a send to the earlier
                // address.
                binding.ivEmailValid.setVisibility(View.INVISIBLE);
            }
        });

        binding.edtVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkEnable();
            }
        });
    }

    private void checkEnable() {
        // This local email shadows the field and holds the typed text, not the INTENT_EMAIL extra.
        String email = binding.edtEmail.getText().toString().trim();
        String verification = binding.edtVerification.getText().toString().trim();

        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(verification)) {
            binding.btnConfirm.setAlpha(1f);
        } else {
            binding.btnConfirm.setAlpha(0.5f);
        }

        binding.btnConfirm.setEnabled(!TextUtils.isEmpty(email) && !TextUtils.isEmpty(verification));

        // hasSent is never reset, so after the first send only resetSendView re-enables Send and
        // email edits leave it alone.
        if (!hasSent) {
            binding.tvSend.setEnabled(!TextUtils.isEmpty(email) && email.contains("@"));
        }
    }

    private void sendVerification() {
        String emailStr = binding.edtEmail.getText().toString().trim();
        // The only format check is a non-empty address containing '@'; any text with an '@'
        // passes.
        if (TextUtils.isEmpty(emailStr) || !emailStr.contains("@")) {
            showToastDialog(getString(R.string.account_login_email_error));
            return;
        }

        // Send is disabled before the timer starts, so a second tap cannot start a second
        // countdown or request.
        binding.tvSend.setEnabled(false);
        hasSent = true;

        // Emits 0 through 299 on the main thread, the first at once and then one per second.
        // onNext shows 299 minus the tick, so the label runs from "299s" down to "0s", and
        // onComplete restores Send about 299 seconds after the tap. AutoDispose ends it at
        // ON_DESTROY. The code request is sent only after this setup, so a failure reported to
        // showGetCodeResult can cancel the timer through countdownDisposable.
        Observable.intervalRange(0L, 300L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        countdownDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long second) {
                        binding.tvSend.setText((299L - second) + "s");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        resetSendView();
                    }

                    @Override
                    public void onComplete() {
                        resetSendView();
                    }
                });

        //发送验证码
        codeVM.sendVerification(false, emailStr);
    }

    private void confirm() {
        String emailStr = binding.edtEmail.getText().toString().trim();
        // Confirm is only enabled while both fields are non-empty, so the code passed on is never
        // empty; the email still gets the same '@' check as Send.
        if (TextUtils.isEmpty(emailStr) || !emailStr.contains("@")) {
            showToastDialog(getString(R.string.account_login_email_error));
            return;
        }

        String verification = binding.edtVerification.getText().toString().trim();
        //请求验证码是否正确
        codeVM.emailCodeValid(emailStr, verification);
    }

    /**
     * EventBus calls this on the main thread. It acts only on the new-password request code: it
     * forwards the email field text, untrimmed unlike in setPassword, in a NewPwdCorrectEvent and
     * then closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishEvent event) {
        if (event.requestCode == AccountConstant.REQUEST_CODE_NEW_PASSWORD) {
            EventBus.getDefault().post(new NewPwdCorrectEvent(binding.edtEmail.getText().toString()));
            finish();
        }
    }

}
