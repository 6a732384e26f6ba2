package com.solbenix.sibmobileapp.data.viewmodels;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.repository.LocatorRepository;

public final class LocatorViewModel_Factory implements b_2 {
  private final a_2 locatorRepositoryProvider;

  public LocatorViewModel_Factory(a_2 locatorRepositoryProvider) {
    this.locatorRepositoryProvider = locatorRepositoryProvider;
  }

  @Override
  public LocatorViewModel get() {
    // The provider's result is cast unchecked, so a wrong type throws ClassCastException. Each
    // call builds a new view model.
    return newInstance((LocatorRepository) locatorRepositoryProvider.get());
  }

  public static LocatorViewModel_Factory create(
      a_2 locatorRepositoryProvider) {
    return new LocatorViewModel_Factory(locatorRepositoryProvider);
  }

  /**
   * Builds the view model from a repository already in hand.
   */
  public static LocatorViewModel newInstance(LocatorRepository locatorRepository) {
    return new LocatorViewModel(locatorRepository);
  }
}
