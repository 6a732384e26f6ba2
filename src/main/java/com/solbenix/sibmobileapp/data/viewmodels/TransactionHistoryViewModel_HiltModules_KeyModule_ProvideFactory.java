/*
 * Wraps TransactionHistoryViewModel_HiltModules.KeyModule.provide() as a Factory of Boolean,
 * handed out through one shared instance.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import dagger.internal.Factory;

public final class TransactionHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TransactionHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder's static field is set on first use, so every call returns the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TransactionHistoryViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final TransactionHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionHistoryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
