package com.solbenix.sibmobileapp.data.repository;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class LocatorRepository_Factory implements b_2 {
  private final a_2 apiHelperProvider;

  public LocatorRepository_Factory(a_2 apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public LocatorRepository get() {
    // The cast is checked only at run time; a provider of another type throws ClassCastException
    // here.
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  public static LocatorRepository_Factory create(a_2 apiHelperProvider) {
    return new LocatorRepository_Factory(apiHelperProvider);
  }

  public static LocatorRepository newInstance(ApiHelper apiHelper) {
    return new LocatorRepository(apiHelper);
  }
}
