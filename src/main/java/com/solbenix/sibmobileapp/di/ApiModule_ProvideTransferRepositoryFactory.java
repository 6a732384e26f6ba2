/*
 * Dagger factory that builds a TransferRepository on each get by taking an ApiHelper from its
 * provider and passing it to the module's provide method. The static method can also be called
 * directly, without a factory instance.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;
import com.solbenix.sibmobileapp.data.repository.TransferRepository;

public final class ApiModule_ProvideTransferRepositoryFactory implements Factory {
  private final Provider apiHelperProvider;

  public ApiModule_ProvideTransferRepositoryFactory(Provider apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public TransferRepository get() {
    return provideTransferRepository((ApiHelper) apiHelperProvider.get());
  }

  public static ApiModule_ProvideTransferRepositoryFactory create(Provider apiHelperProvider) {
    return new ApiModule_ProvideTransferRepositoryFactory(apiHelperProvider);
  }

  public static TransferRepository provideTransferRepository(ApiHelper apiHelper) {
    TransferRepository repository = ApiModule.INSTANCE.provideTransferRepository(apiHelper);
    // A null from the module fails here with NullPointerException rather than entering the graph.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
