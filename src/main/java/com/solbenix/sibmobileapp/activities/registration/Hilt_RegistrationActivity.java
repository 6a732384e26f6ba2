package com.solbenix.sibmobileapp.activities.registration;

import O5.k_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import g.j_2;

/**
 * inject() casts this to RegistrationActivity, so any other subclass fails there with
 * ClassCastException.
 */
public abstract class Hilt_RegistrationActivity extends j_2
    implements Q5.b_2 {
  /**
   * volatile so the unlocked check in lazyComponentManager() never sees a half-built manager.
   */
  private volatile O5.b_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a repeated context callback injects only once.
   */
  private boolean injected = false;

  private k_2 savedStateHandleHolder;

  public Hilt_RegistrationActivity() {
    _initHiltInternal();
  }

  public Hilt_RegistrationActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Both constructors call this, so injection runs whichever one the subclass uses.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new c.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Without a Q5.b_2 application the holder stays null, which is why onDestroy checks for null.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof Q5.b_2) {
      savedStateHandleHolder = lazyComponentManager().b();
      if (savedStateHandleHolder.a()) {
        savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  public Q5.b_2 componentManager() {
    return lazyComponentManager();
  }

  public O5.b_2 createComponentManager() {
    return new O5.b_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return O4.b_2.q(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((RegistrationActivity_GeneratedInjector) generatedComponent())
          .injectRegistrationActivity((RegistrationActivity) this);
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
      // Release the stored creation extras.
      savedStateHandleHolder.a = null;
    }
  }

  public final O5.b_2 lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second check under the lock: concurrent first callers still create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
