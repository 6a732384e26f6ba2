package com.solbenix.sibmobileapp.data.viewmodels;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.repository.GenericRepository;

public final class GenericViewModel_Factory implements b_2 {
  private final a_2 genericRepositoryProvider;

  public GenericViewModel_Factory(a_2 genericRepositoryProvider) {
    this.genericRepositoryProvider = genericRepositoryProvider;
  }

  @Override
  public GenericViewModel get() {
    // The provider's result is cast unchecked, so a wrong type throws ClassCastException. Each
    // call builds a new view model.
    return newInstance((GenericRepository) genericRepositoryProvider.get());
  }

  public static GenericViewModel_Factory create(
      a_2 genericRepositoryProvider) {
    return new GenericViewModel_Factory(genericRepositoryProvider);
  }

  /**
   * Builds the view model from a repository already in hand.
   */
  public static GenericViewModel newInstance(GenericRepository genericRepository) {
    return new GenericViewModel(genericRepository);
  }
}
