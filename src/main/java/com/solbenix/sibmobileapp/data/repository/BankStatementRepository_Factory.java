/*
 * Supplies BankStatementRepository instances. get() fetches an ApiHelper from the stored provider
 * and passes it through newInstance to the repository constructor, while create and the public
 * constructor only wrap the provider.
 */
package com.solbenix.sibmobileapp.data.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class BankStatementRepository_Factory implements Factory {
  private final Provider apiHelperProvider;

  public BankStatementRepository_Factory(Provider apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public BankStatementRepository get() {
    // The cast throws ClassCastException if the provider yields anything other than an ApiHelper.
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  public static BankStatementRepository_Factory create(Provider apiHelperProvider) {
    return new BankStatementRepository_Factory(apiHelperProvider);
  }

  public static BankStatementRepository newInstance(ApiHelper apiHelper) {
    return new BankStatementRepository(apiHelper);
  }
}
