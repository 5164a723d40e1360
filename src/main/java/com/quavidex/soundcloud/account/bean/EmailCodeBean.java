/*
 * Holds one string id beside the inherited code and msg, and exposes it only through getData.
 */
package com.quavidex.soundcloud.account.bean;

/**
 * Reply carrying a string id in data: the codeId of a sent mail code, or the validId of a checked one.
 */
public class EmailCodeBean extends ThirdPartyBaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
