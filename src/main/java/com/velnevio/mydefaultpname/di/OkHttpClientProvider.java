/*
 * Dagger factory that builds a new OkHttpClient on each get(): it takes the platform's default
 * X509 trust manager, passes it with a HostnameVerifierImpl to the builder's SSL setting and sets
 * 60-second connect and read timeouts. Any exception during setup leaves client null, so the null
 * check at the end throws instead. Holder keeps one factory instance.
 */
package com.velnevio.mydefaultpname.di;

import java.security.KeyStore;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.velnevio.mydefaultpname.network.HostnameVerifierImpl;

import okhttp3.OkHttpClient;

/**
 * Provide an instance of {@link OkHttpClient}, which is used in various places to make network
 * requests.
 */
public final class OkHttpClientProvider implements dagger.internal.Factory {

    @Override
    public Object get() {
        OkHttpClient client = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509TrustManager is required; for example, an array of two managers
            // throws here, and the catch below turns that into the null-client failure.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException(
                        "Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(new HostnameVerifierImpl(), trustManager);
            builder.connectTimeout(60,TimeUnit.SECONDS);
            builder.readTimeout(60,TimeUnit.SECONDS);

            client = new OkHttpClient(builder);
        } catch (Exception e) {
        }
        // Reached with null whenever setup threw, so callers get NullPointerException with this
        // message rather than the original exception.
        Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
    static final class Holder {
        static final OkHttpClientProvider INSTANCE = new OkHttpClientProvider();
    }
}
