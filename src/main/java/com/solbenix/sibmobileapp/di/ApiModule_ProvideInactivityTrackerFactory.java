/*
 * Supplies an InactivityTracker built from the Application. get() resolves applicationProvider,
 * casts it to Application, and delegates to ApiModule.INSTANCE. The result is checked for null.
 * The factory holds only the provider, so repeated get() calls reach the module each time.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.app.Application;

import com.solbenix.sibmobileapp.utils.InactivityTracker;

public final class ApiModule_ProvideInactivityTrackerFactory implements Factory {
  private final Provider applicationProvider;

  public ApiModule_ProvideInactivityTrackerFactory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InactivityTracker get() {
    // The cast needs an Application; a provider yielding some other Context fails here with
    // ClassCastException.
    return provideInactivityTracker((Application) applicationProvider.get());
  }

  public static ApiModule_ProvideInactivityTrackerFactory create(
      Provider applicationProvider) {
    return new ApiModule_ProvideInactivityTrackerFactory(applicationProvider);
  }

  public static InactivityTracker provideInactivityTracker(Application application) {
    InactivityTracker tracker = ApiModule.INSTANCE.provideInactivityTracker(application);
    // Throws if the module returned null, so an injected tracker reference is never null.
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }
}
