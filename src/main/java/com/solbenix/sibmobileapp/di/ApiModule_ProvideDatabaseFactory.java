package com.solbenix.sibmobileapp.di;

import inject.InstanceProvider;

import checks.NullChecks;

import factory.ProviderFactory;

import android.content.Context;

import com.solbenix.sibmobileapp.data.AppDatabase;

/**
 * Creates AppDatabase from the Context given by appContextProvider. get() asks the module every
 * time, so repeated calls are not deduplicated here.
 */
public final class ApiModule_ProvideDatabaseFactory implements ProviderFactory {
  private final InstanceProvider appContextProvider;

  public ApiModule_ProvideDatabaseFactory(InstanceProvider appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppDatabase get() {
    // Any Context subtype passes this cast.
    return provideDatabase((Context) appContextProvider.get());
  }

  public static ApiModule_ProvideDatabaseFactory create(InstanceProvider appContextProvider) {
    return new ApiModule_ProvideDatabaseFactory(appContextProvider);
  }

  public static AppDatabase provideDatabase(Context appContext) {
    AppDatabase database = ApiModule.INSTANCE.provideDatabase(appContext);
    NullChecks.checkNotNull(database);
    return database;
  }
}
