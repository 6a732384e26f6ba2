package com.solbenix.sibmobileapp.di;

import P6.a_2;

import Q3.c_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;
import com.solbenix.sibmobileapp.data.repository.UserBillerBeneficiariesRepository;

/**
 * Yields a UserBillerBeneficiariesRepository built from an ApiHelper and a
 * UserBillerBeneficiariesDao.
 */
public final class ApiModule_ProvideUserBillerBenefiRepositoryFactory implements b_2 {
  private final a_2 apiHelperProvider;

  private final a_2 localDataSourceProvider;

  public ApiModule_ProvideUserBillerBenefiRepositoryFactory(a_2 apiHelperProvider,
      a_2 localDataSourceProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public UserBillerBeneficiariesRepository get() {
    // The providers are read in argument order on each call. A provider yielding another type
    // throws ClassCastException at its cast.
    return provideUserBillerBenefiRepository((ApiHelper) apiHelperProvider.get(),
        (UserBillerBeneficiariesDao) localDataSourceProvider.get());
  }

  /**
   * Order matters: passing the two providers swapped compiles, since both are a_2, but fails at
   * the casts in get.
   */
  public static ApiModule_ProvideUserBillerBenefiRepositoryFactory create(
      a_2 apiHelperProvider,
      a_2 localDataSourceProvider) {
    return new ApiModule_ProvideUserBillerBenefiRepositoryFactory(apiHelperProvider, localDataSourceProvider);
  }

  public static UserBillerBeneficiariesRepository provideUserBillerBenefiRepository(
      ApiHelper apiHelper, UserBillerBeneficiariesDao localDataSource) {
    UserBillerBeneficiariesRepository repository = ApiModule.INSTANCE.provideUserBillerBenefiRepository(apiHelper, localDataSource);
    c_2.c(repository);
    return repository;
  }
}
