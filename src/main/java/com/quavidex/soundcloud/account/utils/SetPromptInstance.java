/*
 * Turns a TextView into the agreement prompt: the agreement text with its user-agreement and
 * privacy-policy phrases colored and clickable, each opening PrivacyAgreementActivity with its own
 * title and URL. getInstance returns one shared instance but overwrites the static context on
 * every call. setPrompt, both click listeners and both span classes read that context, so the most
 * recent caller's context is the one used. The two span classes differ only in the listener they
 * are given.
 */
package com.quavidex.soundcloud.account.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.profile.activity.PrivacyAgreementActivity;

public class SetPromptInstance {

    /**
     * Replaced on every getInstance call. It is also read when a span is tapped, not only while
     * setPrompt runs.
     */
    private static Context mContext;
    private static volatile SetPromptInstance mSetPromptInstance;

    /**
     * The instance is created once under the class lock. The context is assigned before locking,
     * so even the first caller's context is in place before setPrompt runs.
     */
    public static SetPromptInstance getInstance(Context context) {
        mContext = context;
        synchronized (SetPromptInstance.class) {
            if (mSetPromptInstance == null) {
                synchronized (SetPromptInstance.class) {
                    if (mSetPromptInstance == null) {
                        mSetPromptInstance = new SetPromptInstance();
                    }
                }
            }
        }
        return mSetPromptInstance;
    }


    public void setPrompt(TextView promptView) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder(mContext.getString(R.string.account_agreement));

        // Both phrases must occur in the agreement string. indexOf finds the first match, and each
        // span covers exactly that phrase; for example, a phrase of length 4 at index 10 spans 10
        // to 14.
        int protocolStart = mContext.getString(R.string.account_agreement).indexOf(mContext.getString(R.string.index_user));
        int privacyStart = mContext.getString(R.string.account_agreement).indexOf(mContext.getString(R.string.index_privacy));

        // Exclusive at both ends, so text inserted at a span edge does not take on the link or the
        // color.
        spanStr.setSpan(new ClickableUser(clickListenerUser), protocolStart, protocolStart + mContext.getString(R.string.index_user).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), protocolStart, protocolStart + mContext.getString(R.string.index_user).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new ClickablePrivacy(clickListenerPrivacy), privacyStart, privacyStart + mContext.getString(R.string.index_privacy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), privacyStart, privacyStart + mContext.getString(R.string.index_privacy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        promptView.setText(spanStr);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the phrases are colored
        // but do nothing.
        promptView.setMovementMethod(LinkMovementMethod.getInstance());//移动的支持

    }

    /**
     * 设置协议点击
     */
    private View.OnClickListener clickListenerUser = v -> PrivacyAgreementActivity.startActivity(mContext, mContext.getString(R.string.user_agreement),
            mContext.getString(R.string.url_user));


    /**
     * 设置协议点击
     */
    private View.OnClickListener clickListenerPrivacy = v -> PrivacyAgreementActivity.startActivity(mContext, mContext.getString(R.string.privacy_policy),
            mContext.getString(R.string.url_privacy));


    /**
     * Calls its listener on a tap. Its updateDrawState sets only the primary color, so the
     * underline that ClickableSpan draws by default is not applied.
     */
    class ClickableUser extends ClickableSpan {
        private final View.OnClickListener mListener;

        public ClickableUser(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onClick(v);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }

    class ClickablePrivacy extends ClickableSpan {

        private final View.OnClickListener mListener;

        public ClickablePrivacy(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onClick(v);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }
}
