/*
 * Produces LocatorViewModel instances: get() obtains a LocatorRepository from the Provider saved
 * at construction and passes it to newInstance(), building a new view model per call.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.repository.LocatorRepository;

public final class LocatorViewModel_Factory implements Factory {
  private final Provider locatorRepositoryProvider;

  public LocatorViewModel_Factory(Provider locatorRepositoryProvider) {
    this.locatorRepositoryProvider = locatorRepositoryProvider;
  }

  @Override
  public LocatorViewModel get() {
    return newInstance((LocatorRepository) locatorRepositoryProvider.get());
  }

  public static LocatorViewModel_Factory create(
      Provider locatorRepositoryProvider) {
    // Same as calling the constructor; gives callers a static entry point that mirrors
    // newInstance().
    return new LocatorViewModel_Factory(locatorRepositoryProvider);
  }

  public static LocatorViewModel newInstance(LocatorRepository locatorRepository) {
    return new LocatorViewModel(locatorRepository);
  }
}
