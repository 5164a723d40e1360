/*
 * Shows the disconnect screen. The confirm button and the back key both call finish, and finish is
 * overridden to open MainActivity after closing this one, so each of these exits lands on the main
 * screen.
 */
package com.quavidex.soundcloud.device.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quavidex.soundcloud.databinding.ActivityDisconnectBinding;
import com.quavidex.soundcloud.main.activity.BaseActivity;
import com.quavidex.soundcloud.main.activity.MainActivity;

public class DisconnectActivity extends BaseActivity<ActivityDisconnectBinding> {
    @Override
    protected ActivityDisconnectBinding getViewBinding() {
        return ActivityDisconnectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initListener();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void initListener() {
        // Routed through the overridden finish, so confirming also starts MainActivity.
        binding.tvConfirm.setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        // Finishes first and then starts MainActivity, so this screen does not stay behind the
        // main screen.
        super.finish();
        startActivity(new Intent(this, MainActivity.class));
    }
}
