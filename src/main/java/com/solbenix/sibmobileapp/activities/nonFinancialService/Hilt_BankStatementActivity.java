/*
 * Abstract AppCompatActivity base that attaches Hilt injection to BankStatementActivity. Both
 * constructors register a context-available callback that calls inject(); inject() obtains the
 * lazily built ActivityComponentManager, takes its component and casts it to
 * BankStatementActivity_GeneratedInjector to fill the activity's fields once. After super.onCreate
 * the SavedStateHandleHolder comes from the same manager, and onDestroy clears it. Default
 * ViewModel factories are wrapped by Hilt's activity factory, and the one cached manager ties all
 * of these together.
 */
package com.solbenix.sibmobileapp.activities.nonFinancialService;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

public abstract class Hilt_BankStatementActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread passing the unlocked null check in getOrCreateComponentManager never
   * sees a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Dedicated private monitor; no outside code can hold it and delay manager creation.
   */
  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  // Lazily creates the component manager using double-checked locking.
  public final ActivityComponentManager getOrCreateComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager<?> componentManager() {
    return getOrCreateComponentManager();
  }

  /**
   * Overridable factory; its result is cached by getOrCreateComponentManager and reused until the
   * activity is gone.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  /**
   * Skipped when the application does not implement GeneratedComponentManager. The holder then
   * stays null, which is why onDestroy checks it.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getOrCreateComponentManager().getSavedStateHandleHolder();
      // When the holder reports invalid, it is given the default ViewModel creation extras before
      // anything uses it.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Guards inject(): the first call flips it, and every later call becomes a no-op.
   */
  private boolean injected = false;

  private void _initHiltInternal() {
    // Registered in each constructor, so injection is hooked up no matter which constructor the
    // subclass calls.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public Hilt_BankStatementActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_BankStatementActivity(int contentLayoutId) {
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
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Every default ViewModelProvider for this activity goes through
    // DefaultViewModelFactories.getActivityFactory, with the superclass factory passed in.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Requires this object to be a BankStatementActivity and the component to implement
   * BankStatementActivity_GeneratedInjector; if either fails, the cast throws ClassCastException.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((BankStatementActivity_GeneratedInjector) generatedComponent()).injectBankStatementActivity((BankStatementActivity) this);
    }
  }
}
