/*
 * Turns GenericViewModel_HiltModules.KeyModule.provide() into a Boolean Factory shared through one
 * holder-held instance.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import dagger.internal.Factory;

public final class GenericViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GenericViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates, so get() reports whatever KeyModule.provide() returns, which is true.
    return GenericViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final GenericViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenericViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
