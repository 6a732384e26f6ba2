package com.solbenix.sibmobileapp.data.viewmodels;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.repository.TransactionHistoryRepository;

public final class TransactionHistoryViewModel_Factory implements b_2 {
  private final a_2 transactionHistoryRepositoryProvider;

  public TransactionHistoryViewModel_Factory(
      a_2 transactionHistoryRepositoryProvider) {
    this.transactionHistoryRepositoryProvider = transactionHistoryRepositoryProvider;
  }

  @Override
  public TransactionHistoryViewModel get() {
    // The provider's result is cast unchecked, so a provider yielding anything but a
    // TransactionHistoryRepository throws ClassCastException. Every call builds a new view model.
    return newInstance((TransactionHistoryRepository) transactionHistoryRepositoryProvider.get());
  }

  public static TransactionHistoryViewModel_Factory create(
      a_2 transactionHistoryRepositoryProvider) {
    return new TransactionHistoryViewModel_Factory(transactionHistoryRepositoryProvider);
  }

  /**
   * Builds the view model from a repository already in hand, without the provider.
   */
  public static TransactionHistoryViewModel newInstance(
      TransactionHistoryRepository transactionHistoryRepository) {
    return new TransactionHistoryViewModel(transactionHistoryRepository);
  }
}
