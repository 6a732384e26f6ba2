/*
 * Supplies the AkbApiService interface built from a Retrofit instance. get() resolves
 * retrofitProvider, casts the result to Retrofit, and hands it to ApiModule.INSTANCE. The returned
 * service is checked for null. The factory keeps no instance of its own.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.AkbApiService;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiServiceFactory implements Factory {
  private final Provider retrofitProvider;

  public ApiModule_ProvideApiServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AkbApiService get() {
    // The Retrofit instance is resolved on each call, so this factory repeats that resolution
    // every time it is asked.
    return provideApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideApiServiceFactory create(Provider retrofitProvider) {
    return new ApiModule_ProvideApiServiceFactory(retrofitProvider);
  }

  public static AkbApiService provideApiService(Retrofit retrofit) {
    AkbApiService service = ApiModule.INSTANCE.provideApiService(retrofit);
    // Throws rather than return a null service to injected classes.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
