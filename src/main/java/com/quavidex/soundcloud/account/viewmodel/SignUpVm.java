/*
 * Runs the account network calls and reports each outcome through single-delivery LiveData events.
 * Login, register and the logged-in password change share one login observer, which saves the
 * returned token and nickname into UserUtils. Account deletion and the logged-out password change
 * use their own observers. Each operation first posts showLoading true and relies on its observer
 * to post false at the end. Result events carry an empty string for success and a message for
 * failure, and every event is set with postValue, so callbacks may run off the main thread.
 */
package com.quavidex.soundcloud.account.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.bean.DeleteAccountBean;
import com.quavidex.soundcloud.account.bean.LoginBean;
import com.quavidex.soundcloud.account.bean.ThirdPartyBaseBean;
import com.quavidex.soundcloud.account.bean.UserInfo;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;
import com.quavidex.soundcloud.http.HttpCode;
import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.callback.CustomObserver;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TimeZone;

/**
 * Built with the Application, used to resolve the network_error string, and a UserUtils that
 * stores or clears the saved session.
 */
public class SignUpVm extends AndroidViewModel {
    /**
     * Gets an empty string once the register call succeeds, otherwise the server message; it is
     * posted on the io thread before the follow-up login starts.
     */
    private final SingleLiveEvent<String> registerState = new SingleLiveEvent<>(true);

    private final SingleLiveEvent<String> getCode = new SingleLiveEvent<>(true);

    private final SingleLiveEvent<Boolean> showLoading = new SingleLiveEvent<>(true);

    private final SingleLiveEvent<String> codeValid = new SingleLiveEvent<>(true);

    /**
     * Outcome of the final login step for login, register and changePassword: empty on success,
     * the server message on a failed code, or network_error when the stream errors.
     */
    private final SingleLiveEvent<String> signUpResult = new SingleLiveEvent<>(true);

    /**
     * Both change-password methods post here: empty on success, otherwise a message.
     */
    private final SingleLiveEvent<String> changePwdResult = new SingleLiveEvent<>(true);

    /**
     * Empty after the account is deleted and local user info cleared, otherwise the server message
     * or network_error.
     */
    private final SingleLiveEvent<String> deleteAccountResult = new SingleLiveEvent<>(true);

    private final Application application;
    UserUtils userUtils;

    public SignUpVm(Application application, UserUtils userUtils) {
        super(application);
        this.application = application;
        this.userUtils = userUtils;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    private String codeId = "";
    private LoginBean loginBean;

    /**
     *
     * @param email email
     * @param pwd password
     */
    public void login(String email, String pwd) {
        // 1.获取token
        showLoading.postValue(true);
        // Subscribes on io and observes on the main thread, so the shared login observer's
        // callbacks run on the main thread.
        HttpReqManager.getInstance().login(email, pwd)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoginObserver(email, pwd));
    }

    /**
     *
     * @param email email
     * @param nickname nickname
     * @param pwd password
     */
    public void register(String email, String nickname, String pwd, String codeId) {
        // 1.先注册
        // 2.再获取token
        showLoading.postValue(true);
        // Register and login are chained in one stream. flatMap runs on io, checks the register
        // response and only then issues the login request, so a failed registration never tries to
        // log in. The same pwd fills both password arguments, and the device's GMT offset string
        // is sent with the request.
        HttpReqManager.getInstance().register(email, pwd, pwd, getCurrentTimeZone(), codeId, nickname)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .<LoginBean>flatMap(bean -> {
                    // On a failed code the message goes to registerState, and the returned source
                    // only completes. The login observer then receives no item, so signUpResult is
                    // not posted, and loading is hidden on completion.
                    if (bean.getCode() != HttpCode.SUCCESS) {
                        registerState.postValue(bean.getMsg());
                        return Observer::onComplete;
                    }
                    // The empty string marks register success before the login request starts.
                    registerState.postValue("");
                    return HttpReqManager.getInstance().login(email, pwd);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoginObserver(email, pwd));
    }

    /**
     * 删除账户
     */
    public void deleteAccount() {
        // No observeOn is applied, so these callbacks run on the io thread; postValue hands each
        // value to the main thread.
        showLoading.postValue(true);

        HttpReqManager.getInstance().deleteAccount(userUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteAccountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeleteAccountBean deleteAccountBean) {
                        if (deleteAccountBean.getCode() == HttpCode.SUCCESS) {
                            // On success the stored session is cleared first, and the empty string
                            // then signals success.
                            userUtils.clearUserInfo();
                            deleteAccountResult.postValue("");
                        } else {
                            deleteAccountResult.postValue(deleteAccountBean.getMsg());
                        }
                        // Loading is hidden here and in onError rather than in onComplete, so both
                        // response codes turn it off.
                        showLoading.postValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        deleteAccountResult.postValue(application.getString(R.string.network_error));
                        showLoading.postValue(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     *
     * @param email email
     * @param pwd password
     * @return observer
     */
    private Observer<LoginBean> getLoginObserver(String email, String pwd) {
        // A new observer is made per request, capturing email for the stored UserInfo. Loading is
        // hidden in onComplete or onError, never in onNext.
        return new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LoginBean bean) {
                // On success the empty result is posted, then a UserInfo is built from the email
                // and the response token and stored. Its nickname is null when the response has no
                // data object.
                if (bean.getCode() == HttpCode.SUCCESS) {
                    signUpResult.postValue("");
                    UserInfo userInfo = new UserInfo(email, "", bean.getToken());
                    userInfo.setNickname(bean.getData() == null ? null : bean.getData().getNickName());
                    userUtils.setUserInfo(userInfo);
                } else {
                    signUpResult.postValue(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                signUpResult.postValue(application.getString(R.string.network_error));
                showLoading.postValue(false);
            }

            @Override
            public void onComplete() {
                showLoading.postValue(false);
            }
        };
    }

    /**
     *
     * @param email email
     * @param pwd password
     * @param codeId email verification code ID
     */
    public void changePassword(String email, String pwd, String codeId) {
        showLoading.postValue(true);
        // Same chain shape as register: after a successful change the new password is used to log
        // in again. The login outcome lands in signUpResult, and changePwdResult carries the
        // change outcome.
        HttpReqManager.getInstance().changePassword(email, pwd, codeId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .<LoginBean>flatMap(bean -> {
                    // A failed change posts its message and completes without logging in, so the
                    // only other effect is that loading is hidden.
                    if (bean.getCode() != HttpCode.SUCCESS) {
                        changePwdResult.postValue(bean.getMsg());
                        return Observer::onComplete;
                    }
                    changePwdResult.postValue("");
                    return HttpReqManager.getInstance().login(email, pwd);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoginObserver(email, pwd));
    }


    /**
     * 不登录也能修改密码
     *
     * @param email email
     * @param pwd password
     * @param codeId email verification code ID
     */
    public void changePasswordWithoutLogin(String email, String pwd, String codeId) {
        showLoading.postValue(true);
        // Unlike changePassword, no login follows and no observeOn is applied; results reach the
        // UI only through postValue.
        HttpReqManager.getInstance().changePassword(email, pwd, codeId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<ThirdPartyBaseBean>() {
                    @Override
                    public void onCustomNext(ThirdPartyBaseBean baseBean) {
                        if (baseBean.getCode() != HttpCode.SUCCESS) {
                            String msg = baseBean.getMsg();
                            // An empty server message falls back to network_error, so the empty
                            // string stays reserved for success.
                            if (TextUtils.isEmpty(msg)) {
                                msg = application.getString(R.string.network_error);
                            }
                            changePwdResult.postValue(msg);
                        } else {
                            changePwdResult.postValue("");
                        }
                    }

                    @Override
                    public void onCustomComplete(boolean hasError, Throwable e) {
                        // A network error posts network_error; loading is hidden either way.
                        if (hasError) {
                            changePwdResult.postValue(application.getString(R.string.network_error));
                        }
                        showLoading.postValue(false);
                    }
                });
    }


    /**
     * @return current GMT Offset
     */
    private String getCurrentTimeZone() {
        // getRawOffset leaves out daylight saving, so during DST the string shows the standard
        // offset.
        int rawOffset = TimeZone.getDefault().getRawOffset(); // 偏移毫秒数
        return createGmtOffsetString(true, true, rawOffset);
    }


    private String createGmtOffsetString(final boolean includeGmt, final boolean includeMinuteSeparator, final int offsetMillis) {
        // Integer division drops any part below a minute, and the sign is split off so that hours
        // and minutes are formatted from the absolute value. Example: 19800000 ms gives 330
        // minutes, which is 5 hours and 30 minutes, built as GMT+05:30; -18000000 ms gives
        // GMT-05:00.
        final int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        int minutes, hours;
        if (offsetMinutes < 0) {
            sign = '-';
            minutes = -offsetMinutes;
        } else {
            minutes = offsetMinutes;
        }
        // Capacity 9 fits the longest form built with two-digit hours, GMT+hh:mm.
        final StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, hours = (minutes / 60));
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, minutes - hours * 60);
        return builder.toString();
    }

    /**
     * Left-pads value with zeros up to count digits, so 5 with count 2 becomes 05. A value with
     * count or more digits is appended unchanged.
     */
    private void appendNumber(final StringBuilder builder, final int count, final int value) {
        final String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    /**
     * Typed as MutableLiveData, while the other getters return SingleLiveEvent.
     */
    public MutableLiveData<String> getRegisterState() {
        return registerState;
    }

    public SingleLiveEvent<String> getGetCode() {
        return getCode;
    }

    public SingleLiveEvent<Boolean> getShowLoading() {
        return showLoading;
    }

    public SingleLiveEvent<String> getCodeValid() {
        return codeValid;
    }

    public SingleLiveEvent<String> getSignUpResult() {
        return signUpResult;
    }

    public SingleLiveEvent<String> getChangePwdResult() {
        return changePwdResult;
    }

    public SingleLiveEvent<String> getDeleteAccountResult() {
        return deleteAccountResult;
    }


}
