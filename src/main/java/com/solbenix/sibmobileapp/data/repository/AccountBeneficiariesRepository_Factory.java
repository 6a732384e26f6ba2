/*
 * Supplies AccountBeneficiariesRepository instances for injection from two providers, one for the
 * API helper and one for the beneficiary DAO. get() reads both providers and passes their values,
 * in that order, to newInstance, which calls the repository constructor.
 */
package com.solbenix.sibmobileapp.data.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class AccountBeneficiariesRepository_Factory implements Factory {
  private final Provider apiHelperProvider;

  private final Provider userBeneficiaryDataSourceProvider;

  public AccountBeneficiariesRepository_Factory(Provider apiHelperProvider,
      Provider userBeneficiaryDataSourceProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.userBeneficiaryDataSourceProvider = userBeneficiaryDataSourceProvider;
  }

  @Override
  public AccountBeneficiariesRepository get() {
    // Both providers are queried on every call, so whether the repository shares its helper and
    // DAO with other objects depends on how those providers are scoped.
    return newInstance((ApiHelper) apiHelperProvider.get(),
        (UserBeneficiaryDao) userBeneficiaryDataSourceProvider.get());
  }

  public static AccountBeneficiariesRepository_Factory create(
      Provider apiHelperProvider,
      Provider userBeneficiaryDataSourceProvider) {
    return new AccountBeneficiariesRepository_Factory(apiHelperProvider, userBeneficiaryDataSourceProvider);
  }

  public static AccountBeneficiariesRepository newInstance(ApiHelper apiHelper,
      UserBeneficiaryDao userBeneficiaryDataSource) {
    return new AccountBeneficiariesRepository(apiHelper, userBeneficiaryDataSource);
  }
}
