/*
 * Drives the email-code account flows: asking for a verification code, checking the code the user
 * types, logging in and deleting the account. Each public action starts a request through
 * HttpReqManager and reports back through one-shot LiveData events that the UI reads through the
 * getters; login, emailCodeValid and deleteAccount also toggle showLoading around the call. State
 * is shared between calls: sendVerification stores the code id that emailCodeValid later sends, so
 * a code must be requested before it can be checked. On login success the user info in UserUtils
 * is set, and on confirmed account deletion it is cleared.
 */
package com.quavidex.soundcloud.account.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.bean.DeleteAccountBean;
import com.quavidex.soundcloud.account.bean.EmailCodeBean;
import com.quavidex.soundcloud.account.bean.LoginBean;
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

public class CodeVM extends AndroidViewModel {

    /**
     * Null means the code request went ahead; a string is either an error or a note that the email
     * is, or is not, already registered.
     */
    private final SingleLiveEvent<String> getCode = new SingleLiveEvent<>(true);
    private final SingleLiveEvent<Boolean> showLoading = new SingleLiveEvent<>(true);
    /**
     * Null on a successful code check and a message otherwise; validId then carries the id from
     * the successful response.
     */
    private final SingleLiveEvent<String> codeValidResult = new SingleLiveEvent<>(true);
    private final SingleLiveEvent<String> validId = new SingleLiveEvent<>(true);
    /**
     * Empty string on login success; otherwise the server message or network_error.
     */
    private final SingleLiveEvent<String> signUpResult = new SingleLiveEvent<>(true);
    private final SingleLiveEvent<String> changePwdResult = new SingleLiveEvent<>(true);
    private final SingleLiveEvent<String> deleteAccountResult = new SingleLiveEvent<>(true);

    private final Application application;
    UserUtils userUtils;

    private LoginBean loginBean;

    /**
     * Id of the last requested code. sendVerification resets it to empty before asking and fills
     * it only on a successful reply, so a check made before that sends an empty id.
     */
    private String codeId = "";

    public CodeVM(@NonNull Application application, UserUtils userUtils) {
        super(application);
        this.application = application;
        this.userUtils = userUtils;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Results are observed on the main thread; showLoading is cleared by getLoginObserver in
     * onComplete or onError, not here.
     */
    public void login(String userName, String pwd) {
        showLoading.postValue(true);
        HttpReqManager.getInstance().login(userName, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLoginObserver(userName, pwd));
    }


    /**
     * Sends the codeId stored by sendVerification. On success codeValidResult is posted null
     * first, then validId gets the id from the response.
     */
    public void emailCodeValid(String email, String emailCode) {
        showLoading.postValue(true);
        HttpReqManager.getInstance().emailCodeValid(email, emailCode, codeId)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<EmailCodeBean>() {
                    @Override
                    public void onCustomNext(EmailCodeBean emailCodeBean) {
                        if (emailCodeBean.getCode() == HttpCode.SUCCESS) {
                            codeValidResult.postValue(null);
                            validId.postValue(emailCodeBean.getData());
                        } else {
                            String errorMsg = emailCodeBean.getMsg();
                            if (TextUtils.isEmpty(errorMsg))
                                errorMsg = application.getString(R.string.network_error);
                            codeValidResult.postValue(errorMsg);
                        }
                        // showLoading is cleared here and again in onCustomComplete; posting false
                        // twice leaves it false.
                        showLoading.postValue(false);
                    }

                    @Override
                    public void onCustomComplete(boolean isError, Throwable throwable) {
                        if (isError)
                            codeValidResult.postValue(application.getString(R.string.network_error));
                        showLoading.postValue(false);
                    }
                });
    }

    public void deleteAccount() {
        showLoading.postValue(true);
        // Sends the stored token. Callbacks run on the io scheduler, which is why every result
        // goes out through postValue.
        HttpReqManager.getInstance().deleteAccount(userUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteAccountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteAccountBean deleteAccountBean) {
                        if (deleteAccountBean.getCode() == HttpCode.SUCCESS) {
                            // Stored user info is cleared only when the server confirms deletion;
                            // on any other code it is kept and the server message is posted
                            // instead.
                            userUtils.clearUserInfo();
                            deleteAccountResult.postValue("");
                        } else deleteAccountResult.postValue(deleteAccountBean.getMsg());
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
     * Builds the login callbacks. A success posts an empty signUpResult and any other code posts
     * the server message; showLoading is cleared in onComplete on a normal end and in onError on
     * failure.
     */
    private Observer<LoginBean> getLoginObserver(String userName, String pwd) {
        return new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginBean bean) {
                if (bean.getCode() == HttpCode.SUCCESS) {
                    ///登陆成功
                    signUpResult.postValue("");
                    // Only the entered userName and the returned token are saved; the second field
                    // is left empty and pwd is not stored.
                    UserInfo userInfo = new UserInfo(userName, "", bean.getToken());
                    userUtils.setUserInfo(userInfo);
                } else signUpResult.postValue(bean.getMsg());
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
     * First asks whether the email is already registered, then requests a sign-up code or a modify
     * code. isSignUp sets the rule: sign-up needs an unregistered email and the other path needs a
     * registered one. Example: isSignUp true with isData() true posts mailbox_registered and
     * stops; isSignUp false with isData() true posts null to getCode and requests a modify code.
     */
    public void sendVerification(boolean isSignUp, String email) {
        codeId = "";
        HttpReqManager.getInstance().userEmailExist(email)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .<EmailCodeBean>flatMap(emailExistBean -> {
                    if (emailExistBean.getCode() != HttpCode.SUCCESS) {
                        getCode.postValue(emailExistBean.getMsg());
                        // Observer::onComplete acts as an inner source that only completes, so the
                        // chain ends without emitting and onCustomNext is not called.
                        return Observer::onComplete;
                    } else if (emailExistBean.isData() == isSignUp) {
                        getCode.postValue(application.getString(isSignUp ? R.string.mailbox_registered : R.string.mailbox_not_register));
                        return Observer::onComplete;
                    } else {
                        // Null tells the UI the request went ahead; the code id itself arrives
                        // later in onCustomNext.
                        getCode.postValue(null);
                        if (isSignUp)
                            return HttpReqManager.getInstance().getRegisterEmailCode(email);
                        else
                            return HttpReqManager.getInstance().getModifyEmailCode(email);
                    }
                }).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<EmailCodeBean>() {
                    @Override
                    public void onCustomNext(EmailCodeBean emailCodeBean) {
                        // A reply that is not SUCCESS leaves codeId empty and posts nothing here.
                        if (emailCodeBean.getCode() == HttpCode.SUCCESS)
                            codeId = emailCodeBean.getData();
                    }

                    @Override
                    public void onCustomComplete(boolean isError, Throwable throwable) {
                        if (isError)
                            getCode.postValue(application.getString(R.string.network_error));
                    }
                });
    }

    public SingleLiveEvent<String> getGetCode() {
        return getCode;
    }

    public SingleLiveEvent<Boolean> getShowLoading() {
        return showLoading;
    }

    public SingleLiveEvent<String> getCodeValidResult() {
        return codeValidResult;
    }

    public SingleLiveEvent<String> getValidId() {
        return validId;
    }

    public SingleLiveEvent<String> getChangePwdResult() {
        return changePwdResult;
    }

    public SingleLiveEvent<String> getDeleteAccountResult() {
        return deleteAccountResult;
    }

}
