package com.solbenix.sibmobileapp.utils;

import P6.a_2;

import R5.b_2;

import android.content.Context;

/**
 * Creates AppPreferencesManager through its constructor directly, not through ApiModule.
 */
public final class AppPreferencesManager_Factory implements b_2 {
  private final a_2 contextProvider;

  public AppPreferencesManager_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferencesManager get() {
    return newInstance((Context) contextProvider.get());
  }

  public static AppPreferencesManager_Factory create(a_2 contextProvider) {
    return new AppPreferencesManager_Factory(contextProvider);
  }

  /**
   * Each call returns a new AppPreferencesManager, and the factory keeps no instance.
   */
  public static AppPreferencesManager newInstance(Context context) {
    return new AppPreferencesManager(context);
  }
}
