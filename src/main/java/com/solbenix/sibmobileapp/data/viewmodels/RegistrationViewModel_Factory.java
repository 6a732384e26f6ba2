package com.solbenix.sibmobileapp.data.viewmodels;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.repository.RegistrationRepository;

public final class RegistrationViewModel_Factory implements b_2 {
  private final a_2 repositoryProvider;

  public RegistrationViewModel_Factory(
      a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // The provider's result is cast unchecked, so a wrong type throws ClassCastException. Each
    // call builds a new view model.
    return newInstance((RegistrationRepository) repositoryProvider.get());
  }

  public static RegistrationViewModel_Factory create(
      a_2 repositoryProvider) {
    return new RegistrationViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model from a repository already in hand.
   */
  public static RegistrationViewModel newInstance(RegistrationRepository repository) {
    return new RegistrationViewModel(repository);
  }
}
