package com.quavidex.soundcloud.account.bean;

/**
 * Reply of unsubscribe (delete account).
 */
public class DeleteAccountBean extends ThirdPartyBaseBean {
}
