package com.solbenix.sibmobileapp.di;

import checks.NullChecks;

import factory.ProviderFactory;

import httplogging.LoggingInterceptor;

public final class ApiModule_ProvideLoggingInterceptorFactory implements ProviderFactory {
  @Override
  public LoggingInterceptor get() {
    return provideLoggingInterceptor();
  }

  /**
   * The factory has no dependencies, so one shared factory serves every caller.
   */
  public static ApiModule_ProvideLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoggingInterceptor provideLoggingInterceptor() {
    LoggingInterceptor interceptor = ApiModule.INSTANCE.provideLoggingInterceptor();
    NullChecks.checkNotNull(interceptor);
    return interceptor;
  }

  /**
   * The holder is initialised on first access, so the instance is created lazily and only once,
   * under the JVM's class-initialisation lock.
   */
  public static final class InstanceHolder {
    private static final ApiModule_ProvideLoggingInterceptorFactory INSTANCE = new ApiModule_ProvideLoggingInterceptorFactory();

    private InstanceHolder() {}
  }
}
