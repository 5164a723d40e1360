package com.quavidex.soundcloud.account.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.databinding.AcountActivityLoginOrRegisterBinding;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Landing screen of the signed-out state (log-out, deleted account, expired token): log in or
 * sign up.
 */
@AndroidEntryPoint
public class LoginOrRegisterActivity extends Hilt_LoginOrRegisterActivity {

    @Inject
    UserUtils userUtils;

    @Override
    protected AcountActivityLoginOrRegisterBinding getViewBinding() {
        return AcountActivityLoginOrRegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // An expired token also lands here, so the stored user no longer counts as logged in.
        userUtils.clearUserInfo();
        binding.tvLogin.setOnClickListener(view -> startActivity(new Intent(this, LoginActivity.class)));
        binding.tvSignUp.setOnClickListener(view -> startActivity(new Intent(this, SignUpActivity.class)));
    }
}
