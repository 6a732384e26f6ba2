package com.solbenix.sibmobileapp.di;

import http.ApiHttpClient;

import inject.InstanceProvider;

import checks.NullChecks;

import factory.ProviderFactory;

import httplogging.LoggingInterceptor;

/**
 * Builds the ApiHttpClient around the LoggingInterceptor from loggingProvider. Each get() makes a
 * new module call, so this factory shares no client between calls.
 */
public final class ApiModule_ProvideOkHttpClientFactory implements ProviderFactory {
  private final InstanceProvider loggingProvider;

  public ApiModule_ProvideOkHttpClientFactory(InstanceProvider loggingProvider) {
    this.loggingProvider = loggingProvider;
  }

  @Override
  public ApiHttpClient get() {
    return provideOkHttpClient((LoggingInterceptor) loggingProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(InstanceProvider loggingProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(loggingProvider);
  }

  public static ApiHttpClient provideOkHttpClient(LoggingInterceptor logging) {
    ApiHttpClient client = ApiModule.INSTANCE.provideOkHttpClient(logging);
    NullChecks.checkNotNull(client);
    return client;
  }
}
