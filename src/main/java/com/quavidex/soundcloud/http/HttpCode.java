/*
 * Shared constants: the locale tags that HttpReqManager matches the device country against, the
 * HTTP success status, and the error and mailbox codes.
 */
package com.quavidex.soundcloud.http;

import com.quavidex.soundcloud.R;

public class HttpCode {
    public static final String US = "en-US";
    public static final String DE = "de-DE";
    public static final String ES = "es-ES";
    public static final String FR = "fr-FR";
    public static final String TR = "tr-TR";
    public static final int SUCCESS = 200;
    /**
     * The network and mailbox codes are string resource ids, not fixed numbers like the two codes
     * beside them.
     */
    public static final int ERROR_NETWORK = R.string.network_error;
    public static final int ERROR_UNAUTHORIZED = 1000;
    public static final int ERROR_UNKNOWN = 9000;

    public static final int MAILBOX_REGISTERED = R.string.mailbox_registered;

    public static final int MAILBOX_NOT_REGISTERED = R.string.mailbox_not_register;
}
