package com.solbenix.sibmobileapp.data.repository;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class UserBillerBeneficiariesRepository_Factory implements b_2 {
  private final a_2 apiHelperProvider;

  private final a_2 localDataSourceProvider;

  /**
   * Both providers have the same declared type; keep helper first and DAO second, as a swap still
   * compiles.
   */
  public UserBillerBeneficiariesRepository_Factory(a_2 apiHelperProvider,
      a_2 localDataSourceProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public UserBillerBeneficiariesRepository get() {
    // Fails with ClassCastException if the two providers arrive in swapped order; the helper
    // provider is asked first.
    return newInstance((ApiHelper) apiHelperProvider.get(),
        (UserBillerBeneficiariesDao) localDataSourceProvider.get());
  }

  public static UserBillerBeneficiariesRepository_Factory create(
      a_2 apiHelperProvider,
      a_2 localDataSourceProvider) {
    return new UserBillerBeneficiariesRepository_Factory(apiHelperProvider, localDataSourceProvider);
  }

  public static UserBillerBeneficiariesRepository newInstance(ApiHelper apiHelper,
      UserBillerBeneficiariesDao localDataSource) {
    return new UserBillerBeneficiariesRepository(apiHelper, localDataSource);
  }
}
