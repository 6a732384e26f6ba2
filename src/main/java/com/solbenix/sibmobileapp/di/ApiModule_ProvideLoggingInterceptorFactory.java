/*
 * Supplies the HttpLoggingInterceptor, which needs no inputs. create returns one shared factory
 * held in InstanceHolder, while get() still calls ApiModule.INSTANCE every time. The result is
 * checked for null.
 */
package com.solbenix.sibmobileapp.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideLoggingInterceptorFactory implements Factory {
  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor();
  }

  /**
   * Hands out the same stateless factory every time instead of allocating a new one.
   */
  public static ApiModule_ProvideLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    HttpLoggingInterceptor interceptor = ApiModule.INSTANCE.provideLoggingInterceptor();
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }

  /**
   * The holder class is initialised on first use of INSTANCE, which gives lazy, thread-safe
   * creation of the single factory.
   */
  public static final class InstanceHolder {
    private static final ApiModule_ProvideLoggingInterceptorFactory INSTANCE = new ApiModule_ProvideLoggingInterceptorFactory();

    private InstanceHolder() {}
  }
}
