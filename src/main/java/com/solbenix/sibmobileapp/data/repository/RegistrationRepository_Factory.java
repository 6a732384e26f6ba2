package com.solbenix.sibmobileapp.data.repository;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class RegistrationRepository_Factory implements b_2 {
  private final a_2 apiHelperProvider;

  public RegistrationRepository_Factory(a_2 apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public RegistrationRepository get() {
    // New repository per call; a provider returning null hands null to the constructor, since the
    // cast accepts null.
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  public static RegistrationRepository_Factory create(a_2 apiHelperProvider) {
    return new RegistrationRepository_Factory(apiHelperProvider);
  }

  public static RegistrationRepository newInstance(ApiHelper apiHelper) {
    return new RegistrationRepository(apiHelper);
  }
}
