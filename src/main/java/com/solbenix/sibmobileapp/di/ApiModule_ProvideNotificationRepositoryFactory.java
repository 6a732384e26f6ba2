package com.solbenix.sibmobileapp.di;

import inject.InstanceProvider;

import checks.NullChecks;

import factory.ProviderFactory;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;
import com.solbenix.sibmobileapp.data.repository.NotificationRepository;

/**
 * Supplies NotificationRepository from an ApiHelper through ApiModule. get() fetches the helper
 * and calls the module on every call, keeping nothing.
 */
public final class ApiModule_ProvideNotificationRepositoryFactory implements ProviderFactory {
  private final InstanceProvider apiHelperProvider;

  public ApiModule_ProvideNotificationRepositoryFactory(InstanceProvider apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public NotificationRepository get() {
    return provideNotificationRepository((ApiHelper) apiHelperProvider.get());
  }

  public static ApiModule_ProvideNotificationRepositoryFactory create(
      InstanceProvider apiHelperProvider) {
    return new ApiModule_ProvideNotificationRepositoryFactory(apiHelperProvider);
  }

  /**
   * Usable directly when an ApiHelper is already at hand, bypassing the provider.
   */
  public static NotificationRepository provideNotificationRepository(ApiHelper apiHelper) {
    NotificationRepository repository = ApiModule.INSTANCE.provideNotificationRepository(apiHelper);
    NullChecks.checkNotNull(repository);
    return repository;
  }
}
