/*
 * Dagger factory for UsersAccountsDao: each get fetches the AppDatabase from its provider and asks
 * the module for the DAO, so the factory itself caches nothing.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.AppDatabase;
import com.solbenix.sibmobileapp.data.local.UsersAccountsDao;

public final class ApiModule_ProvideUserAccountsDaoFactory implements Factory {
  private final Provider dbProvider;

  public ApiModule_ProvideUserAccountsDaoFactory(Provider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UsersAccountsDao get() {
    // The raw Provider's value is cast to AppDatabase, so a provider of any other type fails here
    // with ClassCastException.
    return provideUserAccountsDao((AppDatabase) dbProvider.get());
  }

  public static ApiModule_ProvideUserAccountsDaoFactory create(Provider dbProvider) {
    return new ApiModule_ProvideUserAccountsDaoFactory(dbProvider);
  }

  public static UsersAccountsDao provideUserAccountsDao(AppDatabase db) {
    UsersAccountsDao dao = ApiModule.INSTANCE.provideUserAccountsDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
