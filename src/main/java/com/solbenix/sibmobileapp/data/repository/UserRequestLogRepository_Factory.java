/*
 * Supplies UserRequestLogRepository instances built from a single UserRequestLogDao, with no API
 * helper involved. get() resolves the DAO provider and passes the result to newInstance, which
 * calls the repository constructor.
 */
package com.solbenix.sibmobileapp.data.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao;

public final class UserRequestLogRepository_Factory implements Factory {
  private final Provider requestDaoProvider;

  public UserRequestLogRepository_Factory(Provider requestDaoProvider) {
    this.requestDaoProvider = requestDaoProvider;
  }

  @Override
  public UserRequestLogRepository get() {
    return newInstance((UserRequestLogDao) requestDaoProvider.get());
  }

  public static UserRequestLogRepository_Factory create(
      Provider requestDaoProvider) {
    return new UserRequestLogRepository_Factory(requestDaoProvider);
  }

  /**
   * Usable without a provider when a DAO is already at hand.
   */
  public static UserRequestLogRepository newInstance(UserRequestLogDao requestDao) {
    return new UserRequestLogRepository(requestDao);
  }
}
