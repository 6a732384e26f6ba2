package com.solbenix.sibmobileapp.data.repository;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class TransactionHistoryRepository_Factory implements b_2 {
  private final a_2 apiHelperProvider;

  public TransactionHistoryRepository_Factory(a_2 apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public TransactionHistoryRepository get() {
    // The provider is read on every call, not at construction; a wrong type fails here with
    // ClassCastException.
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  public static TransactionHistoryRepository_Factory create(
      a_2 apiHelperProvider) {
    return new TransactionHistoryRepository_Factory(apiHelperProvider);
  }

  public static TransactionHistoryRepository newInstance(ApiHelper apiHelper) {
    return new TransactionHistoryRepository(apiHelper);
  }
}
