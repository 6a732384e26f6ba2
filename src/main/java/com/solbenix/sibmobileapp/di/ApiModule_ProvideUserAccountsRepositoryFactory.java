/*
 * Dagger factory for AccountBeneficiariesRepository, built from a remote ApiHelper and a local
 * UserBeneficiaryDao. get reads one value from each provider, in that order, and hands both to the
 * module's provide method, whose result must not be null.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;
import com.solbenix.sibmobileapp.data.repository.AccountBeneficiariesRepository;

public final class ApiModule_ProvideUserAccountsRepositoryFactory implements Factory {
  private final Provider apiHelperProvider;

  private final Provider localDataSourceProvider;

  public ApiModule_ProvideUserAccountsRepositoryFactory(Provider apiHelperProvider,
      Provider localDataSourceProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public AccountBeneficiariesRepository get() {
    // Both providers are read on every call, so whether instances are reused depends entirely on
    // what the providers return.
    return provideUserAccountsRepository((ApiHelper) apiHelperProvider.get(),
        (UserBeneficiaryDao) localDataSourceProvider.get());
  }

  public static ApiModule_ProvideUserAccountsRepositoryFactory create(
      Provider apiHelperProvider,
      Provider localDataSourceProvider) {
    return new ApiModule_ProvideUserAccountsRepositoryFactory(apiHelperProvider, localDataSourceProvider);
  }

  public static AccountBeneficiariesRepository provideUserAccountsRepository(ApiHelper apiHelper,
      UserBeneficiaryDao localDataSource) {
    AccountBeneficiariesRepository repository = ApiModule.INSTANCE.provideUserAccountsRepository(apiHelper, localDataSource);
    // A null from the module fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
