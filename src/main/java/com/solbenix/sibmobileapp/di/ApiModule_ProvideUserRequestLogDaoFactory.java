/*
 * Dagger factory for the request-log DAO: get takes an AppDatabase from its provider and obtains
 * the DAO through the module, checking the result for null.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.AppDatabase;
import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao;

public final class ApiModule_ProvideUserRequestLogDaoFactory implements Factory {
  private final Provider dbProvider;

  public ApiModule_ProvideUserRequestLogDaoFactory(Provider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserRequestLogDao get() {
    return provideUserRequestLogDao((AppDatabase) dbProvider.get());
  }

  public static ApiModule_ProvideUserRequestLogDaoFactory create(Provider dbProvider) {
    return new ApiModule_ProvideUserRequestLogDaoFactory(dbProvider);
  }

  /**
   * Static path usable without a factory; the database is passed in directly rather than drawn
   * from a provider.
   */
  public static UserRequestLogDao provideUserRequestLogDao(AppDatabase db) {
    UserRequestLogDao dao = ApiModule.INSTANCE.provideUserRequestLogDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
