/*
 * Swaps the scheme and host of a server URL for the value of the app.host system property, and
 * returns the URL unchanged when the property is null or empty.
 */
package com.quavidex.soundcloud.http;

/**
 * The system property "app.host" (e.g. "http://127.0.0.1:8080") replaces the scheme and host of every
 * server URL the app uses, keeping its path; unset, the given URL is used as is.
 */
public class HostSetting {
    public static final String KEY = "app.host";

    public static String of(String url) {
        String host = System.getProperty(KEY);
        if (host == null || host.isEmpty()) {
            return url;
        }
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        return host.replaceAll("/+$", "") + (slash < 0 ? "" : url.substring(slash));
    }
}
