/*
 * Supplies TransactionHistoryRepository instances for injection, each wrapping an ApiHelper that
 * get() obtains from the stored provider.
 */
package com.solbenix.sibmobileapp.data.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class TransactionHistoryRepository_Factory implements Factory {
  private final Provider apiHelperProvider;

  public TransactionHistoryRepository_Factory(Provider apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public TransactionHistoryRepository get() {
    // Resolution happens here rather than in the constructor or in create, so the helper is
    // fetched once per get() call and a new repository is returned every time.
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  public static TransactionHistoryRepository_Factory create(
      Provider apiHelperProvider) {
    return new TransactionHistoryRepository_Factory(apiHelperProvider);
  }

  public static TransactionHistoryRepository newInstance(ApiHelper apiHelper) {
    return new TransactionHistoryRepository(apiHelper);
  }
}
