/*
 * Holds the new-password check state for the UI: newPwdCheck posts true to newPwdCheckState, which
 * observers read through its getter.
 */
package com.quavidex.soundcloud.account.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NewPwdVm extends ViewModel {

    MutableLiveData<Boolean> newPwdCheckState = new MutableLiveData<>();

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public MutableLiveData<Boolean> getNewPwdCheckState() {
        return newPwdCheckState;
    }

    public void newPwdCheck(String pwd) {
        newPwdCheckState.postValue(true);
    }
}
