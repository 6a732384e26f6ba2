/*
 * Supplies BankStatementViewModel instances to Dagger: get() fetches a BankStatementRepository
 * from the held Provider and hands it to newInstance(), so each call yields a new view model.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.repository.BankStatementRepository;

public final class BankStatementViewModel_Factory implements Factory {
  private final Provider bankStatementRepositoryProvider;

  public BankStatementViewModel_Factory(
      Provider bankStatementRepositoryProvider) {
    this.bankStatementRepositoryProvider = bankStatementRepositoryProvider;
  }

  @Override
  public BankStatementViewModel get() {
    // The cast is needed because the Provider is raw; an object of another type would throw
    // ClassCastException here.
    return newInstance((BankStatementRepository) bankStatementRepositoryProvider.get());
  }

  public static BankStatementViewModel_Factory create(
      Provider bankStatementRepositoryProvider) {
    return new BankStatementViewModel_Factory(bankStatementRepositoryProvider);
  }

  public static BankStatementViewModel newInstance(
      BankStatementRepository bankStatementRepository) {
    return new BankStatementViewModel(bankStatementRepository);
  }
}
