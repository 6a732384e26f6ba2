/*
 * Supplies the Boolean from UserBillerBeneficiariesViewModel_HiltModules.KeyModule.provide through
 * the Factory interface. create returns one shared instance kept in InstanceHolder, and get boxes
 * the result of provide, which is always true.
 */
package com.solbenix.sibmobileapp.data.viewmodels;

import dagger.internal.Factory;

public final class UserBillerBeneficiariesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserBillerBeneficiariesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserBillerBeneficiariesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when InstanceHolder is first initialized, as on the first create call, so
   * every create returns the same object.
   */
  public static final class InstanceHolder {
    private static final UserBillerBeneficiariesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserBillerBeneficiariesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
