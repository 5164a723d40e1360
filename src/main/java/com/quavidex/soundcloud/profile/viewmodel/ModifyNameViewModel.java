/*
 * Changes the user's nickname through the shared ModifyNameModel and reports the result to the UI.
 * The view model registers itself as that model's listener when built and unregisters in
 * onCleared. modifyName starts a request, and the model answers through notifyModifyName or
 * notifyErrorResult, both of which hide the loading indicator and post to modifyNameEvent, where
 * null means success and a string is the failure reason.
 */
package com.quavidex.soundcloud.profile.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.bean.UserInfo;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;
import com.quavidex.soundcloud.profile.model.ModifyNameModel;

/**
 * 更改昵称VM
 */
public class ModifyNameViewModel extends AndroidViewModel implements ModifyNameModel.IModifyNameListener {
    /**
     * UserInfo
     */
    UserUtils userUtils;
    /**
     * 显示loading动画 true/显示  false/不显示
     */
    private final SingleLiveEvent<Boolean> showLoading;
    /**
     * 昵称修改事件
     */
    private final MutableLiveData<String> modifyNameEvent;

    public ModifyNameViewModel(@NonNull Application application, UserUtils userUtils) {
        super(application);
        this.userUtils = userUtils;
        showLoading = new SingleLiveEvent<>(true);
        // Plain MutableLiveData: a null value signals success and non-null text is the error to
        // show.
        modifyNameEvent = new MutableLiveData<>();
        // Registration here pairs with removal in onCleared; without it the singleton model would
        // keep a reference to, and keep calling, a cleared view model.
        ModifyNameModel.getInstance().addListener(this);
    }

    /**
     * 修改昵称
     *
     * @param name 新昵称
     */
    public void modifyName(String name) {
        showLoading.postValue(true);
        // The outcome comes back later through the listener callbacks, not as a return value.
        ModifyNameModel.getInstance().modifyName(userUtils.getToken(), name);
    }

    /**
     * 昵称修改事件
     */
    public MutableLiveData<String> getModifyNameEvent() {
        return modifyNameEvent;
    }

    public SingleLiveEvent<Boolean> getShowLoading() {
        return showLoading;
    }

    /**
     * 更改昵称成功
     */
    @Override
    public void notifyModifyName(String name) {
        // The cached user info gets the new nickname and is written back before the success event,
        // so observers reading UserUtils see the new name.
        UserInfo userInfo = userUtils.getUserInfo();
        userInfo.setNickname(name);
        userUtils.setUserInfo(userInfo);
        modifyNameEvent.postValue(null);
        showLoading.postValue(false);
    }

    /**
     * 更改昵称失败
     *
     * @param result 失败原因
     */
    @Override
    public void notifyErrorResult(String result) {
        // A null or empty reason falls back to the network_error text, so this path always posts a
        // non-null failure message.
        modifyNameEvent.postValue(TextUtils.isEmpty(result) ? getApplication().getString(R.string.network_error) : result);
        showLoading.postValue(false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ModifyNameModel.getInstance().removeListener(this);
    }
}
