/*
 * Dagger factory for UserRequestLogRepository, whose only dependency is the request-log DAO; get
 * reads that DAO from its provider on every call and passes it to the module, rejecting a null
 * result.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao;
import com.solbenix.sibmobileapp.data.repository.UserRequestLogRepository;

public final class ApiModule_ProvideUserRequestLogRepositoryFactory implements Factory {
  private final Provider requestDaoProvider;

  public ApiModule_ProvideUserRequestLogRepositoryFactory(
      Provider requestDaoProvider) {
    this.requestDaoProvider = requestDaoProvider;
  }

  @Override
  public UserRequestLogRepository get() {
    // A provider that yields anything other than a UserRequestLogDao fails at this cast with
    // ClassCastException.
    return provideUserRequestLogRepository((UserRequestLogDao) requestDaoProvider.get());
  }

  public static ApiModule_ProvideUserRequestLogRepositoryFactory create(
      Provider requestDaoProvider) {
    return new ApiModule_ProvideUserRequestLogRepositoryFactory(requestDaoProvider);
  }

  public static UserRequestLogRepository provideUserRequestLogRepository(
      UserRequestLogDao requestDao) {
    UserRequestLogRepository repository = ApiModule.INSTANCE.provideUserRequestLogRepository(requestDao);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
