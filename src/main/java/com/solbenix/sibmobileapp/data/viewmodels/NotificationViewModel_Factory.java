package com.solbenix.sibmobileapp.data.viewmodels;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.repository.NotificationRepository;

public final class NotificationViewModel_Factory implements b_2 {
  private final a_2 notificationRepositoryProvider;

  public NotificationViewModel_Factory(
      a_2 notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    // The provider's result is cast unchecked, so a provider yielding anything but a
    // NotificationRepository throws ClassCastException. Each call builds a new view model.
    return newInstance((NotificationRepository) notificationRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(
      a_2 notificationRepositoryProvider) {
    return new NotificationViewModel_Factory(notificationRepositoryProvider);
  }

  /**
   * Builds the view model from a repository already in hand.
   */
  public static NotificationViewModel newInstance(
      NotificationRepository notificationRepository) {
    return new NotificationViewModel(notificationRepository);
  }
}
