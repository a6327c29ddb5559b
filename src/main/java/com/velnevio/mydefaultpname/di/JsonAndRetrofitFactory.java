/*
 * Builds the Gson used for JSON and the Retrofit that uses it: createGson sets up field skipping
 * and boolean/int adapters, and createRetrofit wraps a fresh Gson in a converter, attaches the
 * application's HTTP client and sets the base URL.
 */
package com.velnevio.mydefaultpname.di;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.BooleanAsIntAdapter;
import com.velnevio.mydefaultpname.network.IntAsBooleanAdapter;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.dao.ForeignCollection;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *  Builds the shared Gson and Retrofit instances.
 */

public class JsonAndRetrofitFactory {
    public static Gson createGson(){
        BooleanAsIntAdapter booleanAsIntAdapter = new BooleanAsIntAdapter();
        IntAsBooleanAdapter intAsBooleanAdapter = new IntAsBooleanAdapter();
        // Gson matches adapters by exact type, so the boxed and primitive forms are each
        // registered; registering only Boolean.class would leave boolean fields on the default
        // adapter.
        return new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {

                        // Fields whose type is ForeignCollection are skipped, so lazy ORM
                        // collections are never serialized or filled by Gson.
                        return f.getDeclaredClass().equals(ForeignCollection.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // No class is skipped as a whole; only ForeignCollection fields are
                        // filtered above.
                        return false;
                    }
                }
                )
                .registerTypeAdapter(Boolean.class, booleanAsIntAdapter)
                .registerTypeAdapter(boolean.class, booleanAsIntAdapter)
                .registerTypeAdapter(Integer.class, intAsBooleanAdapter)
                .registerTypeAdapter(int.class, intAsBooleanAdapter)
                .create();
    }

    /**
     * Each call builds a new Gson and Retrofit. Retrofit rejects a null base URL, and a base path
     * must end with a slash: a path ending "/api/" is accepted while "/api" throws
     * IllegalArgumentException.
     */
    public static Retrofit createRetrofit(String baseUrl){
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create(createGson()));
        // Requests go through the application's HTTP client instead of a default one Retrofit
        // would create.
        builder.client(EventScribeApplication.getHttpClient());
        builder.baseUrl(baseUrl);

        return builder.build();
    }
}
