package com.solbenix.sibmobileapp.di;

import P6.a_2;

import Q3.c_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;
import com.solbenix.sibmobileapp.data.repository.TransferRepository;

/**
 * Builds a TransferRepository from an ApiHelper provider by way of ApiModule.INSTANCE.
 */
public final class ApiModule_ProvideTransferRepositoryFactory implements b_2 {
  private final a_2 apiHelperProvider;

  public ApiModule_ProvideTransferRepositoryFactory(a_2 apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  /**
   * Nothing is cached here. Every call asks the provider again and builds a new result.
   */
  @Override
  public TransferRepository get() {
    // The provider must yield an ApiHelper, or this cast throws ClassCastException.
    return provideTransferRepository((ApiHelper) apiHelperProvider.get());
  }

  public static ApiModule_ProvideTransferRepositoryFactory create(a_2 apiHelperProvider) {
    return new ApiModule_ProvideTransferRepositoryFactory(apiHelperProvider);
  }

  public static TransferRepository provideTransferRepository(ApiHelper apiHelper) {
    TransferRepository repository = ApiModule.INSTANCE.provideTransferRepository(apiHelper);
    c_2.c(repository);
    return repository;
  }
}
