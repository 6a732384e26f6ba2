package com.solbenix.sibmobileapp.di;

import http.ApiHttpClient;

import inject.InstanceProvider;

import checks.NullChecks;

import factory.ProviderFactory;

import retrofit2.Retrofit;

/**
 * Builds Retrofit on the ApiHttpClient from clientProvider. The provider must yield an
 * ApiHttpClient or get() throws ClassCastException, and nothing is cached here.
 */
public final class ApiModule_ProvideRetrofitFactory implements ProviderFactory {
  private final InstanceProvider clientProvider;

  public ApiModule_ProvideRetrofitFactory(InstanceProvider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit((ApiHttpClient) clientProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(InstanceProvider clientProvider) {
    return new ApiModule_ProvideRetrofitFactory(clientProvider);
  }

  public static Retrofit provideRetrofit(ApiHttpClient client) {
    Retrofit retrofit = ApiModule.INSTANCE.provideRetrofit(client);
    NullChecks.checkNotNull(retrofit);
    return retrofit;
  }
}
