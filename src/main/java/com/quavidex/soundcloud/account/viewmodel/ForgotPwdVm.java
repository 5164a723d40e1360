/*
 * Runs the verification-code countdown for the forgot-password screen. verificationSend marks the
 * code as sent and starts a timer that writes the remaining seconds into countDownTime and turns
 * countDownState off at zero. A new send restarts the timer, and onCleared stops it when the
 * ViewModel is cleared. verificationCheck only raises verificationCheckState.
 */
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
     * Length of the countdown in seconds; it is also the number of ticks emitted and the value of
     * the last tick.
     */
    private int countDownSeconds = 300;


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
        // intervalRange(1, 300, 0, 1, SECONDS) emits 1 at once and then 2 to 300 a second apart,
        // so countDownTime goes 299, 298 and so on down to 0 over about 299 seconds.
        countdownDisposable = Flowable.intervalRange(1, countDownSeconds, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    Log.e("wch", "aLong: " + tick);
                    countDownTime.postValue((int) (countDownSeconds - tick));
                    // The last value equals countDownSeconds, which makes the remaining time 0. At
                    // that point the countdown state is turned off.
                    if (tick == countDownSeconds) {
                        countDownState.postValue(false);
                    }
                });
    }

    /**
     * Posts true to verificationCheckState, which the UI reads through its getter.
     */
    public void verificationCheck() {
        verificationCheckState.postValue(true);
    }

    /**
     * Stops the running countdown if one was ever started; disposing a subscription that has
     * already finished has no effect.
     */
    private void cancelCountDown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }
}
