package com.solbenix.sibmobileapp.data.repository;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class BankStatementRepository_Factory implements b_2 {
  private final a_2 apiHelperProvider;

  /**
   * The provider is stored unchecked; a null provider surfaces only on the first get(), as
   * NullPointerException.
   */
  public BankStatementRepository_Factory(a_2 apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public BankStatementRepository get() {
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  public static BankStatementRepository_Factory create(a_2 apiHelperProvider) {
    return new BankStatementRepository_Factory(apiHelperProvider);
  }

  public static BankStatementRepository newInstance(ApiHelper apiHelper) {
    return new BankStatementRepository(apiHelper);
  }
}
