/*
 * Supplies a UserBillerBeneficiariesDao for injection. get() takes the AppDatabase from dbProvider
 * and asks ApiModule.INSTANCE for the DAO, then checks the result is non-null. The factory holds
 * only the provider, so each get() calls the module again.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.AppDatabase;
import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao;

public final class ApiModule_ProvideAccountUserBillerBeneficiariesDaoFactory implements Factory {
  private final Provider dbProvider;

  public ApiModule_ProvideAccountUserBillerBeneficiariesDaoFactory(Provider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserBillerBeneficiariesDao get() {
    // The raw provider's value must be an AppDatabase; anything else throws ClassCastException
    // before the module is called.
    return provideAccountUserBillerBeneficiariesDao((AppDatabase) dbProvider.get());
  }

  public static ApiModule_ProvideAccountUserBillerBeneficiariesDaoFactory create(
      Provider dbProvider) {
    return new ApiModule_ProvideAccountUserBillerBeneficiariesDaoFactory(dbProvider);
  }

  public static UserBillerBeneficiariesDao provideAccountUserBillerBeneficiariesDao(AppDatabase db) {
    UserBillerBeneficiariesDao dao = ApiModule.INSTANCE.provideAccountUserBillerBeneficiariesDao(db);
    // Throws if the module returned null, so consumers never receive a null DAO.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
