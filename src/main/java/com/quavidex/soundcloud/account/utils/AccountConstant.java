/*
 * Holds the MMKV key under which the user is stored, plus three distinct integer request codes for
 * login, new password and sign-up.
 */
package com.quavidex.soundcloud.account.utils;

public class AccountConstant {

    public static final String KEY_USER = "KEY_USER";
    public static final int REQUEST_CODE_LOGIN = 1;
    public static final int REQUEST_CODE_NEW_PASSWORD = 2;
    public static final int REQUEST_CODE_SIGN_UP = 3;
}
