package com.solbenix.sibmobileapp.di;

import P6.a_2;

import Q3.c_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.AppDatabase;
import com.solbenix.sibmobileapp.data.local.UsersAccountsDao;

/**
 * Obtains the UsersAccountsDao from the AppDatabase supplied by dbProvider.
 */
public final class ApiModule_ProvideUserAccountsDaoFactory implements b_2 {
  private final a_2 dbProvider;

  public ApiModule_ProvideUserAccountsDaoFactory(a_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UsersAccountsDao get() {
    // dbProvider must yield an AppDatabase, or this cast throws ClassCastException.
    return provideUserAccountsDao((AppDatabase) dbProvider.get());
  }

  public static ApiModule_ProvideUserAccountsDaoFactory create(a_2 dbProvider) {
    return new ApiModule_ProvideUserAccountsDaoFactory(dbProvider);
  }

  /**
   * This is static, so a caller already holding an AppDatabase can get the DAO without a provider.
   */
  public static UsersAccountsDao provideUserAccountsDao(AppDatabase db) {
    UsersAccountsDao dao = ApiModule.INSTANCE.provideUserAccountsDao(db);
    c_2.c(dao);
    return dao;
  }
}
