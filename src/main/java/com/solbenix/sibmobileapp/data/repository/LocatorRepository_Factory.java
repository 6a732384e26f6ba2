/*
 * Supplies LocatorRepository instances. get() pulls an ApiHelper from the provider, casts it and
 * hands it to newInstance, which calls the repository constructor.
 */
package com.solbenix.sibmobileapp.data.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class LocatorRepository_Factory implements Factory {
  private final Provider apiHelperProvider;

  public LocatorRepository_Factory(Provider apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public LocatorRepository get() {
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  /**
   * Static entry point that wraps the provider without resolving it, so nothing is fetched until
   * get() is called.
   */
  public static LocatorRepository_Factory create(Provider apiHelperProvider) {
    return new LocatorRepository_Factory(apiHelperProvider);
  }

  public static LocatorRepository newInstance(ApiHelper apiHelper) {
    return new LocatorRepository(apiHelper);
  }
}
