/*
 * Supplies ChequeBookRepository instances for injection, each built from one ApiHelper taken from
 * the stored provider.
 */
package com.solbenix.sibmobileapp.data.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class ChequeBookRepository_Factory implements Factory {
  private final Provider apiHelperProvider;

  public ChequeBookRepository_Factory(Provider apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public ChequeBookRepository get() {
    // A new repository object is built on every call, and the helper inside it is whatever the
    // provider returns, whether shared or fresh.
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  public static ChequeBookRepository_Factory create(Provider apiHelperProvider) {
    return new ChequeBookRepository_Factory(apiHelperProvider);
  }

  public static ChequeBookRepository newInstance(ApiHelper apiHelper) {
    return new ChequeBookRepository(apiHelper);
  }
}
