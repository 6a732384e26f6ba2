/*
 * Builds UserBillerBeneficiariesViewModel instances from a repository provider. Each get call asks
 * the stored provider for a repository, casts it and passes it to newInstance, so every call makes
 * a new view model. create and the constructor only wrap the provider.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.repository.UserBillerBeneficiariesRepository;

public final class UserBillerBeneficiariesViewModel_Factory implements Factory {
  /**
   * Raw Provider: get casts its result to UserBillerBeneficiariesRepository, so a provider of any
   * other type fails there with ClassCastException.
   */
  private final Provider userBillerBeneficiariesRepositoryProvider;

  public UserBillerBeneficiariesViewModel_Factory(
      Provider userBillerBeneficiariesRepositoryProvider) {
    this.userBillerBeneficiariesRepositoryProvider = userBillerBeneficiariesRepositoryProvider;
  }

  @Override
  public UserBillerBeneficiariesViewModel get() {
    return newInstance((UserBillerBeneficiariesRepository) userBillerBeneficiariesRepositoryProvider.get());
  }

  public static UserBillerBeneficiariesViewModel_Factory create(
      Provider userBillerBeneficiariesRepositoryProvider) {
    return new UserBillerBeneficiariesViewModel_Factory(userBillerBeneficiariesRepositoryProvider);
  }

  public static UserBillerBeneficiariesViewModel newInstance(
      UserBillerBeneficiariesRepository userBillerBeneficiariesRepository) {
    return new UserBillerBeneficiariesViewModel(userBillerBeneficiariesRepository);
  }
}
