/*
 * Builds AccountBeneficiariesViewModel objects for Dagger. Each get() pulls an
 * AccountBeneficiariesRepository from the stored Provider and hands it to newInstance(), so every
 * call yields a new view model. create() and newInstance() let callers build the factory or the
 * view model directly.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.repository.AccountBeneficiariesRepository;

public final class AccountBeneficiariesViewModel_Factory implements Factory {
  /**
   * Raw Provider, so get() must cast its result; a null from it passes through the cast unchanged.
   */
  private final Provider accountBeneficiariesRepositoryProvider;

  public AccountBeneficiariesViewModel_Factory(
      Provider accountBeneficiariesRepositoryProvider) {
    this.accountBeneficiariesRepositoryProvider = accountBeneficiariesRepositoryProvider;
  }

  @Override
  public AccountBeneficiariesViewModel get() {
    return newInstance((AccountBeneficiariesRepository) accountBeneficiariesRepositoryProvider.get());
  }

  public static AccountBeneficiariesViewModel_Factory create(
      Provider accountBeneficiariesRepositoryProvider) {
    return new AccountBeneficiariesViewModel_Factory(accountBeneficiariesRepositoryProvider);
  }

  public static AccountBeneficiariesViewModel newInstance(
      AccountBeneficiariesRepository accountBeneficiariesRepository) {
    return new AccountBeneficiariesViewModel(accountBeneficiariesRepository);
  }
}
