/*
 * Makes ChequeBookViewModel_HiltModules.KeyModule.provide() available as a Factory whose get()
 * returns a boxed Boolean.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import dagger.internal.Factory;

public final class ChequeBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChequeBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the lazily built holder instance, so repeated calls hand back one object; the public
    // default constructor still allows separate instances.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChequeBookViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final ChequeBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChequeBookViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
