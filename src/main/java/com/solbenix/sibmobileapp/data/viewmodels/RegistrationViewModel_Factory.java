/*
 * Creates RegistrationViewModel objects: get() casts the Provider's result to
 * RegistrationRepository and builds a new view model through newInstance().
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.repository.RegistrationRepository;

public final class RegistrationViewModel_Factory implements Factory {
  /**
   * Raw Provider read once per get(); the object it returns must be a RegistrationRepository or
   * the cast fails.
   */
  private final Provider repositoryProvider;

  public RegistrationViewModel_Factory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegistrationViewModel get() {
    return newInstance((RegistrationRepository) repositoryProvider.get());
  }

  public static RegistrationViewModel_Factory create(
      Provider repositoryProvider) {
    return new RegistrationViewModel_Factory(repositoryProvider);
  }

  public static RegistrationViewModel newInstance(RegistrationRepository repository) {
    return new RegistrationViewModel(repository);
  }
}
