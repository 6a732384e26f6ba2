/*
 * Supplies GenericRepository instances built from two dependencies, an API helper and a local
 * accounts DAO, each taken from its own provider when get() runs. newInstance makes the
 * constructor call and can be used directly when both objects are already at hand.
 */
package com.solbenix.sibmobileapp.data.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.local.UsersAccountsDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class GenericRepository_Factory implements Factory {
  private final Provider apiHelperProvider;

  private final Provider localSourceProvider;

  public GenericRepository_Factory(Provider apiHelperProvider,
      Provider localSourceProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public GenericRepository get() {
    // Argument order matches the repository constructor, with the remote helper first and the
    // local accounts source second.
    return newInstance((ApiHelper) apiHelperProvider.get(), (UsersAccountsDao) localSourceProvider.get());
  }

  public static GenericRepository_Factory create(Provider apiHelperProvider,
      Provider localSourceProvider) {
    return new GenericRepository_Factory(apiHelperProvider, localSourceProvider);
  }

  public static GenericRepository newInstance(ApiHelper apiHelper,
      UsersAccountsDao localSource) {
    return new GenericRepository(apiHelper, localSource);
  }
}
