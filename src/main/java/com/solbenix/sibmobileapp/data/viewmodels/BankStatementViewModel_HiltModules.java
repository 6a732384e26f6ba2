/*
 * Holds a BindsModule whose abstract binds() turns a BankStatementViewModel into the ViewModel
 * type, and a KeyModule whose provide() always returns true.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import androidx.lifecycle.ViewModel;

public final class BankStatementViewModel_HiltModules {
  private BankStatementViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BankStatementViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
