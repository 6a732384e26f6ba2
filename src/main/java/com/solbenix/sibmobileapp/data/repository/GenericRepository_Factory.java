package com.solbenix.sibmobileapp.data.repository;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.local.UsersAccountsDao;
import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class GenericRepository_Factory implements b_2 {
  private final a_2 apiHelperProvider;

  private final a_2 localSourceProvider;

  /**
   * The two providers share one type; passing them in swapped order compiles and fails only at
   * get() with ClassCastException.
   */
  public GenericRepository_Factory(a_2 apiHelperProvider,
      a_2 localSourceProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public GenericRepository get() {
    return newInstance((ApiHelper) apiHelperProvider.get(), (UsersAccountsDao) localSourceProvider.get());
  }

  public static GenericRepository_Factory create(a_2 apiHelperProvider,
      a_2 localSourceProvider) {
    return new GenericRepository_Factory(apiHelperProvider, localSourceProvider);
  }

  /**
   * Lets callers supply both dependencies directly, without any provider.
   */
  public static GenericRepository newInstance(ApiHelper apiHelper,
      UsersAccountsDao localSource) {
    return new GenericRepository(apiHelper, localSource);
  }
}
