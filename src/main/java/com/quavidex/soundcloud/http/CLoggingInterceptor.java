/*
 * Adds an Accept-Language header from the stored language to each outgoing OkHttp request and, at
 * level BODY, logs the request and the reply around chain.proceed. The request line holds the
 * method, URL and any text body. The reply line holds the status, URL, elapsed milliseconds and up
 * to 64 KiB of a text reply. setLanguage and setLevel only store values that intercept reads on
 * every call, so a change applies from the next request on. At NONE the header is still added, but
 * no body is read and nothing is logged.
 */
package com.quavidex.soundcloud.http;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * Adds the app language to each request and logs requests and replies at the chosen level.
 * Only text bodies are logged; binary bodies (the streamed firmware) are left untouched.
 */
public class CLoggingInterceptor implements Interceptor {
    private static final String TAG = "CLoggingInterceptor";
    /**
     * Cap for the logged reply: peekBody copies at most 64 * 1024 = 65536 bytes and leaves the
     * caller's body unread.
     */
    private static final long MAX_BODY = 64 * 1024;
    private String language;
    private Level level = Level.NONE;

    public enum Level {
        NONE, BODY
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null or empty language sends the request as it came; header() replaces any
        // Accept-Language already set.
        if (!TextUtils.isEmpty(language)) {
            request = request.newBuilder().header("Accept-Language", language).build();
        }
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        String body = "";
        if (request.body() != null && isText(request.body().contentType())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url() + " " + body);
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000;
        MediaType type = response.body() == null ? null : response.body().contentType();
        // Replies that are not text log only their media type in brackets, such as "(image/png)",
        // and their bytes are never peeked.
        String reply = isText(type) ? response.peekBody(MAX_BODY).string() : "(" + type + ")";
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms) " + reply);
        return response;
    }

    private static boolean isText(MediaType type) {
        // A missing type counts as text; "application/json" passes on its subtype.
        return type == null || "text".equals(type.type()) || type.subtype().contains("json");
    }
}
