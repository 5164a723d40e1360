/*
 * Shows the About screen: a version label, rows that open the user agreement and privacy policy in
 * PrivacyAgreementActivity, and a version row that offers an update. Tapping the version row reads
 * the update record held by AppUpdateManager. When a record exists, it shows AppUpdateDialog,
 * whose confirm button opens the record's file URL in a browser.
 */
package com.quavidex.soundcloud.profile.activity;

import android.os.Bundle;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityAboutBinding;
import com.quavidex.soundcloud.main.activity.BaseActivity;
import com.quavidex.soundcloud.main.bean.QuaviDexUpdateApkMessage;
import com.quavidex.soundcloud.main.dialog.AppUpdateDialog;
import com.quavidex.soundcloud.main.utils.AppUpdateManager;
import com.quavidex.soundcloud.main.utils.AppUtils;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    protected ActivityAboutBinding getViewBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initUI();
        initData();
        initListener();
    }

    private void initData() {
        // Prefixes the version text, so a version of 1.2.0 shows as "V 1.2.0".
        binding.tvVersion.setText("V " + AppUtils.getVersion());
    }

    private void initListener() {
        binding.layTitle.btnLeft.setOnClickListener(view -> this.finish());
        // Each row passes a title string resource and a URL string resource to
        // PrivacyAgreementActivity.
        binding.rlUserAgreement.setOnClickListener(view ->
                PrivacyAgreementActivity.startActivity(this, getString(R.string.user_agreement), getString(R.string.url_user)));
        binding.rlPrivacyPolicy.setOnClickListener(view ->
                PrivacyAgreementActivity.startActivity(this, getString(R.string.privacy_policy), getString(R.string.url_privacy)));
        binding.rlVersion.setOnClickListener(view -> showVersionView());
    }

    private void showVersionView() {
        QuaviDexUpdateApkMessage.UpdatesBean updateBean = AppUpdateManager.getInstance().getUpdateBean();
        // With no update record, tapping the row does nothing: no dialog and no message.
        if (null == updateBean) {
            return;
        }
        AppUpdateDialog appUpdateDialog = new AppUpdateDialog();
        appUpdateDialog.setCanceledOnTouchOutside(true);
        appUpdateDialog.setOnClickListener(view -> {
            if (view.getId() == R.id.tv_confirm) {
                // The manager is checked again at click time, but the URL opened comes from the
                // record captured when the dialog was built.
                if (null == AppUpdateManager.getInstance().getUpdateBean()) {
                    return;
                }
                AppUtils.openUrlWithBrowser(this, updateBean.getFile());
            }
        });
        appUpdateDialog.showDialog(getSupportFragmentManager());
    }

    private void initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        binding.layTitle.tvTitle.setText(R.string.about_us);
    }
}
