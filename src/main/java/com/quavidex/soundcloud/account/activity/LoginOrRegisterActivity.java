/*
 * Shows two buttons that open LoginActivity or SignUpActivity, with this screen staying beneath
 * them on the back stack. Hilt_LoginOrRegisterActivity injects userUtils before the parent's
 * onCreate runs, so the field is set by the time this screen reads the stored user.
 */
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
        // Re-reads the stored user, so a user cleared by log-out or delete no longer leaves its token cached.
        userUtils.getUserInfo();
        // finish is never called here, so pressing back on either opened screen returns to this
        // one.
        binding.tvLogin.setOnClickListener(view -> startActivity(new Intent(this, LoginActivity.class)));
        binding.tvSignUp.setOnClickListener(view -> startActivity(new Intent(this, SignUpActivity.class)));
    }
}
