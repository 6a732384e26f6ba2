/*
 * Supplies RegistrationRepository instances. The factory keeps one provider of ApiHelper, and
 * get() resolves it and hands the result to newInstance, which calls the repository constructor.
 */
package com.solbenix.sibmobileapp.data.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class RegistrationRepository_Factory implements Factory {
  private final Provider apiHelperProvider;

  public RegistrationRepository_Factory(Provider apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public RegistrationRepository get() {
    // Throws ClassCastException if the provider yields an object that is not an ApiHelper.
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  public static RegistrationRepository_Factory create(Provider apiHelperProvider) {
    return new RegistrationRepository_Factory(apiHelperProvider);
  }

  public static RegistrationRepository newInstance(ApiHelper apiHelper) {
    return new RegistrationRepository(apiHelper);
  }
}
