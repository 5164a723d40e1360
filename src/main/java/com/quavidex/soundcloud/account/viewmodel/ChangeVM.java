/*
 * Runs the password change for a user who is not logged in and reports the outcome to the UI
 * through two one-shot LiveData events. changePasswordWithoutLogin sets showLoading to true, sends
 * the request through HttpReqManager on the io scheduler, and posts either an error message or an
 * empty string to changePwdResult. The loading flag is turned off when the stream ends, and the UI
 * reads both events through the getters.
 */
package com.quavidex.soundcloud.account.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.bean.ThirdPartyBaseBean;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;
import com.quavidex.soundcloud.http.HttpCode;
import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.callback.CustomObserver;

import io.reactivex.schedulers.Schedulers;

public class ChangeVM extends AndroidViewModel {

    private final SingleLiveEvent<Boolean> showLoading = new SingleLiveEvent<>(true);
    /**
     * An empty string means the password was changed; any non-empty value is a message to show.
     * Results are delivered with postValue from the io thread, so observers receive them on the
     * main thread.
     */
    private final SingleLiveEvent<String> changePwdResult = new SingleLiveEvent<>(true);
    private final Application application;

    public ChangeVM(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    public void changePasswordWithoutLogin(String email, String pwd, String validId) {
        showLoading.postValue(true);
        HttpReqManager.getInstance().changePassword(email, pwd, validId)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new CustomObserver<ThirdPartyBaseBean>() {
                    @Override
                    public void onCustomNext(ThirdPartyBaseBean changePwdBean) {
                        if (changePwdBean.getCode() != HttpCode.SUCCESS) {
                            String errorMsg = changePwdBean.getMsg();
                            // A failed response with no message falls back to network_error, so a
                            // failure is never reported as the empty success string.
                            if (TextUtils.isEmpty(errorMsg))
                                errorMsg = application.getString(R.string.network_error);
                            changePwdResult.postValue(errorMsg);
                        } else {
                            changePwdResult.postValue("");
                        }
                    }

                    @Override
                    public void onCustomComplete(boolean isError, Throwable throwable) {
                        // Runs on both success and error, so the loading indicator is always
                        // cleared; a network error posts network_error.
                        if (isError) {
                            changePwdResult.postValue(application.getString(R.string.network_error));
                        }
                        showLoading.postValue(false);
                    }
                });
    }

    public SingleLiveEvent<Boolean> getShowLoading() {
        return showLoading;
    }

    public SingleLiveEvent<String> getChangePwdResult() {
        return changePwdResult;
    }

}
