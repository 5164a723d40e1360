/*
 * Sends a user's problem report (title and content) with the stored token and reports the outcome
 * to the UI through two single-shot events. The request runs on the IO scheduler and its results
 * arrive on the main thread. feedbackResult carries an empty string on success or a message on
 * failure, and showLoading brackets the request with true and then false.
 */
package com.quavidex.soundcloud.profile.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.bean.ThirdPartyBaseBean;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;
import com.quavidex.soundcloud.http.HttpCode;
import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.callback.CustomObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackVM extends AndroidViewModel {
    /**
     * 反馈结果
     */
    private final SingleLiveEvent<String> feedbackResult;
    /**
     * 显示loading动画 true/显示  false/不显示
     */
    private final SingleLiveEvent<Boolean> showLoading;
    /**
     * 参数UserInfo
     */
    UserUtils userUtils;

    private final Application application;

    public FeedbackVM(@NonNull Application application, UserUtils userUtils) {
        super(application);
        feedbackResult = new SingleLiveEvent<>(true);
        showLoading = new SingleLiveEvent<>(true);
        this.application = application;
        this.userUtils = userUtils;
    }

    /**
     * 问题反馈
     *
     * @param content 问题描述
     */
    public void problemFeedback(String title, String content) {
        // The loading indicator is raised before subscribing and lowered in onCustomComplete on
        // both the error and the success path.
        showLoading.postValue(true);
        HttpReqManager.getInstance().problemFeedback(userUtils.getToken(), title, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<ThirdPartyBaseBean>() {
                    @Override
                    public void onCustomNext(ThirdPartyBaseBean feedbackBean) {
                        // A reply with a non-success code still arrives here, and its msg becomes
                        // the failure text.
                        if (feedbackBean.getCode() == HttpCode.SUCCESS) {
                            feedbackResult.postValue("");
                        } else {
                            feedbackResult.postValue(feedbackBean.getMsg());
                        }
                    }

                    @Override
                    public void onCustomComplete(boolean hasError, Throwable e) {
                        // When hasError is set the localized network_error text is posted;
                        // showLoading is reset afterwards whether or not there was an error.
                        if (hasError) {
                            feedbackResult.postValue(application.getString(R.string.network_error));
                        }
                        showLoading.postValue(false);
                    }
                });
    }

    /**
     * 问题反馈
     */
    public SingleLiveEvent<String> getFeedbackResult() {
        return feedbackResult;
    }

    public SingleLiveEvent<Boolean> getShowLoading() {
        return showLoading;
    }


}
