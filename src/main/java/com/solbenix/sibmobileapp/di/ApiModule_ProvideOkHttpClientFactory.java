package com.solbenix.sibmobileapp.di;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the OkHttpClient around the HttpLoggingInterceptor from loggingProvider. Each get() makes a
 * new module call, so this factory shares no client between calls.
 */
public final class ApiModule_ProvideOkHttpClientFactory implements Factory {
  private final Provider loggingProvider;

  public ApiModule_ProvideOkHttpClientFactory(Provider loggingProvider) {
    this.loggingProvider = loggingProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient((HttpLoggingInterceptor) loggingProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(Provider loggingProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(loggingProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor logging) {
    OkHttpClient client = ApiModule.INSTANCE.provideOkHttpClient(logging);
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
