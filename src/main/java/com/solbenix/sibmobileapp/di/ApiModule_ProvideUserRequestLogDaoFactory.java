package com.solbenix.sibmobileapp.di;

import P6.a_2;

import Q3.c_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.AppDatabase;
import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao;

/**
 * Gets the UserRequestLogDao from an AppDatabase. ApiModule_ProvideUserRequestLogRepositoryFactory
 * takes this DAO as its input.
 */
public final class ApiModule_ProvideUserRequestLogDaoFactory implements b_2 {
  private final a_2 dbProvider;

  public ApiModule_ProvideUserRequestLogDaoFactory(a_2 dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserRequestLogDao get() {
    // dbProvider must yield an AppDatabase, else ClassCastException.
    return provideUserRequestLogDao((AppDatabase) dbProvider.get());
  }

  public static ApiModule_ProvideUserRequestLogDaoFactory create(a_2 dbProvider) {
    return new ApiModule_ProvideUserRequestLogDaoFactory(dbProvider);
  }

  public static UserRequestLogDao provideUserRequestLogDao(AppDatabase db) {
    UserRequestLogDao dao = ApiModule.INSTANCE.provideUserRequestLogDao(db);
    c_2.c(dao);
    return dao;
  }
}
