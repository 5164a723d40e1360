/*
 * Every reply type here extends this class, adding its own data field beside the read-only code
 * and msg.
 */
package com.quavidex.soundcloud.account.bean;

/**
 * Common reply of the account/data server: {"code": 200, "msg": ""}; code 1000 means the token is invalid.
 */
public class ThirdPartyBaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
