/*
 * Supplies a ChequeBookRepository that depends only on an ApiHelper. get() resolves
 * apiHelperProvider, casts the value, and calls ApiModule.INSTANCE. A null repository fails the
 * precondition check. Nothing is cached here, so caching, if any, comes from whatever wraps this
 * factory.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.remote.ApiHelper;
import com.solbenix.sibmobileapp.data.repository.ChequeBookRepository;

public final class ApiModule_ProvideChequeBookRepositoryFactory implements Factory {
  private final Provider apiHelperProvider;

  public ApiModule_ProvideChequeBookRepositoryFactory(Provider apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public ChequeBookRepository get() {
    // The cast assumes the provider yields an ApiHelper; any other type throws ClassCastException
    // here.
    return provideChequeBookRepository((ApiHelper) apiHelperProvider.get());
  }

  public static ApiModule_ProvideChequeBookRepositoryFactory create(
      Provider apiHelperProvider) {
    return new ApiModule_ProvideChequeBookRepositoryFactory(apiHelperProvider);
  }

  /**
   * Public static, so a repository can be built from an ApiHelper directly, for example in a test,
   * without creating a factory.
   */
  public static ChequeBookRepository provideChequeBookRepository(ApiHelper apiHelper) {
    ChequeBookRepository repository = ApiModule.INSTANCE.provideChequeBookRepository(apiHelper);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
