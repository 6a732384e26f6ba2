/*
 * Supplies a GenericRepository built from two dependencies: an ApiHelper for remote calls and a
 * UsersAccountsDao as the local source. get() resolves both providers in the order apiHelper then
 * local source, casts each, and delegates to ApiModule.INSTANCE. The static provide method rejects
 * a null result. Nothing is cached between calls.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.local.UsersAccountsDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;
import com.solbenix.sibmobileapp.data.repository.GenericRepository;

public final class ApiModule_ProvideAccountBenefeciariesRepositoryFactory implements Factory {
  private final Provider apiHelperProvider;

  private final Provider localDataSourceProvider;

  /**
   * Both providers share the Provider type, so swapping them compiles but fails in get()
   * with ClassCastException. The API helper provider comes first.
   */
  public ApiModule_ProvideAccountBenefeciariesRepositoryFactory(
      Provider apiHelperProvider, Provider localDataSourceProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public GenericRepository get() {
    // Both providers are resolved on every call, and any work or side effect of resolving them
    // happens before the module runs.
    return provideAccountBenefeciariesRepository((ApiHelper) apiHelperProvider.get(),
        (UsersAccountsDao) localDataSourceProvider.get());
  }

  /**
   * Static entry that wires the two providers in the same order as the constructor.
   */
  public static ApiModule_ProvideAccountBenefeciariesRepositoryFactory create(
      Provider apiHelperProvider, Provider localDataSourceProvider) {
    return new ApiModule_ProvideAccountBenefeciariesRepositoryFactory(apiHelperProvider, localDataSourceProvider);
  }

  public static GenericRepository provideAccountBenefeciariesRepository(ApiHelper apiHelper,
      UsersAccountsDao localDataSource) {
    GenericRepository repository = ApiModule.INSTANCE.provideAccountBenefeciariesRepository(apiHelper, localDataSource);
    // A null repository from the module is turned into an immediate exception here.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
