/*
 * Dagger factory that supplies the API base URL as a fixed string, checking only that the module
 * reference is non-null.
 */
package com.velnevio.mydefaultpname.di.modules;

import java.util.Objects;

public final class ApiBaseUrlSupplier implements dagger.internal.Factory {
  private final NetworkModule source;

  public ApiBaseUrlSupplier(NetworkModule source) {
    this.source = source;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(source);
    return "https://api.example/";
  }

}
