package com.solbenix.sibmobileapp.data.repository;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class OnboardingUserRegistrationRepository_Factory implements b_2 {
  private final a_2 apiHelperProvider;

  /**
   * Stores the provider only; a null provider is noticed first when get() runs, as
   * NullPointerException.
   */
  public OnboardingUserRegistrationRepository_Factory(a_2 apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public OnboardingUserRegistrationRepository get() {
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  public static OnboardingUserRegistrationRepository_Factory create(
      a_2 apiHelperProvider) {
    return new OnboardingUserRegistrationRepository_Factory(apiHelperProvider);
  }

  /**
   * Bypasses the provider for callers already holding a helper.
   */
  public static OnboardingUserRegistrationRepository newInstance(ApiHelper apiHelper) {
    return new OnboardingUserRegistrationRepository(apiHelper);
  }
}
