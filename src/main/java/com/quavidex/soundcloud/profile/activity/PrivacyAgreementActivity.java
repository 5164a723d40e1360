/*
 * Displays a web page in a WebView beneath a title bar, taking both the page and the title from
 * intent extras. Callers go through startActivity, which writes the extras under the keys that
 * initAllMembersData reads back. The WebView is configured before the URL is loaded. On destroy it
 * is blanked, detached and destroyed before the superclass teardown runs.
 */
package com.quavidex.soundcloud.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.databinding.ActivityPrivacyAgreementBinding;
import com.quavidex.soundcloud.main.activity.BaseActivity;

public class PrivacyAgreementActivity extends BaseActivity<ActivityPrivacyAgreementBinding> {

    /**
     * Extra keys kept private, so startActivity is the only way to supply them.
     */
    private static final String TITLE = "title";
    private static final String URL = "url";

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, PrivacyAgreementActivity.class);
        intent.putExtra(PrivacyAgreementActivity.TITLE, title);
        intent.putExtra(PrivacyAgreementActivity.URL, url);
        context.startActivity(intent);
    }

    @Override
    protected ActivityPrivacyAgreementBinding getViewBinding() {
        return ActivityPrivacyAgreementBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(PrivacyAgreementActivity.TITLE);
        String url = getIntent().getStringExtra(PrivacyAgreementActivity.URL);

        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        binding.layTitle.tvTitle.setText(title);

        // Settings are applied before loadUrl so the first load already uses them.
        initWebView();
        binding.webview.loadUrl(url);
        binding.layTitle.btnLeft.setOnClickListener(view -> finish());
    }

    private void initWebView(){
        WebSettings webSettings = binding.webview.getSettings();
        // The wide viewport together with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        // Returning true consumes long presses, so the WebView's default long-press handling does
        // not run.
        binding.webview.setOnLongClickListener(view -> true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onDestroy() {
        if (binding.webview != null) {
            // The page is emptied and the WebView is removed from its parent before destroy,
            // because a WebView should be detached from the view hierarchy before it is destroyed.
            binding.webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webview.clearHistory();
            ((ViewGroup) binding.webview.getParent()).removeView(binding.webview);
            binding.webview.destroy();
        }
        super.onDestroy();
    }
}
