package com.velnevio.mydefaultpname.architecture.data.network.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Picks the response body converter from the annotation on the service method.
 */
public class ResponseConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        // The first matching marker wins. A method carrying both markers uses whichever is listed
        // first.
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == GsonResponse.class) {
                return retrofit2.converter.gson.GsonConverterFactory.create().responseBodyConverter(type, annotations, retrofit);
            } else if (annotation.annotationType() == ScalarResponse.class) {
                return retrofit2.converter.scalars.ScalarsConverterFactory.create().responseBodyConverter(type, annotations, retrofit);
            }
        }
        // Methods with neither marker read scalar types as ScalarResponse does, and other types as Gson.
        Converter<ResponseBody, ?> scalar = retrofit2.converter.scalars.ScalarsConverterFactory.create().responseBodyConverter(type, annotations, retrofit);
        return scalar != null ? scalar : retrofit2.converter.gson.GsonConverterFactory.create().responseBodyConverter(type, annotations, retrofit);
    }
}
