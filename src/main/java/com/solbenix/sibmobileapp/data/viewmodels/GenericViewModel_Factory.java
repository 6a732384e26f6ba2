/*
 * Gives Dagger a way to make GenericViewModel: get() resolves a GenericRepository through the held
 * Provider and constructs a new view model with it on each call.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.repository.GenericRepository;

public final class GenericViewModel_Factory implements Factory {
  private final Provider genericRepositoryProvider;

  public GenericViewModel_Factory(Provider genericRepositoryProvider) {
    // Stored without checks; a null Provider only fails later, when get() calls it.
    this.genericRepositoryProvider = genericRepositoryProvider;
  }

  @Override
  public GenericViewModel get() {
    return newInstance((GenericRepository) genericRepositoryProvider.get());
  }

  public static GenericViewModel_Factory create(
      Provider genericRepositoryProvider) {
    return new GenericViewModel_Factory(genericRepositoryProvider);
  }

  public static GenericViewModel newInstance(GenericRepository genericRepository) {
    return new GenericViewModel(genericRepository);
  }
}
