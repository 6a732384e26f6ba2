/*
 * Builds NotificationViewModel instances: get() pulls a NotificationRepository from the stored
 * Provider and constructs a new view model with it each time, while create() and newInstance() are
 * static shortcuts.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.repository.NotificationRepository;

public final class NotificationViewModel_Factory implements Factory {
  /**
   * Consulted on every get(); whether the repository it returns is shared between view models is
   * up to the Provider.
   */
  private final Provider notificationRepositoryProvider;

  public NotificationViewModel_Factory(
      Provider notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    return newInstance((NotificationRepository) notificationRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider notificationRepositoryProvider) {
    return new NotificationViewModel_Factory(notificationRepositoryProvider);
  }

  public static NotificationViewModel newInstance(
      NotificationRepository notificationRepository) {
    return new NotificationViewModel(notificationRepository);
  }
}
