/*
 * Supplies OnboardingUserRegistrationRepository instances, each built around one ApiHelper that
 * get() pulls from the stored provider and passes through newInstance to the constructor.
 */
package com.solbenix.sibmobileapp.data.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class OnboardingUserRegistrationRepository_Factory implements Factory {
  private final Provider apiHelperProvider;

  public OnboardingUserRegistrationRepository_Factory(Provider apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public OnboardingUserRegistrationRepository get() {
    // The provider is consulted on every call and each call builds a new repository, so whether
    // the helper is shared depends only on the provider.
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  public static OnboardingUserRegistrationRepository_Factory create(
      Provider apiHelperProvider) {
    return new OnboardingUserRegistrationRepository_Factory(apiHelperProvider);
  }

  public static OnboardingUserRegistrationRepository newInstance(ApiHelper apiHelper) {
    return new OnboardingUserRegistrationRepository(apiHelper);
  }
}
