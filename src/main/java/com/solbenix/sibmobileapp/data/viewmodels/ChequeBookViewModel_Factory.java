/*
 * Creates ChequeBookViewModel objects by taking a ChequeBookRepository from the stored Provider on
 * every get() and passing it to newInstance(), with no caching between calls.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.repository.ChequeBookRepository;

public final class ChequeBookViewModel_Factory implements Factory {
  private final Provider chequeBookRepositoryProvider;

  public ChequeBookViewModel_Factory(
      Provider chequeBookRepositoryProvider) {
    this.chequeBookRepositoryProvider = chequeBookRepositoryProvider;
  }

  @Override
  public ChequeBookViewModel get() {
    return newInstance((ChequeBookRepository) chequeBookRepositoryProvider.get());
  }

  public static ChequeBookViewModel_Factory create(
      Provider chequeBookRepositoryProvider) {
    return new ChequeBookViewModel_Factory(chequeBookRepositoryProvider);
  }

  /**
   * Usable without any Provider: callers with a repository already at hand can build the view
   * model straight away.
   */
  public static ChequeBookViewModel newInstance(ChequeBookRepository chequeBookRepository) {
    return new ChequeBookViewModel(chequeBookRepository);
  }
}
