/*
 * Supplies LoginRepository instances built from four dependencies: the API helper, a DAO for user
 * beneficiaries, a DAO for biller beneficiaries and a DAO for user accounts. Each dependency has
 * its own provider, stored by the constructor or by create. get() queries all four providers on
 * each call, casts the results and passes them to newInstance, which forwards them unchanged to
 * the LoginRepository constructor.
 */
package com.solbenix.sibmobileapp.data.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao;
import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao;
import com.solbenix.sibmobileapp.data.local.UsersAccountsDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class LoginRepository_Factory implements Factory {
  private final Provider apiHelperProvider;

  private final Provider userBeneficiaryDataSourceProvider;

  private final Provider userBillerbeneficiaryDataSourceProvider;

  private final Provider accountsDataSourceProvider;

  public LoginRepository_Factory(Provider apiHelperProvider,
      Provider userBeneficiaryDataSourceProvider,
      Provider userBillerbeneficiaryDataSourceProvider,
      Provider accountsDataSourceProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.userBeneficiaryDataSourceProvider = userBeneficiaryDataSourceProvider;
    this.userBillerbeneficiaryDataSourceProvider = userBillerbeneficiaryDataSourceProvider;
    this.accountsDataSourceProvider = accountsDataSourceProvider;
  }

  @Override
  public LoginRepository get() {
    // Providers are read left to right, and the values must keep this order because it follows the
    // LoginRepository constructor parameters. A provider yielding the wrong type fails its cast
    // here with ClassCastException.
    return newInstance((ApiHelper) apiHelperProvider.get(), (UserBeneficiaryDao) userBeneficiaryDataSourceProvider.get(), (UserBillerBeneficiariesDao) userBillerbeneficiaryDataSourceProvider.get(), (UsersAccountsDao) accountsDataSourceProvider.get());
  }

  public static LoginRepository_Factory create(Provider apiHelperProvider,
      Provider userBeneficiaryDataSourceProvider,
      Provider userBillerbeneficiaryDataSourceProvider,
      Provider accountsDataSourceProvider) {
    // Only stores the providers, and none of them is resolved until get() runs.
    return new LoginRepository_Factory(apiHelperProvider, userBeneficiaryDataSourceProvider, userBillerbeneficiaryDataSourceProvider, accountsDataSourceProvider);
  }

  public static LoginRepository newInstance(ApiHelper apiHelper,
      UserBeneficiaryDao userBeneficiaryDataSource,
      UserBillerBeneficiariesDao userBillerbeneficiaryDataSource,
      UsersAccountsDao accountsDataSource) {
    return new LoginRepository(apiHelper, userBeneficiaryDataSource, userBillerbeneficiaryDataSource, accountsDataSource);
  }
}
