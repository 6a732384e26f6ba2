package com.solbenix.sibmobileapp.activities.notification;

import O5.k_2;

import Q5.b_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import g.j_2;

public abstract class Hilt_NotificationActivity extends j_2 implements b_2 {
  /**
   * Volatile so the unlocked null check in getOrCreateComponentManager sees a fully built manager
   * when it was set by another thread.
   */
  private volatile O5.b_2 componentManager;

  private final Object componentManagerLock = new Object();

  private k_2 savedStateHandleHolder;

  // Lazily creates the component manager using double-checked locking.
  public final O5.b_2 getOrCreateComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public b_2 componentManager() {
    return getOrCreateComponentManager();
  }

  public O5.b_2 createComponentManager() {
    return new O5.b_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  /**
   * Skipped when the application does not implement Q5.b_2. The holder then stays null, which is
   * why onDestroy checks it.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = getOrCreateComponentManager().b();
      if (savedStateHandleHolder.a()) {
        savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  /**
   * Set before the injector call, so repeated or re-entrant calls to inject() never inject twice,
   * even if the first call throws.
   */
  private boolean injected = false;

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public Hilt_NotificationActivity() {
    super();
    // Both constructors register this, so injection runs when a context becomes available rather
    // than from onCreate.
    _initHiltInternal();
  }

  public Hilt_NotificationActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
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
      // Clears the creation extras stored in initSavedStateHandleHolder, so the holder does not
      // keep them past this activity.
      savedStateHandleHolder.a = null;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Every default ViewModelProvider for this activity goes through O4.b_2.q, with the superclass
    // factory passed in.
    return O4.b_2.q(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((NotificationActivity_GeneratedInjector) generatedComponent()).injectNotificationActivity((NotificationActivity) this);
    }
  }
}
