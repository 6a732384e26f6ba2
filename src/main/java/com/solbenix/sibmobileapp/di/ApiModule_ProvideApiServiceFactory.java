package com.solbenix.sibmobileapp.di;

import inject.InstanceProvider;

import checks.NullChecks;

import factory.ProviderFactory;

import com.solbenix.sibmobileapp.data.AkbApiService;

import retrofit2.Retrofit;

/**
 * Turns the Retrofit instance from retrofitProvider into an AkbApiService through ApiModule. A
 * value that is not Retrofit fails the cast in get().
 */
public final class ApiModule_ProvideApiServiceFactory implements ProviderFactory {
  private final InstanceProvider retrofitProvider;

  public ApiModule_ProvideApiServiceFactory(InstanceProvider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AkbApiService get() {
    return provideApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideApiServiceFactory create(InstanceProvider retrofitProvider) {
    return new ApiModule_ProvideApiServiceFactory(retrofitProvider);
  }

  public static AkbApiService provideApiService(Retrofit retrofit) {
    AkbApiService service = ApiModule.INSTANCE.provideApiService(retrofit);
    NullChecks.checkNotNull(service);
    return service;
  }
}
