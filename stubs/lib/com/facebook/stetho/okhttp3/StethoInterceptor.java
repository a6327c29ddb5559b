// Stand-in for Stetho's OkHttp interceptor (the registry serves no stetho-okhttp3): Stetho's network
// inspector is never started by the app, so the interceptor passes each request on unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
