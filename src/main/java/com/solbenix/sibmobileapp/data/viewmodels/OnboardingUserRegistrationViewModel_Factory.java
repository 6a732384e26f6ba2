/*
 * Makes OnboardingUserRegistrationViewModel objects by fetching an
 * OnboardingUserRegistrationRepository from the saved Provider in get() and handing it to
 * newInstance().
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.repository.OnboardingUserRegistrationRepository;

public final class OnboardingUserRegistrationViewModel_Factory implements Factory {
  /**
   * Named generically but must yield OnboardingUserRegistrationRepository objects, since get()
   * casts to that type.
   */
  private final Provider repositoryProvider;

  public OnboardingUserRegistrationViewModel_Factory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnboardingUserRegistrationViewModel get() {
    return newInstance((OnboardingUserRegistrationRepository) repositoryProvider.get());
  }

  public static OnboardingUserRegistrationViewModel_Factory create(
      Provider repositoryProvider) {
    return new OnboardingUserRegistrationViewModel_Factory(repositoryProvider);
  }

  public static OnboardingUserRegistrationViewModel newInstance(
      OnboardingUserRegistrationRepository repository) {
    // Passes the repository straight through; a null argument is not checked here.
    return new OnboardingUserRegistrationViewModel(repository);
  }
}
