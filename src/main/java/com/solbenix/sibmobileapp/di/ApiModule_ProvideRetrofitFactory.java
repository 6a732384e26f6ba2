package com.solbenix.sibmobileapp.di;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * Builds Retrofit on the OkHttpClient from clientProvider. The provider must yield an
 * OkHttpClient or get() throws ClassCastException, and nothing is cached here.
 */
public final class ApiModule_ProvideRetrofitFactory implements Factory {
  private final Provider clientProvider;

  public ApiModule_ProvideRetrofitFactory(Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit((OkHttpClient) clientProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(Provider clientProvider) {
    return new ApiModule_ProvideRetrofitFactory(clientProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient client) {
    Retrofit retrofit = ApiModule.INSTANCE.provideRetrofit(client);
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
