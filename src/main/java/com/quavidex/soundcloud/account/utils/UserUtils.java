/*
 * Keeps the signed-in user both in memory and in the default MMKV store under KEY_USER, and passes
 * a one-shot token-invalid notice to a registered listener. getUserInfo reloads the cache from
 * storage, while setUserInfo and the field setters write through to storage. getToken and
 * getUserName read only the cache, so they return "" until getUserInfo or setUserInfo has filled
 * it. The class also masks user names with stars according to their length.
 */
package com.quavidex.soundcloud.account.utils;

import com.quavidex.soundcloud.account.bean.UserInfo;
import com.tencent.mmkv.MMKV;

import javax.inject.Inject;
import javax.inject.Singleton;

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

    /**
     * Each call re-reads storage and replaces the cached user, with null when nothing is stored.
     */
    public UserInfo getUserInfo() {
        mUserInfo = MMKV.defaultMMKV().decodeParcelable(AccountConstant.KEY_USER, UserInfo.class, null);
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        MMKV.defaultMMKV().encode(AccountConstant.KEY_USER, mUserInfo);
    }

    public void clearUserInfo() {
        // Removes the stored copy and the cached user, so getToken and getUserName give "" at once.
        mUserInfo = null;
        MMKV.defaultMMKV().remove(AccountConstant.KEY_USER);
    }

    /**
     * Requires a cached user; setAvatar and setPassword share this rule.
     */
    public void setToken(String token) {
        mUserInfo.setToken(token);
        MMKV.defaultMMKV().encode(AccountConstant.KEY_USER, mUserInfo);
    }

    public void setAvatar(String avatar) {
        mUserInfo.setImageUrl(avatar);
        MMKV.defaultMMKV().encode(AccountConstant.KEY_USER, mUserInfo);
    }

    public void setPassword(String password) {
        mUserInfo.setPassword(password);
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
     * Fires at most once per registration. The listener is cleared after the call, so later
     * notices are dropped until setTokenInvalidListener is called again.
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
    public String userNameReplaceWithStar(String userName) {
        // Every length falls into one branch below, so this empty start value is always replaced.
        // A null name is treated as empty and gives "*".
        String result = "";
        if (userName == null) {
            userName = "";
        }
        // Worked cases: "ab" gives "a*", "abcde" gives "a***e", "abcdefgh" gives "ab****gh" and
        // "abcdefghi" gives "abc***ghi". A 12-character name keeps its first 3 and last 4
        // characters around 5 stars.
        int length = userName.length();
        if (length <= 1) {
            //直接替换为*
            result = "*";
        } else if (length == 2) {//总长度为2
            //返回头部前1个字符 + 替换*
            result = userName.substring(0, 1) + "*";
        } else if (length >= 3 && length <= 6) {//总长度3-6
            //返回头部1个字符 + 替换* +尾部1个字符
            result = userName.substring(0, 1) + getStars(length - 2) + userName.substring(length - 1, length);
        } else if (length == 7) {//总长度为7
            //返回头部2个字符 + 替换* +尾部1个字符
            result = userName.substring(0, 2) + getStars(length - 3) + userName.substring(length - 1, length);
        } else if (length == 8) {//总长度为8
            //返回头部2个字符 + 替换* +尾部2个字符
            result = userName.substring(0, 2) + getStars(length - 4) + userName.substring(length - 2, length);
        } else if (length == 9) {//总长度为9
            //返回头部3个字符 + 替换* +尾部3个字符
            result = userName.substring(0, 3) + getStars(length - 6) + userName.substring(length - 3, length);
        } else if (length == 10) {//总长度为10
            //返回头部3个字符+****+尾部3个字符
            result = userName.substring(0, 3) + getStars(length - 6) + userName.substring(length - 3, length);
        } else if (length >= 11) {//总长度11+
            //返回头部3个字符 + 替换* +尾部4个字符
            result = userName.substring(0, 3) + getStars(length - 7) + userName.substring(length - 4, length);
        }
        return result;
    }

    /**
     * 获取拼接的循环的字符 **
     */
    private String getStars(int count) {
        // A count of zero or less gives an empty string.
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < count; i++) {
            stars.append("*");
        }
        return stars.toString();
    }

    /**
     * 将匹配正则的部分替换为 *
     */
    private String replaceWithStar(String s, String regex) {
        // Each match becomes a single star whatever its length; for example, regex \d+ turns
        // "a123b" into "a*b".
        return s.replaceAll(regex, "*");
    }

}
