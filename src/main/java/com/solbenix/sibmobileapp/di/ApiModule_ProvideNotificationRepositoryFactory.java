/*
 * Supplies a NotificationRepository built on an ApiHelper. get() resolves apiHelperProvider, casts
 * the value to ApiHelper, and calls ApiModule.INSTANCE. The returned repository must be non-null.
 * The factory stores no repository, so each get() leads to a new module call.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;
import com.solbenix.sibmobileapp.data.repository.NotificationRepository;

public final class ApiModule_ProvideNotificationRepositoryFactory implements Factory {
  private final Provider apiHelperProvider;

  public ApiModule_ProvideNotificationRepositoryFactory(Provider apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public NotificationRepository get() {
    // The ApiHelper is resolved on every call, so the repository gets whatever instance the
    // provider returns at that moment.
    return provideNotificationRepository((ApiHelper) apiHelperProvider.get());
  }

  public static ApiModule_ProvideNotificationRepositoryFactory create(
      Provider apiHelperProvider) {
    return new ApiModule_ProvideNotificationRepositoryFactory(apiHelperProvider);
  }

  public static NotificationRepository provideNotificationRepository(ApiHelper apiHelper) {
    NotificationRepository repository = ApiModule.INSTANCE.provideNotificationRepository(apiHelper);
    // Throws on a null module result, so consumers never see a null repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
