package com.solbenix.sibmobileapp.data.repository;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class NotificationRepository_Factory implements b_2 {
  private final a_2 apiHelperProvider;

  public NotificationRepository_Factory(a_2 apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public NotificationRepository get() {
    // Builds a new repository on every call; this factory keeps no instance between calls.
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  public static NotificationRepository_Factory create(a_2 apiHelperProvider) {
    return new NotificationRepository_Factory(apiHelperProvider);
  }

  public static NotificationRepository newInstance(ApiHelper apiHelper) {
    return new NotificationRepository(apiHelper);
  }
}
