package com.solbenix.sibmobileapp.di;

import inject.InstanceProvider;

import checks.NullChecks;

import factory.ProviderFactory;

import android.app.Application;

import com.solbenix.sibmobileapp.utils.InactivityTracker;

/**
 * Supplies InactivityTracker from the Application. The provider must yield an Application, not
 * just any Context, or the cast in get() throws ClassCastException.
 */
public final class ApiModule_ProvideInactivityTrackerFactory implements ProviderFactory {
  private final InstanceProvider applicationProvider;

  public ApiModule_ProvideInactivityTrackerFactory(InstanceProvider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InactivityTracker get() {
    return provideInactivityTracker((Application) applicationProvider.get());
  }

  public static ApiModule_ProvideInactivityTrackerFactory create(
      InstanceProvider applicationProvider) {
    return new ApiModule_ProvideInactivityTrackerFactory(applicationProvider);
  }

  public static InactivityTracker provideInactivityTracker(Application application) {
    InactivityTracker tracker = ApiModule.INSTANCE.provideInactivityTracker(application);
    NullChecks.checkNotNull(tracker);
    return tracker;
  }
}
