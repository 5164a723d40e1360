/*
 * App-wide string constants: two store review page links, key strings whose values equal their own
 * names, and the project name taken from the app_name resource.
 */
package com.quavidex.soundcloud.main.utils;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.SoundApp;

public class Constants {
    public static final String URL_AMAZON = "https://www.amazon.com/review/review-your-purchases/listing";
    public static final String URL_WAL_MART = "https://www.walmart.com/reviews/write-review?productId=904820244&returnUrl=/ip/COSMONIC-Adjustable-Weights-Dumbbells-Set-44LB-Free-Set-Men-Women-Connecting-Rod-Can-Be-Used-As-Barbell-Home-Gym-Work-Out-Training-44LB-4/904820244";
    public static final String KEY_PERMISSION = "KEY_PERMISSION";
    public static final String KEY_SCORE = "KEY_SCORE";
    public static final String INTENT_EMAIL = "INTENT_EMAIL";
    public static final String INTENT_NICKNAME = "INTENT_NICKNAME";
    public static final String INTENT_VALID_ID = "INTENT_VALID_ID";
    public static final String INTENT_TITLE = "INTENT_TITLE";
    public static final String INTENT_MESSAGE = "INTENT_MESSAGE";
    public static final String INTENT_CONFIRM_TITLE = "INTENT_CONFIRM_TITLE";
    public static final String INTENT_CONFIRM_MESSAGE = "INTENT_CONFIRM_MESSAGE";
    public static final String INTENT_DEVICE = "INTENT_DEVICE";
    public static final String INTENT_EAR_FUNCTION = "INTENT_EAR_FUNCTION";
    public static final String INTENT_OTA_VERSION = "INTENT_OTA_VERSION";
    public static final String INTENT_HIDE_NEGATIVE = "INTENT_HIDE_NEGATIVE";
    /**
     * This is the only member computed at class initialization. Reading it requires SoundApp's
     * instance to exist already, while reading the literal constants is inlined and does not
     * initialize this class.
     */
    public static final String APP_PROJECT= SoundApp.getInstance().getString(R.string.app_name);
}
