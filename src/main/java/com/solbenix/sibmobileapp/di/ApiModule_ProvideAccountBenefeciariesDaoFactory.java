/*
 * Supplies a UserBeneficiaryDao to the dependency graph. get() pulls an AppDatabase from
 * dbProvider and passes it to ApiModule.INSTANCE. A null result from the module fails the non-null
 * check. No DAO is cached here, so each get() makes a new module call.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.AppDatabase;
import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao;

public final class ApiModule_ProvideAccountBenefeciariesDaoFactory implements Factory {
  private final Provider dbProvider;

  public ApiModule_ProvideAccountBenefeciariesDaoFactory(Provider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserBeneficiaryDao get() {
    // The raw Provider is cast to AppDatabase, so wiring any other type in throws
    // ClassCastException here.
    return provideAccountBenefeciariesDao((AppDatabase) dbProvider.get());
  }

  public static ApiModule_ProvideAccountBenefeciariesDaoFactory create(Provider dbProvider) {
    return new ApiModule_ProvideAccountBenefeciariesDaoFactory(dbProvider);
  }

  public static UserBeneficiaryDao provideAccountBenefeciariesDao(AppDatabase db) {
    UserBeneficiaryDao dao = ApiModule.INSTANCE.provideAccountBenefeciariesDao(db);
    // Throws at once if the module returned null, instead of letting a null DAO reach the classes
    // that inject it.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
