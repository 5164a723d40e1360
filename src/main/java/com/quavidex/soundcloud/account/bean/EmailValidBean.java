/*
 * Holds one flag beside the inherited code and msg; a flag that was never set reads as false.
 */
package com.quavidex.soundcloud.account.bean;

/**
 * Reply of emailHasExist: data is true when the mailbox is already registered.
 */
public class EmailValidBean extends ThirdPartyBaseBean {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
