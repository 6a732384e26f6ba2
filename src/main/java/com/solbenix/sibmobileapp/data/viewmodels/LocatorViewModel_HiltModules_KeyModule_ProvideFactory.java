/*
 * Serves the constant from LocatorViewModel_HiltModules.KeyModule.provide() as a Factory of
 * Boolean through a shared instance.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import dagger.internal.Factory;

public final class LocatorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocatorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocatorViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Static field of a nested class, so it is initialised on the first create() call, not when
     * the outer class loads.
     */
    private static final LocatorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocatorViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
