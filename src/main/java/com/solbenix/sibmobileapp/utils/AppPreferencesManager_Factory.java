/*
 * Dagger factory that constructs an AppPreferencesManager from the Context its provider supplies;
 * it calls the constructor directly, so every get returns a new instance.
 */
package com.solbenix.sibmobileapp.utils;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.content.Context;

public final class AppPreferencesManager_Factory implements Factory {
  private final Provider contextProvider;

  public AppPreferencesManager_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferencesManager get() {
    return newInstance((Context) contextProvider.get());
  }

  public static AppPreferencesManager_Factory create(Provider contextProvider) {
    return new AppPreferencesManager_Factory(contextProvider);
  }

  public static AppPreferencesManager newInstance(Context context) {
    return new AppPreferencesManager(context);
  }
}
