package com.solbenix.sibmobileapp.data.repository;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;

public final class ChequeBookRepository_Factory implements b_2 {
  private final a_2 apiHelperProvider;

  public ChequeBookRepository_Factory(a_2 apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public ChequeBookRepository get() {
    // Each call builds a new repository and asks the provider again; a null helper is passed
    // through unchecked.
    return newInstance((ApiHelper) apiHelperProvider.get());
  }

  public static ChequeBookRepository_Factory create(a_2 apiHelperProvider) {
    return new ChequeBookRepository_Factory(apiHelperProvider);
  }

  public static ChequeBookRepository newInstance(ApiHelper apiHelper) {
    return new ChequeBookRepository(apiHelper);
  }
}
