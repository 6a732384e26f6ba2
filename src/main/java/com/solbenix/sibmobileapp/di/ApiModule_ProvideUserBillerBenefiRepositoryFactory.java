/*
 * Dagger factory that makes a UserBillerBeneficiariesRepository from an ApiHelper and a
 * UserBillerBeneficiariesDao. get casts each provider's value to its type, then calls the static
 * provide method, which delegates to the module and rejects a null result.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;
import com.solbenix.sibmobileapp.data.repository.UserBillerBeneficiariesRepository;

public final class ApiModule_ProvideUserBillerBenefiRepositoryFactory implements Factory {
  private final Provider apiHelperProvider;

  private final Provider localDataSourceProvider;

  public ApiModule_ProvideUserBillerBenefiRepositoryFactory(Provider apiHelperProvider,
      Provider localDataSourceProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public UserBillerBeneficiariesRepository get() {
    // Each call draws fresh values from both providers; nothing is stored between calls.
    return provideUserBillerBenefiRepository((ApiHelper) apiHelperProvider.get(),
        (UserBillerBeneficiariesDao) localDataSourceProvider.get());
  }

  /**
   * Order matters: passing the two providers swapped compiles, since both are Provider, but fails at
   * the casts in get.
   */
  public static ApiModule_ProvideUserBillerBenefiRepositoryFactory create(
      Provider apiHelperProvider,
      Provider localDataSourceProvider) {
    return new ApiModule_ProvideUserBillerBenefiRepositoryFactory(apiHelperProvider, localDataSourceProvider);
  }

  /**
   * Callable directly with dependencies that are already built, bypassing the providers.
   */
  public static UserBillerBeneficiariesRepository provideUserBillerBenefiRepository(
      ApiHelper apiHelper, UserBillerBeneficiariesDao localDataSource) {
    UserBillerBeneficiariesRepository repository = ApiModule.INSTANCE.provideUserBillerBenefiRepository(apiHelper, localDataSource);
    // Fails with NullPointerException if the module returns null, so callers never receive a null
    // repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
