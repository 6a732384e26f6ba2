package com.solbenix.sibmobileapp.data.repository;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao;

/**
 * Unlike the other factories, this one needs only a DAO provider and no API helper.
 */
public final class UserRequestLogRepository_Factory implements b_2 {
  private final a_2 requestDaoProvider;

  public UserRequestLogRepository_Factory(a_2 requestDaoProvider) {
    this.requestDaoProvider = requestDaoProvider;
  }

  @Override
  public UserRequestLogRepository get() {
    // Each call builds a new repository; a provider of the wrong type throws ClassCastException
    // here.
    return newInstance((UserRequestLogDao) requestDaoProvider.get());
  }

  public static UserRequestLogRepository_Factory create(
      a_2 requestDaoProvider) {
    return new UserRequestLogRepository_Factory(requestDaoProvider);
  }

  public static UserRequestLogRepository newInstance(UserRequestLogDao requestDao) {
    return new UserRequestLogRepository(requestDao);
  }
}
