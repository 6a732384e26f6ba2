package com.solbenix.sibmobileapp.di;

import inject.InstanceProvider;

import checks.NullChecks;

import factory.ProviderFactory;

import com.solbenix.sibmobileapp.data.local.UsersAccountsDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;
import com.solbenix.sibmobileapp.data.repository.GenericRepository;

/**
 * Builds the GenericRepository from an ApiHelper and a UsersAccountsDao. get() calls the module
 * each time and keeps no instance.
 */
public final class ApiModule_ProvideAccountBenefeciariesRepositoryFactory implements ProviderFactory {
  private final InstanceProvider apiHelperProvider;

  private final InstanceProvider localDataSourceProvider;

  /**
   * Both providers share the InstanceProvider type, so swapping them compiles but fails in get()
   * with ClassCastException. The API helper provider comes first.
   */
  public ApiModule_ProvideAccountBenefeciariesRepositoryFactory(
      InstanceProvider apiHelperProvider, InstanceProvider localDataSourceProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public GenericRepository get() {
    return provideAccountBenefeciariesRepository((ApiHelper) apiHelperProvider.get(),
        (UsersAccountsDao) localDataSourceProvider.get());
  }

  public static ApiModule_ProvideAccountBenefeciariesRepositoryFactory create(
      InstanceProvider apiHelperProvider, InstanceProvider localDataSourceProvider) {
    return new ApiModule_ProvideAccountBenefeciariesRepositoryFactory(apiHelperProvider, localDataSourceProvider);
  }

  public static GenericRepository provideAccountBenefeciariesRepository(ApiHelper apiHelper,
      UsersAccountsDao localDataSource) {
    GenericRepository repository = ApiModule.INSTANCE.provideAccountBenefeciariesRepository(apiHelper, localDataSource);
    NullChecks.checkNotNull(repository);
    return repository;
  }
}
