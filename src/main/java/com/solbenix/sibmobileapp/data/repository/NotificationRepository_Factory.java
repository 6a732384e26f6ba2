/*
 * Supplies NotificationRepository instances for injection. get() takes an ApiHelper from the
 * stored provider and passes it to newInstance, which builds the repository.
 */
package com.solbenix.sibmobileapp.data.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class NotificationRepository_Factory implements Factory {
  private final Provider apiHelperProvider;

  public NotificationRepository_Factory(Provider apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public NotificationRepository get() {
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  public static NotificationRepository_Factory create(Provider apiHelperProvider) {
    return new NotificationRepository_Factory(apiHelperProvider);
  }

  /**
   * Calls the constructor directly, so it serves callers that already hold an ApiHelper and need
   * no provider.
   */
  public static NotificationRepository newInstance(ApiHelper apiHelper) {
    return new NotificationRepository(apiHelper);
  }
}
