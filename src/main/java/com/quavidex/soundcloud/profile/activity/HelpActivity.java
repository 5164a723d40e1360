/*
 * Displays a help PDF from the app's assets under a title passed in through the intent. The asset
 * is chosen by the model held in SppDeviceInfo. The model bytes are turned into a string and
 * checked for marker substrings to pick the file.
 */
package com.quavidex.soundcloud.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityHelpBinding;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.main.activity.BaseActivity;

public class HelpActivity extends BaseActivity<ActivityHelpBinding> {
    private static final String TITLE = "title";

    /**
     * The caller's title travels as the "title" extra and is shown in the header.
     */
    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected ActivityHelpBinding getViewBinding() {
        return ActivityHelpBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(TITLE);
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        binding.layTitle.tvTitle.setText(title);
        initWebView();
        binding.layTitle.btnLeft.setOnClickListener(view -> finish());
    }

    private void initWebView() {
        binding.layTitle.btnLeft.setOnClickListener(view -> finish());
        binding.pbLoading.setVisibility(View.GONE);
        byte[] currentDeviceModel = SppDeviceInfo.getInstance().getModel();
        // Decodes the model bytes with the platform default charset before the substring checks.
        String currentDevice = new String(currentDeviceModel);
        String pdfAssetsName = "help.pdf";
        // PQYX is tested first, so it wins even if SE8 also appears; any other model falls back to
        // help_se.pdf.
        if (currentDevice.contains("PQYX")) {
            pdfAssetsName = "help.pdf";
        } else {
            if (currentDevice.contains("SE8")) {
                pdfAssetsName = "help_se8.pdf";
            } else {
                pdfAssetsName = "help_se.pdf";
            }
        }

        binding.webview.fromAsset(pdfAssetsName).swipeHorizontal(false).defaultPage(0).load();
    }
}
