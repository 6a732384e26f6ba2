package com.solbenix.sibmobileapp.di;

import P6.a_2;

import Q3.c_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;
import com.solbenix.sibmobileapp.data.repository.AccountBeneficiariesRepository;

/**
 * Yields an AccountBeneficiariesRepository built from an ApiHelper and a UserBeneficiaryDao.
 */
public final class ApiModule_ProvideUserAccountsRepositoryFactory implements b_2 {
  private final a_2 apiHelperProvider;

  private final a_2 localDataSourceProvider;

  public ApiModule_ProvideUserAccountsRepositoryFactory(a_2 apiHelperProvider,
      a_2 localDataSourceProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public AccountBeneficiariesRepository get() {
    // Both providers are read on every call, the API helper first. Either one yielding another
    // type throws ClassCastException.
    return provideUserAccountsRepository((ApiHelper) apiHelperProvider.get(),
        (UserBeneficiaryDao) localDataSourceProvider.get());
  }

  /**
   * Both parameters have the same type, so swapping them compiles and only fails at the casts in
   * get.
   */
  public static ApiModule_ProvideUserAccountsRepositoryFactory create(
      a_2 apiHelperProvider,
      a_2 localDataSourceProvider) {
    return new ApiModule_ProvideUserAccountsRepositoryFactory(apiHelperProvider, localDataSourceProvider);
  }

  public static AccountBeneficiariesRepository provideUserAccountsRepository(ApiHelper apiHelper,
      UserBeneficiaryDao localDataSource) {
    AccountBeneficiariesRepository repository = ApiModule.INSTANCE.provideUserAccountsRepository(apiHelper, localDataSource);
    c_2.c(repository);
    return repository;
  }
}
