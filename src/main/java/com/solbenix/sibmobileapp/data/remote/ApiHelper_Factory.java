package com.solbenix.sibmobileapp.data.remote;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.AkbApiService;

public final class ApiHelper_Factory implements b_2 {
  private final a_2 apiServiceProvider;

  public ApiHelper_Factory(a_2 apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiHelper get() {
    // Each call builds a new ApiHelper; a provider yielding another type fails here with
    // ClassCastException, not at construction.
    return newInstance((AkbApiService) apiServiceProvider.get());
  }

  public static ApiHelper_Factory create(a_2 apiServiceProvider) {
    return new ApiHelper_Factory(apiServiceProvider);
  }

  public static ApiHelper newInstance(AkbApiService apiService) {
    return new ApiHelper(apiService);
  }
}
