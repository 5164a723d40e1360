/*
 * Collects free-text feedback and submits it through FeedbackVM. While the field is empty, the
 * send button stays disabled at half opacity, and a click also rejects trimmed text under 12
 * characters. FeedbackVM answers through two LiveData streams. A loading flag opens or closes a
 * single LoadingDialog. A result string is treated as success when empty, and the screen then
 * closes after its toast.
 */
package com.quavidex.soundcloud.profile.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProvider;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.widget.EmojiExcludeFilter;
import com.quavidex.soundcloud.databinding.ActivityFillFeedbackBinding;
import com.quavidex.soundcloud.main.activity.BaseActivity;
import com.quavidex.soundcloud.main.dialog.LoadingDialog;
import com.quavidex.soundcloud.profile.viewmodel.FeedbackVM;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class FillFeedbackActivity extends Hilt_FillFeedbackActivity {

    private FeedbackVM feedbackVM;
    /**
     * Holds the open loading dialog, or null, so repeated true flags open only one dialog.
     */
    private LoadingDialog dialog;

    @Override
    protected ActivityFillFeedbackBinding getViewBinding() {
        return ActivityFillFeedbackBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initVM();
        initUI();
        initListener();
    }

    private void initVM() {
        // Both observers use this activity as owner, so they stop receiving values once it is
        // destroyed.
        feedbackVM = new ViewModelProvider(this).get(FeedbackVM.class);
        feedbackVM.getShowLoading().observe(this, this::showLoading);
        feedbackVM.getFeedbackResult().observe(this, this::showFeedbackResult);
    }

    private void showFeedbackResult(String result) {
        // An empty or null result counts as success; any other string is shown as the error text.
        if (TextUtils.isEmpty(result)) {
            showToastDialog(getString(R.string.sent_successfully), dialogInterface -> {
                finish();
            });
        } else {
            showToastDialog(result);
        }
    }

    private void showLoading(boolean isShow) {
        if (isShow && dialog == null) {
            dialog = new LoadingDialog();
            dialog.setCanceledOnTouchOutside(false);
            dialog.showDialog(getSupportFragmentManager());
        } else if (!isShow && dialog != null) {
            // Dismissing with state loss allowed avoids an exception when the flag arrives after
            // the activity has saved its state.
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    private void initUI() {
        binding.tvSend.setEnabled(false);
        binding.tvSend.setAlpha(0.5f);
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back);
        binding.layTitle.tvTitle.setText(R.string.feedback);
        binding.etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // This checks the raw text, so whitespace-only input enables the button; the click
                // handler trims it and then rejects it.
                binding.tvSend.setEnabled(!TextUtils.isEmpty(charSequence.toString()));
                binding.tvSend.setAlpha(!TextUtils.isEmpty(charSequence.toString()) ? 1F : 0.5F);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // setFilters replaces any filters already on the field, so the emoji filter is the only
        // one applied.
        binding.etFeedback.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
    }

    private void initListener() {
        binding.layTitle.btnLeft.setOnClickListener(view -> finish());
        binding.tvSend.setOnClickListener(view -> {
            String content = binding.etFeedback.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToastDialog(getString(R.string.please_enter_the_content));
                return;
            }
            // Length is measured after trimming, so "hello world" padded with spaces counts 11 and
            // is rejected.
            if (content.length() < 12) {
                showToastDialog(getString(R.string.please_input_feedback_at_least_12_characters));
                return;
            }
            // The first argument is always empty here; only the content varies.
            feedbackVM.problemFeedback("", content);
        });
    }
}
