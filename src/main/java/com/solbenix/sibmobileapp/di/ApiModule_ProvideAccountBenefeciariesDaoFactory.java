package com.solbenix.sibmobileapp.di;

import inject.InstanceProvider;

import checks.NullChecks;

import factory.ProviderFactory;

import com.solbenix.sibmobileapp.data.AppDatabase;
import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao;

/**
 * Produces the UserBeneficiaryDao from ApiModule using whatever AppDatabase the provider yields.
 * Each get() asks the module again, and nothing is cached here.
 */
public final class ApiModule_ProvideAccountBenefeciariesDaoFactory implements ProviderFactory {
  private final InstanceProvider dbProvider;

  public ApiModule_ProvideAccountBenefeciariesDaoFactory(InstanceProvider dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserBeneficiaryDao get() {
    // The provider is untyped, so a value that is not an AppDatabase fails here with
    // ClassCastException.
    return provideAccountBenefeciariesDao((AppDatabase) dbProvider.get());
  }

  public static ApiModule_ProvideAccountBenefeciariesDaoFactory create(InstanceProvider dbProvider) {
    return new ApiModule_ProvideAccountBenefeciariesDaoFactory(dbProvider);
  }

  public static UserBeneficiaryDao provideAccountBenefeciariesDao(AppDatabase db) {
    UserBeneficiaryDao dao = ApiModule.INSTANCE.provideAccountBenefeciariesDao(db);
    NullChecks.checkNotNull(dao);
    return dao;
  }
}
