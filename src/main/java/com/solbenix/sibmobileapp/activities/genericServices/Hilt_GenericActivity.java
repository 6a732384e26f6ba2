/*
 * Base activity that connects GenericActivity to Hilt. A context-available listener added in both
 * constructors triggers inject(), which asks the activity component to fill the fields at most
 * once. One lazily created ActivityComponentManager backs injection, generatedComponent() and the
 * SavedStateHandleHolder set up in onCreate and cleared in onDestroy.
 * getDefaultViewModelProviderFactory wraps the superclass factory so Hilt view models can be
 * built.
 */
package com.solbenix.sibmobileapp.activities.genericServices;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_GenericActivity extends AppCompatActivity
    implements GeneratedComponentManager {
  /**
   * Volatile so threads taking the fast path outside the lock see a completely constructed
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set before injecting so repeated context-available callbacks do not inject twice.
   */
  private boolean injected = false;

  public Hilt_GenericActivity() {
    _initHiltInternal();
  }

  public Hilt_GenericActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Only an application that is itself a component manager gets a holder; otherwise it stays
    // null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      ActivityComponentManager componentManager =
          getOrCreateComponentManager();
      savedStateHandleHolder = componentManager.getSavedStateHandleHolder();
      // Extras are given to the holder only when it reports itself invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return getOrCreateComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((GenericActivity_GeneratedInjector) generatedComponent())
          .injectGenericActivity((GenericActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager getOrCreateComponentManager() {
    // Checked once without the lock for speed and again inside it, so concurrent first calls still
    // create a single manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
