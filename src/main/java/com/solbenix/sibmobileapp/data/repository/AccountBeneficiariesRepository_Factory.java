package com.solbenix.sibmobileapp.data.repository;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class AccountBeneficiariesRepository_Factory implements b_2 {
  private final a_2 apiHelperProvider;

  private final a_2 userBeneficiaryDataSourceProvider;

  /**
   * Both providers share one declared type, so swapping them compiles but fails only when get()
   * casts.
   */
  public AccountBeneficiariesRepository_Factory(a_2 apiHelperProvider,
      a_2 userBeneficiaryDataSourceProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.userBeneficiaryDataSourceProvider = userBeneficiaryDataSourceProvider;
  }

  @Override
  public AccountBeneficiariesRepository get() {
    // Arguments are evaluated left to right, so the helper provider is asked before the DAO
    // provider, on every call.
    return newInstance((ApiHelper) apiHelperProvider.get(),
        (UserBeneficiaryDao) userBeneficiaryDataSourceProvider.get());
  }

  public static AccountBeneficiariesRepository_Factory create(
      a_2 apiHelperProvider,
      a_2 userBeneficiaryDataSourceProvider) {
    return new AccountBeneficiariesRepository_Factory(apiHelperProvider, userBeneficiaryDataSourceProvider);
  }

  public static AccountBeneficiariesRepository newInstance(ApiHelper apiHelper,
      UserBeneficiaryDao userBeneficiaryDataSource) {
    return new AccountBeneficiariesRepository(apiHelper, userBeneficiaryDataSource);
  }
}
