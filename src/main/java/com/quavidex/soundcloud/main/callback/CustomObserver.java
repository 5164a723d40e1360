/*
 * Wraps an RxJava Observer so that each item is checked for an unauthorized response code before
 * reaching the subclass. Both ways of ending, error or normal, go through one callback:
 * onCustomComplete gets true and the throwable on error, or false and null on completion.
 */
package com.quavidex.soundcloud.main.callback;

import android.content.Intent;

import com.quavidex.soundcloud.SoundApp;
import com.quavidex.soundcloud.account.activity.LoginOrRegisterActivity;
import com.quavidex.soundcloud.account.bean.ThirdPartyBaseBean;
import com.quavidex.soundcloud.http.HttpCode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CustomObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        if (t instanceof ThirdPartyBaseBean) {
            ThirdPartyBaseBean base = (ThirdPartyBaseBean) t;
            if (base.getCode() == HttpCode.ERROR_UNAUTHORIZED) {
                // 跳转到登录界面
                Intent intent = new Intent(SoundApp.getInstance().getApplicationContext(), LoginOrRegisterActivity.class);
                // NEW_TASK is needed because the start uses the application context; CLEAR_TASK
                // drops the current screens behind login.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SoundApp.getInstance().getApplicationContext().startActivity(intent);
            }
        }
        // Runs even after the login redirect, so subclasses still get the unauthorized item.
        onCustomNext(t);
    }

    @Override
    public void onError(Throwable e) {
        onCustomComplete(true, e);
    }

    @Override
    public void onComplete() {
        onCustomComplete(false, null);
    }

    public abstract void onCustomNext(T t);

    public abstract void onCustomComplete(boolean isError, Throwable throwable);


}
