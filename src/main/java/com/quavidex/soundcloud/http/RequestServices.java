/*
 * Declares the Retrofit endpoints that the clients built in HttpReqManager turn into HTTP calls,
 * using the paths from HttpUrls. The two update queries return Call, so they work on a client
 * without a call adapter. All other methods return RxJava Observables and need a Retrofit built
 * with the RxJava2 adapter. Authenticated endpoints take the token as a header named token. JSON
 * bodies arrive as prebuilt RequestBody objects rather than being serialized by the Gson
 * converter.
 */
package com.quavidex.soundcloud.http;

import com.quavidex.soundcloud.account.bean.DeleteAccountBean;
import com.quavidex.soundcloud.account.bean.EmailCodeBean;
import com.quavidex.soundcloud.account.bean.EmailValidBean;
import com.quavidex.soundcloud.account.bean.LoginBean;
import com.quavidex.soundcloud.account.bean.ThirdPartyBaseBean;
import com.quavidex.soundcloud.device.bean.OtaBean;
import com.quavidex.soundcloud.profile.bean.MessageListBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * downloadFile is marked Streaming, so the response body is not buffered in memory and the caller
 * must read it. Its full URL overrides the base URL. getApkUpdateMessage returns the raw
 * ResponseBody, which HttpReqManager parses itself, while getOtaMessage is converted by Gson into
 * OtaBean. setInformation has no Headers annotation, so its content type comes from the
 * RequestBody. messageNoticeList adds each map entry to the query string.
 */
public interface RequestServices {
    /**
     * 获取Apk更新信息
     *
     * @return
     */
    @GET(HttpUrls.URL_APKUPDATE)
    Call<ResponseBody> getApkUpdateMessage();

    /**
     * 获取OTA升级信息
     *
     * @return
     */
    @GET(HttpUrls.URL_OTA)
    Call<OtaBean> getOtaMessage();

    /**
     * 下载文件，url为完整的下载地址
     *
     * @param url
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 获取注册邮箱验证码
     *
     * @param email
     * @return
     */
    @GET(HttpUrls.USER_REGISTER_EMAIL_CODE)
    Observable<EmailCodeBean> getRegisterEmailCode(@Query("email") String email);

    /**
     * 获取修改邮箱验证码
     *
     * @param email
     * @return
     */
    @GET(HttpUrls.USER_MODIFY_EMAIL_CODE)
    Observable<EmailCodeBean> getModifyEmailCode(@Query("email") String email);

    /**
     * 注册
     *
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(HttpUrls.USER_REGISTER)
    Observable<ThirdPartyBaseBean> register(@Body RequestBody body);

    /**
     * 邮箱验证码验证
     *
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(HttpUrls.USER_EMAIL_CODE_VALID)
    Observable<EmailCodeBean> emailCodeValid(@Body RequestBody body);

    /**
     * 用户邮箱是否已存在
     *
     * @param email
     * @return
     */
    @GET(HttpUrls.USER_EMAIL_HAS_EXIST)
    Observable<EmailValidBean> userEmailExist(@Query("email") String email);

    /**
     * 登录
     *
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(HttpUrls.USER_LOGIN)
    Observable<LoginBean> login(@Body RequestBody body);

    /**
     * 修改密码
     *
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(HttpUrls.USER_PWD_CHANGE)
    Observable<ThirdPartyBaseBean> changePassword(@Body RequestBody body);

    /**
     * 重置密码
     *
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(HttpUrls.USER_PWD_RESET)
    Observable<ThirdPartyBaseBean> resetPassword(@Header("token") String token, @Body RequestBody body);

    /**
     * 删除账户
     *
     * @return
     */
    @GET(HttpUrls.USER_UNSUBSCRIBE)
    @Headers("Content-Type: application/json")
    Observable<DeleteAccountBean> deleteAccount(@Header("token") String token);

    /**
     * 问题反馈
     *
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(HttpUrls.COLLECTION_PROBLEM_FEEDBACK)
    Observable<ThirdPartyBaseBean> problemFeedback(@Header("token") String token, @Body RequestBody body);

    /**
     * 消息通知列表
     *
     * @param token
     * @param map
     * @return
     */
    @GET(HttpUrls.COLLECTION_MESSAGE_NOTICE_LIST)
    @Headers("Content-Type: application/json")
    Observable<MessageListBean> messageNoticeList(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 上传评分等级
     *
     * @param token
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST(HttpUrls.RATINGS_ADD)
    Observable<ThirdPartyBaseBean> addRatings(@Header("token") String token, @Body RequestBody body);

    /**
     * 注册修改 userName
     *
     * @param token
     * @param body
     * @return
     */
    @POST(HttpUrls.USER_INFORMATION_SET)
    Observable<ThirdPartyBaseBean> setInformation(@Header("token") String token, @Body RequestBody body);
}
