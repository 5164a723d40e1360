/*
 * The token sits at the top level and the nickname inside the nested DataBean. data stays null
 * unless it is set, so check getData before reading the nickname.
 */
package com.quavidex.soundcloud.account.bean;

/**
 * Login reply: the session token and the user's data.
 */
public class LoginBean extends ThirdPartyBaseBean {
    private String token;
    private DataBean data;

    public String getToken() {
        return token;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickName;

        public String getNickName() {
            return nickName;
        }
    }
}
