/*
 * Builds TransferViewModel objects from two repositories: get() asks one Provider for a
 * TransferRepository and another for a UserRequestLogRepository, then passes both to
 * newInstance(). Each call builds a new view model.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.repository.TransferRepository;
import com.solbenix.sibmobileapp.data.repository.UserRequestLogRepository;

public final class TransferViewModel_Factory implements Factory {
  private final Provider transferRepositoryProvider;

  private final Provider userRequestLogRepositoryProvider;

  public TransferViewModel_Factory(Provider transferRepositoryProvider,
      Provider userRequestLogRepositoryProvider) {
    this.transferRepositoryProvider = transferRepositoryProvider;
    this.userRequestLogRepositoryProvider = userRequestLogRepositoryProvider;
  }

  @Override
  public TransferViewModel get() {
    // Java evaluates arguments left to right, so the transfer repository is requested before the
    // request-log one; if the first provider throws, the second is never asked.
    return newInstance((TransferRepository) transferRepositoryProvider.get(),
        (UserRequestLogRepository) userRequestLogRepositoryProvider.get());
  }

  public static TransferViewModel_Factory create(
      Provider transferRepositoryProvider,
      Provider userRequestLogRepositoryProvider) {
    return new TransferViewModel_Factory(transferRepositoryProvider, userRequestLogRepositoryProvider);
  }

  public static TransferViewModel newInstance(TransferRepository transferRepository,
      UserRequestLogRepository userRequestLogRepository) {
    return new TransferViewModel(transferRepository, userRequestLogRepository);
  }
}
