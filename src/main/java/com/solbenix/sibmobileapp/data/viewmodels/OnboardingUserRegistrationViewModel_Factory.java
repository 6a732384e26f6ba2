package com.solbenix.sibmobileapp.data.viewmodels;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.repository.OnboardingUserRegistrationRepository;

public final class OnboardingUserRegistrationViewModel_Factory implements b_2 {
  private final a_2 repositoryProvider;

  public OnboardingUserRegistrationViewModel_Factory(
      a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnboardingUserRegistrationViewModel get() {
    // The provider's result is cast unchecked, so a provider yielding anything but an
    // OnboardingUserRegistrationRepository throws ClassCastException. Every call builds a new view
    // model.
    return newInstance((OnboardingUserRegistrationRepository) repositoryProvider.get());
  }

  public static OnboardingUserRegistrationViewModel_Factory create(
      a_2 repositoryProvider) {
    return new OnboardingUserRegistrationViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model from a repository already in hand, without the provider.
   */
  public static OnboardingUserRegistrationViewModel newInstance(
      OnboardingUserRegistrationRepository repository) {
    return new OnboardingUserRegistrationViewModel(repository);
  }
}
