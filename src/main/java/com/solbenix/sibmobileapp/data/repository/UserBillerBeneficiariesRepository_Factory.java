/*
 * Supplies UserBillerBeneficiariesRepository instances built from an API helper and a local
 * biller-beneficiaries DAO, each drawn from its own provider. get() resolves both providers and
 * passes the results, helper first, to newInstance, which calls the repository constructor.
 */
package com.solbenix.sibmobileapp.data.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class UserBillerBeneficiariesRepository_Factory implements Factory {
  private final Provider apiHelperProvider;

  private final Provider localDataSourceProvider;

  public UserBillerBeneficiariesRepository_Factory(Provider apiHelperProvider,
      Provider localDataSourceProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public UserBillerBeneficiariesRepository get() {
    // Both providers are resolved on every call. A provider returning a different type makes the
    // matching cast throw ClassCastException before any repository is built.
    return newInstance((ApiHelper) apiHelperProvider.get(),
        (UserBillerBeneficiariesDao) localDataSourceProvider.get());
  }

  public static UserBillerBeneficiariesRepository_Factory create(
      Provider apiHelperProvider,
      Provider localDataSourceProvider) {
    return new UserBillerBeneficiariesRepository_Factory(apiHelperProvider, localDataSourceProvider);
  }

  public static UserBillerBeneficiariesRepository newInstance(ApiHelper apiHelper,
      UserBillerBeneficiariesDao localDataSource) {
    return new UserBillerBeneficiariesRepository(apiHelper, localDataSource);
  }
}
