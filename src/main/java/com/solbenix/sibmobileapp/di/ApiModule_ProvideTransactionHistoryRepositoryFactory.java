/*
 * Supplies a TransactionHistoryRepository whose only dependency is an ApiHelper. get() resolves
 * apiHelperProvider, casts it, and hands it to ApiModule.INSTANCE. A null result is rejected. This
 * factory keeps no instance, so every get() makes a fresh module call.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;
import com.solbenix.sibmobileapp.data.repository.TransactionHistoryRepository;

public final class ApiModule_ProvideTransactionHistoryRepositoryFactory implements Factory {
  private final Provider apiHelperProvider;

  public ApiModule_ProvideTransactionHistoryRepositoryFactory(Provider apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public TransactionHistoryRepository get() {
    // A provider bound to anything other than an ApiHelper throws ClassCastException here, before
    // the module is reached.
    return provideTransactionHistoryRepository((ApiHelper) apiHelperProvider.get());
  }

  public static ApiModule_ProvideTransactionHistoryRepositoryFactory create(
      Provider apiHelperProvider) {
    return new ApiModule_ProvideTransactionHistoryRepositoryFactory(apiHelperProvider);
  }

  /**
   * Public static, so the repository can be built from an explicit ApiHelper without going through
   * the provider.
   */
  public static TransactionHistoryRepository provideTransactionHistoryRepository(
      ApiHelper apiHelper) {
    TransactionHistoryRepository repository = ApiModule.INSTANCE.provideTransactionHistoryRepository(apiHelper);
    // Turns a null result from the module into an immediate exception instead of a null injected
    // repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
