/*
 * Supplies the AppDatabase from an application Context. get() resolves appContextProvider, casts
 * it to Context, and calls ApiModule.INSTANCE.provideDatabase. The result is checked for null.
 * Each get() runs the module method again, since the factory stores no database.
 */
package com.solbenix.sibmobileapp.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.content.Context;

import com.solbenix.sibmobileapp.data.AppDatabase;

public final class ApiModule_ProvideDatabaseFactory implements Factory {
  private final Provider appContextProvider;

  public ApiModule_ProvideDatabaseFactory(Provider appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppDatabase get() {
    // Any Context subclass passes this cast; which Context is supplied depends on the provider
    // wired in.
    return provideDatabase((Context) appContextProvider.get());
  }

  public static ApiModule_ProvideDatabaseFactory create(Provider appContextProvider) {
    return new ApiModule_ProvideDatabaseFactory(appContextProvider);
  }

  public static AppDatabase provideDatabase(Context appContext) {
    AppDatabase database = ApiModule.INSTANCE.provideDatabase(appContext);
    // A null database from the module is rejected here rather than surfacing later in a DAO
    // factory.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
