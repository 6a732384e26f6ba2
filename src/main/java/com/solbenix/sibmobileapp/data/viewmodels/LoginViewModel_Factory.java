/*
 * Creates LoginViewModel objects for Dagger by asking the held Provider for a LoginRepository on
 * each get() and passing the cast result to newInstance().
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solbenix.sibmobileapp.data.repository.LoginRepository;

public final class LoginViewModel_Factory implements Factory {
  private final Provider loginRepositoryProvider;

  public LoginViewModel_Factory(Provider loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // A raw Provider forces this cast; an object of the wrong type throws ClassCastException,
    // while null is passed on unchanged.
    return newInstance((LoginRepository) loginRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider loginRepositoryProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider);
  }

  public static LoginViewModel newInstance(LoginRepository loginRepository) {
    return new LoginViewModel(loginRepository);
  }
}
