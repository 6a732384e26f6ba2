package com.solbenix.sibmobileapp.di;

import P6.a_2;

import Q3.c_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao;
import com.solbenix.sibmobileapp.data.repository.UserRequestLogRepository;

/**
 * Builds a UserRequestLogRepository from a UserRequestLogDao provider alone, with no ApiHelper.
 */
public final class ApiModule_ProvideUserRequestLogRepositoryFactory implements b_2 {
  private final a_2 requestDaoProvider;

  public ApiModule_ProvideUserRequestLogRepositoryFactory(
      a_2 requestDaoProvider) {
    this.requestDaoProvider = requestDaoProvider;
  }

  @Override
  public UserRequestLogRepository get() {
    // The provider must yield a UserRequestLogDao. A new repository is built on every call.
    return provideUserRequestLogRepository((UserRequestLogDao) requestDaoProvider.get());
  }

  public static ApiModule_ProvideUserRequestLogRepositoryFactory create(
      a_2 requestDaoProvider) {
    return new ApiModule_ProvideUserRequestLogRepositoryFactory(requestDaoProvider);
  }

  public static UserRequestLogRepository provideUserRequestLogRepository(
      UserRequestLogDao requestDao) {
    UserRequestLogRepository repository = ApiModule.INSTANCE.provideUserRequestLogRepository(requestDao);
    c_2.c(repository);
    return repository;
  }
}
