/*
 * Assigns the given OkHttpClient to the application's httpClient field, replacing any previous
 * client.
 */
package com.velnevio.mydefaultpname;

public final class HttpClientBinder {
    public static void setHttpClient(EventScribeApplication app, okhttp3.OkHttpClient c) {
        app.httpClient = c;
    }
}
