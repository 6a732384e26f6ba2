package com.solbenix.sibmobileapp.data.viewmodels;

import P6.a_2;

import R5.b_2;

import com.solbenix.sibmobileapp.data.repository.LoginRepository;

public final class LoginViewModel_Factory implements b_2 {
  private final a_2 loginRepositoryProvider;

  public LoginViewModel_Factory(a_2 loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // The provider's result is cast unchecked, so a wrong type throws ClassCastException. Each
    // call builds a new view model.
    return newInstance((LoginRepository) loginRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(a_2 loginRepositoryProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider);
  }

  /**
   * Builds the view model from a repository already in hand.
   */
  public static LoginViewModel newInstance(LoginRepository loginRepository) {
    return new LoginViewModel(loginRepository);
  }
}
