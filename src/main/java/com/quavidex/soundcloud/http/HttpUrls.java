/*
 * Base URLs and relative endpoint paths: HttpReqManager uses the hosts as Retrofit base URLs, and
 * RequestServices uses the paths in its annotations.
 */
package com.quavidex.soundcloud.http;

public class HttpUrls {

    /**
     * Base URLs that carry a path end in a slash, so Retrofit resolves a relative path such as
     * update.json under that path.
     */
    public static final String HOST_URL_APKUPDATE = "https://203.0.113.10/upgrade/";
    public static final String URL_APKUPDATE = "update.json";

    public static final String HOST_URL_OTA = "https://ftp.vendor.example/firmware/";
    public static final String DOWNLOAD_URL_OTA = "https://ftp.vendor.example/firmware";
    public static final String URL_OTA = "update.json";

    public static final String HOST_URL_THIRD_PARTY_ACCOUNT = "https://api.vendor.example";
    /**
     * Paths with and without a leading slash resolve to the same URL here, because the account
     * base URL has no path. A leading slash would replace any base path if one were added.
     */
    public static final String USER_REGISTER_EMAIL_CODE = "/api/user/register/emailCode";
    public static final String USER_MODIFY_EMAIL_CODE = "/api/user/modify/emailCode";
    public static final String USER_REGISTER = "api/user/register";
    public static final String USER_EMAIL_CODE_VALID = "/api/user/emailCode/valid";
    public static final String USER_EMAIL_HAS_EXIST = "/api/user/emailHasExist";
    public static final String USER_LOGIN = "api/user/login";
    public static final String USER_PWD_CHANGE = "api/user/pwdChange";
    public static final String USER_PWD_RESET = "api/user/reset";
    public static final String USER_UNSUBSCRIBE = "api/user/unsubscribe";
    public static final String COLLECTION_PROBLEM_FEEDBACK = "/api/question/add";
    public static final String COLLECTION_MESSAGE_NOTICE_LIST = "/api/message/list";

    public static final String RATINGS_ADD = "api/ratings/add";
    public static final String USER_INFORMATION_SET = "/api/user/informationSet";

}
