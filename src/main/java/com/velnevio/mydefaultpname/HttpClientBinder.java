package com.velnevio.mydefaultpname;

public final class HttpClientBinder {
    public static void setHttpClient(EventScribeApplication app, okhttp3.z c) {
        app.httpClient = c;
    }
}
