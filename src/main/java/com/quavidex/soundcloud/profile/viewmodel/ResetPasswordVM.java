/*
 * Sends a password reset for the signed-in user and reports the outcome through two one-shot
 * events that a screen observes. resetPassword raises the loading flag and calls the reset
 * endpoint with the stored token. A server response posts an empty string on success or the
 * server's message otherwise. Completion posts a localized network-error text when isError is set,
 * then clears the loading flag. Values are set with postValue because the callbacks run on the io
 * scheduler.
 */
package com.quavidex.soundcloud.profile.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.bean.ThirdPartyBaseBean;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;
import com.quavidex.soundcloud.http.HttpCode;
import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.callback.CustomObserver;

import io.reactivex.schedulers.Schedulers;

public class ResetPasswordVM extends AndroidViewModel {
    /**
     * Carries true while a reset request is in flight and false once the completion callback runs.
     */
    private final SingleLiveEvent<Boolean> showLoading = new SingleLiveEvent<>(true);
    /**
     * An empty string means success; any other text is a message to show the user.
     */
    private final SingleLiveEvent<String> resetPwdResult = new SingleLiveEvent<>(true);

    UserUtils userUtils;
    private final Application application;

    public ResetPasswordVM(Application application, UserUtils userUtils) {
        super(application);
        this.application = application;
        this.userUtils = userUtils;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }


    public void resetPassword(String newPwd) {
        showLoading.postValue(true);
        // The same value is sent for both password arguments of the request.
        HttpReqManager.getInstance().resetPassword(userUtils.getToken(), newPwd, newPwd)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<ThirdPartyBaseBean>() {
                    @Override
                    public void onCustomNext(ThirdPartyBaseBean resetBean) {
                        // A response with a non-success code is still a normal result here, so its
                        // server message is forwarded instead of the network-error text.
                        if (resetBean.getCode() == HttpCode.SUCCESS) {
                            resetPwdResult.postValue("");
                        } else {
                            resetPwdResult.postValue(resetBean.getMsg());
                        }
                    }

                    @Override
                    public void onCustomComplete(boolean isError, Throwable e) {
                        if (isError) {
                            // On error a localized network-error string is posted instead of any
                            // server message.
                            resetPwdResult.postValue(application.getString(R.string.network_error));
                        }
                        // Runs whether or not isError is set, so loading is cleared on both paths
                        // this callback sees.
                        showLoading.postValue(false);
                    }
                });
    }

    public SingleLiveEvent<Boolean> getShowLoading() {
        return showLoading;
    }

    public SingleLiveEvent<String> getResetPwdResult() {
        return resetPwdResult;
    }
}
