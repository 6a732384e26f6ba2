package com.solbenix.sibmobileapp.data.viewmodels;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.repository.ChequeBookRepository;

public final class ChequeBookViewModel_Factory implements b_2 {
  private final a_2 chequeBookRepositoryProvider;

  public ChequeBookViewModel_Factory(
      a_2 chequeBookRepositoryProvider) {
    this.chequeBookRepositoryProvider = chequeBookRepositoryProvider;
  }

  @Override
  public ChequeBookViewModel get() {
    // The provider's result is cast unchecked, so a wrong type throws ClassCastException. Every
    // call builds a new view model.
    return newInstance((ChequeBookRepository) chequeBookRepositoryProvider.get());
  }

  public static ChequeBookViewModel_Factory create(
      a_2 chequeBookRepositoryProvider) {
    return new ChequeBookViewModel_Factory(chequeBookRepositoryProvider);
  }

  /**
   * Builds the view model from a repository already in hand, without the provider.
   */
  public static ChequeBookViewModel newInstance(ChequeBookRepository chequeBookRepository) {
    return new ChequeBookViewModel(chequeBookRepository);
  }
}
