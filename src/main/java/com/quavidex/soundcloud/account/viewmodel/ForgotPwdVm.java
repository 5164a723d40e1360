package com.quavidex.soundcloud.account.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForgotPwdVm extends ViewModel {

    private Disposable countdownDisposable;
    MutableLiveData<Boolean> verificationSendState = new MutableLiveData<>();
    MutableLiveData<Boolean> verificationCheckState = new MutableLiveData<>();
    MutableLiveData<Integer> countDownTime = new MutableLiveData<>();
    MutableLiveData<Boolean> countDownState = new MutableLiveData<>();
    /**
     * Countdown length in seconds, one tick per second.
     */
    private int countDownTimes = 300;


    /**
     * Disposing here stops the countdown from posting after the ViewModel is gone.
     */
    @Override
    protected void onCleared() {
        cancelCountDown();
        super.onCleared();
    }

    public MutableLiveData<Boolean> getVerificationSendState() {
        return verificationSendState;
    }

    public MutableLiveData<Boolean> getVerificationCheckState() {
        return verificationCheckState;
    }

    public MutableLiveData<Integer> getCountDownTime() {
        return countDownTime;
    }

    public MutableLiveData<Boolean> getCountDownState() {
        return countDownState;
    }

    public void verificationSend() {
        // A countdown still running from an earlier send is stopped first.
        cancelCountDown();
        verificationSendState.postValue(true);

        countDownState.postValue(true);
        // intervalRange(1, 300, 0, 1s) emits 1 through 300, the first at once. So countDownTime
        // shows 299, 298, and so on down to 0.
        countdownDisposable = Flowable.intervalRange(1, countDownTimes, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    Log.e("wch", "aLong: " + aLong);
                    countDownTime.postValue((int) (countDownTimes - aLong));
                    // The last value equals countDownTimes, which makes the remaining time 0. At
                    // that point the countdown state is turned off.
                    if (aLong == countDownTimes) {
                        countDownState.postValue(false);
                    }
                });
    }

    public void verificationCheck() {
        verificationCheckState.postValue(true);
    }

    private void cancelCountDown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }
}
