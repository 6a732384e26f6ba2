package com.solbenix.sibmobileapp.data.viewmodels;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.repository.TransferRepository;
import com.solbenix.sibmobileapp.data.repository.UserRequestLogRepository;

public final class TransferViewModel_Factory implements b_2 {
  private final a_2 transferRepositoryProvider;

  private final a_2 userRequestLogRepositoryProvider;

  public TransferViewModel_Factory(a_2 transferRepositoryProvider,
      a_2 userRequestLogRepositoryProvider) {
    this.transferRepositoryProvider = transferRepositoryProvider;
    this.userRequestLogRepositoryProvider = userRequestLogRepositoryProvider;
  }

  @Override
  public TransferViewModel get() {
    // Both providers are queried on every call, the transfer one first. A wrong type from either
    // throws ClassCastException before any view model is built.
    return newInstance((TransferRepository) transferRepositoryProvider.get(),
        (UserRequestLogRepository) userRequestLogRepositoryProvider.get());
  }

  public static TransferViewModel_Factory create(
      a_2 transferRepositoryProvider,
      a_2 userRequestLogRepositoryProvider) {
    return new TransferViewModel_Factory(transferRepositoryProvider, userRequestLogRepositoryProvider);
  }

  /**
   * Argument order must match the TransferViewModel constructor: the transfer repository first,
   * then the request log repository.
   */
  public static TransferViewModel newInstance(TransferRepository transferRepository,
      UserRequestLogRepository userRequestLogRepository) {
    return new TransferViewModel(transferRepository, userRequestLogRepository);
  }
}
