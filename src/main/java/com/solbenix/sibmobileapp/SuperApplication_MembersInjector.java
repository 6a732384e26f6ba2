/*
 * Sets SuperApplication's inactivityTracker field from a Provider. Each time injectMembers runs it
 * fetches a value from the provider and passes it to the static injectInactivityTracker. That
 * method writes the field directly, so the field must be visible to this package.
 */
package com.solbenix.sibmobileapp;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.solbenix.sibmobileapp.utils.InactivityTracker;

public final class SuperApplication_MembersInjector implements MembersInjector<SuperApplication> {
  private final Provider<InactivityTracker> inactivityTrackerProvider;

  public SuperApplication_MembersInjector(Provider<InactivityTracker> inactivityTrackerProvider) {
    this.inactivityTrackerProvider = inactivityTrackerProvider;
  }

  public static MembersInjector<SuperApplication> create(
      Provider<InactivityTracker> inactivityTrackerProvider) {
    return new SuperApplication_MembersInjector(inactivityTrackerProvider);
  }

  @Override
  public void injectMembers(SuperApplication instance) {
    injectInactivityTracker(instance, inactivityTrackerProvider.get());
  }

  public static void injectInactivityTracker(SuperApplication instance,
      InactivityTracker inactivityTracker) {
    instance.inactivityTracker = inactivityTracker;
  }
}
