package com.solbenix.sibmobileapp.data.viewmodels;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.repository.BankStatementRepository;

public final class BankStatementViewModel_Factory implements b_2 {
  private final a_2 bankStatementRepositoryProvider;

  public BankStatementViewModel_Factory(
      a_2 bankStatementRepositoryProvider) {
    this.bankStatementRepositoryProvider = bankStatementRepositoryProvider;
  }

  @Override
  public BankStatementViewModel get() {
    // The provider's result is cast unchecked, so a wrong type throws ClassCastException. Every
    // call builds a new view model.
    return newInstance((BankStatementRepository) bankStatementRepositoryProvider.get());
  }

  public static BankStatementViewModel_Factory create(
      a_2 bankStatementRepositoryProvider) {
    return new BankStatementViewModel_Factory(bankStatementRepositoryProvider);
  }

  /**
   * Builds the view model from a repository already in hand, without the provider.
   */
  public static BankStatementViewModel newInstance(
      BankStatementRepository bankStatementRepository) {
    return new BankStatementViewModel(bankStatementRepository);
  }
}
