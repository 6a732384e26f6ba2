/*
 * Builds ApiHelper objects for dependency injection. The factory keeps one provider of the API
 * service, and each get() call pulls a service from it and passes it to newInstance, which calls
 * the ApiHelper constructor.
 */
package com.solbenix.sibmobileapp.data.remote;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.AkbApiService;

public final class ApiHelper_Factory implements Factory {
  private final Provider apiServiceProvider;

  public ApiHelper_Factory(Provider apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiHelper get() {
    // The provider is read on every call, so each call builds a new ApiHelper around whatever
    // service the provider returns.
    return newInstance((AkbApiService) apiServiceProvider.get());
  }

  public static ApiHelper_Factory create(Provider apiServiceProvider) {
    return new ApiHelper_Factory(apiServiceProvider);
  }

  public static ApiHelper newInstance(AkbApiService apiService) {
    return new ApiHelper(apiService);
  }
}
