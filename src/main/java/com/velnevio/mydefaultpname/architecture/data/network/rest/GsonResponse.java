/*
 * Runtime-retained method marker that makes ResponseConverterFactory parse that method's response
 * body with Gson.
 */
package com.velnevio.mydefaultpname.architecture.data.network.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@interface GsonResponse {
}
