/*
 * Supplies TransactionHistoryViewModel instances: each get() asks the held Provider for a
 * TransactionHistoryRepository, casts it and passes it to newInstance(), which calls the
 * constructor.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.repository.TransactionHistoryRepository;

public final class TransactionHistoryViewModel_Factory implements Factory {
  /**
   * Raw type, so nothing at compile time ensures it yields a TransactionHistoryRepository; the
   * cast in get() checks at run time.
   */
  private final Provider transactionHistoryRepositoryProvider;

  public TransactionHistoryViewModel_Factory(
      Provider transactionHistoryRepositoryProvider) {
    this.transactionHistoryRepositoryProvider = transactionHistoryRepositoryProvider;
  }

  @Override
  public TransactionHistoryViewModel get() {
    return newInstance((TransactionHistoryRepository) transactionHistoryRepositoryProvider.get());
  }

  public static TransactionHistoryViewModel_Factory create(
      Provider transactionHistoryRepositoryProvider) {
    return new TransactionHistoryViewModel_Factory(transactionHistoryRepositoryProvider);
  }

  /**
   * Lets callers skip the Provider when they already hold a repository.
   */
  public static TransactionHistoryViewModel newInstance(
      TransactionHistoryRepository transactionHistoryRepository) {
    return new TransactionHistoryViewModel(transactionHistoryRepository);
  }
}
