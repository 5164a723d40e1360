package com.quavidex.soundcloud.account.utils;

import com.quavidex.soundcloud.account.bean.UserInfo;
import com.tencent.mmkv.MMKV;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Current user, cached in memory and persisted in MMKV under KEY_USER.
 */
@Singleton
public class UserUtils {

    private UserInfo mUserInfo;
    private TokenInvalidListener tokenInvalidListener;

    @Inject
    public UserUtils() {

    }

    public void setTokenInvalidListener(TokenInvalidListener tokenInvalidListener) {
        this.tokenInvalidListener = tokenInvalidListener;
    }

    public UserInfo getUserInfo() {
        // Re-reads storage on every call and refreshes the cache; getToken and getUserName use
        // only the cache, which is null until this or setUserInfo runs.
        mUserInfo = MMKV.defaultMMKV().decodeParcelable(AccountConstant.KEY_USER, UserInfo.class, null);
        return mUserInfo;
    }

    public void setUserInfo(UserInfo uerInfo) {
        mUserInfo = uerInfo;
        MMKV.defaultMMKV().encode(AccountConstant.KEY_USER, mUserInfo);
    }

    public void clearUserInfo() {
        // Removes the stored copy and the cached user, so getToken and getUserName give "" at once.
        mUserInfo = null;
        MMKV.defaultMMKV().remove(AccountConstant.KEY_USER);
    }

    /**
     * Requires a cached user; setAvatar and setPasswrod share this rule.
     */
    public void setToken(String token) {
        mUserInfo.setToken(token);
        MMKV.defaultMMKV().encode(AccountConstant.KEY_USER, mUserInfo);
    }

    public void setAvatar(String avatar) {
        mUserInfo.setImageUrl(avatar);
        MMKV.defaultMMKV().encode(AccountConstant.KEY_USER, mUserInfo);
    }

    public void setPasswrod(String psw) {
        mUserInfo.setPassword(psw);
        MMKV.defaultMMKV().encode(AccountConstant.KEY_USER, mUserInfo);
    }

    public String getToken() {
        if (mUserInfo == null) {
            return "";
        }
        return mUserInfo.getToken();
    }

    public String getUserName() {
        if (mUserInfo == null) {
            return "";
        }
        return mUserInfo.getUser();
    }

    /**
     * Fires at most once; the listener is cleared afterwards and must be set again.
     */
    public void notifyTokenInvalid() {
        if (tokenInvalidListener != null) {
            tokenInvalidListener.onTokenInvalid();
            tokenInvalidListener = null;
        }
    }

    public interface TokenInvalidListener {
        void onTokenInvalid();
    }

    /**
     * *替换操作
     */
    public String userNameReplaceWithStar(String str) {
        String result = "";
        if (str == null) {
            str = "";
        }
        int strlen = str.length();
        if (strlen <= 1) {
            //直接替换为*
            result = "*";
        } else if (strlen == 2) {//总长度为2
            //返回头部前1个字符 + 替换*
            result = str.substring(0, 1) + "*";
        } else if (strlen >= 3 && strlen <= 6) {//总长度3-6
            //返回头部1个字符 + 替换* +尾部1个字符
            result = str.substring(0, 1) + getAction(strlen - 2) + str.substring(strlen - 1, strlen);
        } else if (strlen == 7) {//总长度为7
            //返回头部2个字符 + 替换* +尾部1个字符
            result = str.substring(0, 2) + getAction(strlen - 3) + str.substring(strlen - 1, strlen);
        } else if (strlen == 8) {//总长度为8
            //返回头部2个字符 + 替换* +尾部2个字符
            result = str.substring(0, 2) + getAction(strlen - 4) + str.substring(strlen - 2, strlen);
        } else if (strlen == 9) {//总长度为9
            //返回头部3个字符 + 替换* +尾部3个字符
            result = str.substring(0, 3) + getAction(strlen - 6) + str.substring(strlen - 3, strlen);
        } else if (strlen == 10) {//总长度为10
            //返回头部3个字符+****+尾部3个字符
            result = str.substring(0, 3) + getAction(strlen - 6) + str.substring(strlen - 3, strlen);
        } else if (strlen >= 11) {//总长度11+
            //返回头部3个字符 + 替换* +尾部4个字符
            result = str.substring(0, 3) + getAction(strlen - 7) + str.substring(strlen - 4, strlen);
        }
        return result;
    }

    /**
     * 获取拼接的循环的字符 **
     */
    private String getAction(int x) {
        // Zero or a negative count gives an empty string.
        StringBuilder action = new StringBuilder();
        for (int i = 0; i < x; i++) {
            action.append("*");
        }
        return action.toString();
    }

    /**
     * 将匹配正则的部分替换为 *
     */
    private String replaceAction(String s, String reg) {
        return s.replaceAll(reg, "*");
    }

}
