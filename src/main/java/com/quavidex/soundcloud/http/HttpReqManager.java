/*
 * Builds the Retrofit clients for the app update, OTA and account/data servers, and wraps the
 * account endpoints of RequestServices as Observables or a callback. initRetrofit must run first.
 * It picks a language tag from the device country, then builds four OkHttp-backed Retrofit
 * instances, each with a CLoggingInterceptor given that tag. The create*Service methods read these
 * static clients; if one is still null, they build a bare Retrofit with no custom OkHttpClient
 * instead. Each request method builds a JSON body from a HashMap and passes it to a newly created
 * service proxy. getInstance hands out one lazily created shared manager.
 */
package com.quavidex.soundcloud.http;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.quavidex.libpwd.PasswordUtils;
import com.quavidex.soundcloud.account.bean.DeleteAccountBean;
import com.quavidex.soundcloud.account.bean.EmailCodeBean;
import com.quavidex.soundcloud.account.bean.EmailValidBean;
import com.quavidex.soundcloud.account.bean.LoginBean;
import com.quavidex.soundcloud.account.bean.ThirdPartyBaseBean;
import com.quavidex.soundcloud.device.spp.SppDeviceInfo;
import com.quavidex.soundcloud.main.bean.QuaviDexUpdateApkMessage;
import com.quavidex.soundcloud.main.utils.AppUtils;
import com.quavidex.soundcloud.profile.bean.MessageListBean;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpReqManager {
    private static final String TAG = HttpReqManager.class.getSimpleName();
    private static HttpReqManager mInstance;
    /**
     * Locale tag chosen in initRetrofit. It is null until then, and each init* method reads it
     * when it configures its interceptor.
     */
    private String language;

    /**
     * Static, so every instance shares the clients from the last initRetrofit call. While they are
     * null, the create*Service methods fall back to unconfigured builders.
     */
    private static Retrofit apkUpdateRetrofit;
    private static Retrofit otaRetrofit;

    private static Retrofit thirdPartyAccountRetrofit;
    private static Retrofit thirdPartyDataRetrofit;

    /**
     * 初始化网络框架相关参数
     *
     * @param application
     */
    public void initRetrofit(Application application) {

        // The country comes from the configuration locale, such as FR for a French device. An
        // empty country, as in a language-only locale, maps to en-US.
        String countryCode = application.getResources().getConfiguration().locale.getCountry();
        if (countryCode.isEmpty()) {
            language = HttpCode.US;
        } else if (HttpCode.DE.contains(countryCode)) {
            language = HttpCode.DE;
        } else if (HttpCode.ES.contains(countryCode)) {
            language = HttpCode.ES;
        } else if (HttpCode.FR.contains(countryCode)) {
            language = HttpCode.FR;
        } else if (HttpCode.TR.contains(countryCode)) {
            language = HttpCode.TR;
        } else {
            language = HttpCode.US;
        }

        // The language must be set before these calls, because each builder passes it to its
        // interceptor at construction time. Calling initRetrofit again rebuilds all four clients.
        initApkUpdateRetrofit();
        initOtaRetrofit();

        initThirdPartyAccountRetrofit();
        initThirdPartyDataRetrofit();
    }

    /**
     * 初始化apk更新相关retrofit
     */
    private void initApkUpdateRetrofit() {

        // Connect and read timeouts are 10 seconds, and the interceptor is set to Level.NONE.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS);
        CLoggingInterceptor loggingInterceptor = new CLoggingInterceptor();
        loggingInterceptor.setLanguage(language);
        loggingInterceptor.setLevel(CLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);

        // No call adapter is added, so this client can serve only Call-returning methods such as
        // getApkUpdateMessage, not Observable ones.
        apkUpdateRetrofit = new Retrofit.Builder()
                .baseUrl(HostSetting.of(HttpUrls.HOST_URL_APKUPDATE))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 初始化ota相关retrofit
     */
    private void initOtaRetrofit() {

        /**
         * 添加Http的链接池, 使用OkHttp的网络框架
         * 添加了一个日志拦截器
         */
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS);
        CLoggingInterceptor loggingInterceptor = new CLoggingInterceptor();
        loggingInterceptor.setLanguage(language);
        // This is the only client whose interceptor uses Level.BODY; the other three use NONE.
        loggingInterceptor.setLevel(CLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);

        // The RxJava2 adapter lets service methods return Observable, such as downloadFile.
        otaRetrofit = new Retrofit.Builder()
                .baseUrl(HostSetting.of(HttpUrls.HOST_URL_OTA))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 初始化第三方账户相关retrofit
     */
    private void initThirdPartyAccountRetrofit() {

        // The account and data clients use 20-second timeouts, double those of the update and OTA
        // clients.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS);
        CLoggingInterceptor loggingInterceptor = new CLoggingInterceptor();
        loggingInterceptor.setLanguage(language);
        loggingInterceptor.setLevel(CLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);

        thirdPartyAccountRetrofit = new Retrofit.Builder()
                .baseUrl(HostSetting.of(HttpUrls.HOST_URL_THIRD_PARTY_ACCOUNT))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 初始化第三方数据相关retrofit
     */
    private void initThirdPartyDataRetrofit() {

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS);
        CLoggingInterceptor loggingInterceptor = new CLoggingInterceptor();
        loggingInterceptor.setLanguage(language);
        loggingInterceptor.setLevel(CLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);

        // Built from the same host constant as the account client, but with its own OkHttpClient
        // and interceptor.
        thirdPartyDataRetrofit = new Retrofit.Builder()
                .baseUrl(HostSetting.of(HttpUrls.HOST_URL_THIRD_PARTY_ACCOUNT))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 创建apk更新接口服务接口
     *
     * @return
     */
    private RequestServices createAPKUpdateService() {
        // Fallback for when initRetrofit has not run. It uses the default OkHttpClient, so there
        // is no interceptor, no language and only library default timeouts. Nothing is cached, so
        // each call builds a new Retrofit.
        if (apkUpdateRetrofit != null) {
            return apkUpdateRetrofit.create(RequestServices.class);
        } else {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HostSetting.of(HttpUrls.HOST_URL_APKUPDATE))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            return retrofit.create(RequestServices.class);
        }

    }

    /**
     * 创建Ota升级接口服务接口
     *
     * @return
     */
    public RequestServices createOtaService() {
        // Same fallback as the update service, but with the RxJava2 adapter so
        // Observable-returning methods still work.
        if (otaRetrofit != null) {
            return otaRetrofit.create(RequestServices.class);
        } else {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HostSetting.of(HttpUrls.HOST_URL_OTA))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            return retrofit.create(RequestServices.class);
        }

    }

    /**
     * 创建第三方注册登录接口服务接口
     *
     * @return
     */
    public RequestServices createThirdPartyAccountService() {
        // Every account request method calls this again, so each request gets a new service proxy
        // from the shared Retrofit.
        if (thirdPartyAccountRetrofit != null) {
            return thirdPartyAccountRetrofit.create(RequestServices.class);
        } else {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HostSetting.of(HttpUrls.HOST_URL_THIRD_PARTY_ACCOUNT))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            return retrofit.create(RequestServices.class);
        }

    }

    /**
     * 创建第三方数据接口服务接口
     *
     * @return
     */
    public RequestServices createThirdPartyDataService() {
        if (thirdPartyDataRetrofit != null) {
            return thirdPartyDataRetrofit.create(RequestServices.class);
        } else {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HostSetting.of(HttpUrls.HOST_URL_THIRD_PARTY_ACCOUNT))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            return retrofit.create(RequestServices.class);
        }

    }

    /**
     * 获取邮箱验证码
     *
     * @param email
     * @return
     */
    public Observable<EmailCodeBean> getRegisterEmailCode(String email) {
        // Returns an unsubscribed Observable with no schedulers applied. The adapter comes from
        // RxJava2CallAdapterFactory.create(), so the request runs synchronously on whichever
        // thread subscribes, and the caller must choose threads.
        return createThirdPartyAccountService().getRegisterEmailCode(email);
    }

    /**
     * 获取邮箱验证码
     *
     * @param email
     * @return
     */
    public Observable<EmailCodeBean> getModifyEmailCode(String email) {
        // Same shape as the register variant: a GET with the email as a query parameter, sent to
        // the modify-code endpoint.
        return createThirdPartyAccountService().getModifyEmailCode(email);
    }

    /**
     * 注册
     *
     * @param email
     * @param pwd
     * @param pwdConfirm
     * @param timezone
     * @param validId
     * @param nickName
     * @return
     */
    public Observable<ThirdPartyBaseBean> register(String email, String pwd, String pwdConfirm, String timezone, String validId, String nickName) {
        // Both password fields pass through PasswordUtils.rsaEncode before serialization.
        // productPurchase is always sent as an empty string at registration.
        Map register = new HashMap();
        register.put("email", email);
        register.put("pwd", PasswordUtils.rsaEncode(pwd));
        register.put("nickName", nickName);
        register.put("pwdConfirm", PasswordUtils.rsaEncode(pwdConfirm));
        register.put("timezone", timezone);
        register.put("validId", validId);
        register.put("productPurchase", "");
        // The map becomes a JSON object, and its string form is the request body. The service
        // method also declares a JSON Content-Type header.
        JSONObject json = new JSONObject(register);
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), json.toString());
        return createThirdPartyAccountService().register(body);
    }

    /**
     * 邮箱验证码验证
     *
     * @param email
     * @param code
     * @param id
     * @return
     */
    public Observable<EmailCodeBean> emailCodeValid(String email, String code, String id) {
        Map verifyEmailCode = new HashMap();
        verifyEmailCode.put("email", email);
        verifyEmailCode.put("code", code);
        // The code id returned earlier travels as codeId next to the code the user entered.
        verifyEmailCode.put("codeId", id);
        JSONObject json = new JSONObject(verifyEmailCode);
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), json.toString());
        return createThirdPartyAccountService().emailCodeValid(body);
    }

    /**
     * 用户邮箱是否已注册
     *
     * @param email
     * @return
     */
    public Observable<EmailValidBean> userEmailExist(String email) {
        // No body: the email goes into the query string of a GET.
        return createThirdPartyAccountService().userEmailExist(email);
    }

    /**
     * 登录
     *
     * @param pwd
     * @param email
     * @return
     */
    public Observable<LoginBean> login(String email, String pwd) {
        Map login = new HashMap();
        login.put("email", email);
        // Only the password is encoded; the email is sent as given.
        login.put("pwd", PasswordUtils.rsaEncode(pwd));
        JSONObject json = new JSONObject(login);
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), json.toString());
        return createThirdPartyAccountService().login(body);
    }

    /**
     * 修改密码
     *
     * @param email
     * @param pwd
     * @param validId
     * @return
     */
    public Observable<ThirdPartyBaseBean> changePassword(String email, String pwd, String validId) {
        Map changePwd = new HashMap();
        changePwd.put("email", email);
        changePwd.put("pwd", PasswordUtils.rsaEncode(pwd));
        // pwdConfirm is filled from the same pwd argument, so the two fields always match.
        changePwd.put("pwdConfirm", PasswordUtils.rsaEncode(pwd));
        changePwd.put("validId", validId);
        JSONObject json = new JSONObject(changePwd);
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), json.toString());
        return createThirdPartyAccountService().changePassword(body);
    }

    /**
     * 重置密码
     *
     * @param token
     * @param pwd
     * @param pwdConfirm
     * @return
     */
    public Observable<ThirdPartyBaseBean> resetPassword(String token, String pwd, String pwdConfirm) {
        Map changePwd = new HashMap();
        // Only the passwords go in the body; the service method sends the token as a request
        // header.
        changePwd.put("pwd", PasswordUtils.rsaEncode(pwd));
        changePwd.put("pwdConfirm", PasswordUtils.rsaEncode(pwdConfirm));
        JSONObject json = new JSONObject(changePwd);
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), json.toString());
        return createThirdPartyAccountService().resetPassword(token, body);
    }

    /**
     * 删除账户
     *
     * @param token
     * @return
     */
    public Observable<DeleteAccountBean> deleteAccount(String token) {
        // Token-only request, which becomes a header on a GET with no body.
        return createThirdPartyAccountService().deleteAccount(token);
    }

    /**
     * 问题反馈
     *
     * @param token
     * @param title
     * @param problemDescription
     * @return
     */
    public Observable<ThirdPartyBaseBean> problemFeedback(String token, String title, String problemDescription) {
        Map problemFeedback = new HashMap();
        // The device name and MAC are included only while SppDeviceInfo reports a connection;
        // otherwise the body leaves out both keys.
        if (SppDeviceInfo.getInstance().isConnect()) {
            problemFeedback.put("deviceName", SppDeviceInfo.getInstance().getDeviceName());
            problemFeedback.put("deviceMac", SppDeviceInfo.getInstance().getMac());
        }
        problemFeedback.put("title", title);
        problemFeedback.put("question", problemDescription);
        // Platform, app version, brand, model and OS release are always attached, read from Build
        // and AppUtils at call time.
        problemFeedback.put("platform", "android");
        problemFeedback.put("appVersion", AppUtils.getVersion());
        problemFeedback.put("brand", Build.BRAND);
        problemFeedback.put("phoneModel", Build.MODEL);
        problemFeedback.put("osVersion", Build.VERSION.RELEASE);
        JSONObject json = new JSONObject(problemFeedback);
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), json.toString());
        // Unlike the account calls, feedback goes through the data client.
        return createThirdPartyDataService().problemFeedback(token, body);
    }

    /**
     * 消息通知列表
     *
     * @param token
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<MessageListBean> messageNoticeList(String token, String pageNum, String pageSize) {
        // Page values stay strings and are sent as query parameters through QueryMap, for example
        // pageNum=1 and pageSize=20.
        Map<String, String> map = new HashMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return createThirdPartyDataService().messageNoticeList(token, map);
    }

    /**
     * 添加评分
     *
     * @param token
     * @param mac
     * @param star
     * @param productPurchase
     * @return
     */
    public Observable<ThirdPartyBaseBean> addRatings(String token, String mac, int star, String productPurchase) {
        // The raw offset ignores daylight saving, and integer division truncates toward zero. An
        // offset of +5:30 gives 19800000 / 3600000 = 5, so gmt+5. An offset of -3:30 gives -3, so
        // gmt-3. UTC gives gmt+0.
        int offsetHours = TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
        // Negative values already carry their minus sign, so only zero and positive values need
        // the explicit plus.
        String timezone = offsetHours < 0 ? "gmt" + offsetHours : "gmt+" + offsetHours;
        Map addRatings = new HashMap();
        addRatings.put("deviceType", "fountain-speakers");
        addRatings.put("deviceMac", mac);
        // star is boxed as an Integer, so it serializes as a JSON number, not a string.
        addRatings.put("ratings", star);
        addRatings.put("reviews", "");
        addRatings.put("productPurchase", productPurchase);
        addRatings.put("timezone", timezone);
        JSONObject json = new JSONObject(addRatings);
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type, application/json"), json.toString());
        RequestServices requestServices = createThirdPartyAccountService();
        Log.d(TAG, "uploadSportData: Http request");
        // This method and modifyName are the only ones that apply schedulers themselves. The
        // request runs on the io scheduler and results arrive on the Android main thread.
        return requestServices.addRatings(token, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 注册修改userName
     *
     * @param token
     * @param userName
     * @return
     */
    public Observable<ThirdPartyBaseBean> modifyName(String token, String userName) {
        Map modifyName = new HashMap();
        modifyName.put("nickName", userName);
        JSONObject json = new JSONObject(modifyName);
        // The body carries the media type here because setInformation declares no Content-Type
        // header.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        return createThirdPartyAccountService().setInformation(token, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates the shared instance on the first call and returns it afterwards. It does not call
     * initRetrofit, so the caller must do that separately.
     */
    public static HttpReqManager getInstance() {
        if (mInstance == null) {
            mInstance = new HttpReqManager();
        }
        return mInstance;
    }

    /**
     * 通过网络异步获取Apk更新信息
     *
     * @param projectName  apk工程名
     * @param gainApkMessage apk更新回调接口
     */
    public void getQuaviDexUpdateMessage(final String projectName, final GainApkMessage gainApkMessage) {

        // Uses the Call-only update client and enqueues the request asynchronously. Retrofit on
        // Android delivers these callbacks on the main thread.
        Call<ResponseBody> call = createAPKUpdateService().getApkUpdateMessage();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Each failed step ends silently without invoking the callback: an HTTP error, a
                // missing body, an unreadable body, empty text, bad JSON or no updates.
                if (!response.isSuccessful()) return;
                ResponseBody responseBody = response.body();
                if (responseBody == null) return;

                String body = null;
                try {
                    // string() reads and closes the body. On an IOException, body stays null and
                    // the empty check below returns.
                    body = responseBody.string();
                } catch (IOException e) {
                    Log.e(TAG, "IOException: " + e.getMessage());
                }

                if (TextUtils.isEmpty(body)) return;

                QuaviDexUpdateApkMessage quavidexUpdateApkMessage = null;

                try {
                    // Any parse exception is caught and logged, which leaves the message null.
                    quavidexUpdateApkMessage = new Gson().fromJson(body, QuaviDexUpdateApkMessage.class);
                } catch (Exception e) {
                    Log.e(TAG, "fromJson error: " + e.getMessage());
                }

                if (quavidexUpdateApkMessage == null) return;

                List<QuaviDexUpdateApkMessage.UpdatesBean> updatesList = quavidexUpdateApkMessage.getUpdates();
                if (updatesList == null || updatesList.size() == 0) return;

                for (int i = 0; i < updatesList.size(); i++) {
                    QuaviDexUpdateApkMessage.UpdatesBean updatesBean = updatesList.get(i);
                    // projectName must be non-null because equals is called on it. Only the first
                    // matching entry is delivered, and then the loop stops.
                    if (projectName.equals(updatesBean.getProject())) {
                        if (gainApkMessage != null) {
                            gainApkMessage.gainApkMessage(updatesBean);
                        }
                        break;
                    }
                }
            }

            // Network failures are ignored, so gainApkMessage is never called when the request
            // fails.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 获取Apk信息的回调接口
     */
    public interface GainApkMessage {
        /**
         * Receives the update entry whose project matches the requested name, at most once per
         * request.
         */
        void gainApkMessage(QuaviDexUpdateApkMessage.UpdatesBean updatesBean);
    }
}
