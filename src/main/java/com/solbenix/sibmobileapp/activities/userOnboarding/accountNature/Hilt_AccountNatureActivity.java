/*
 * Adds Hilt injection to AccountNatureActivity. A context-available listener registered by either
 * constructor calls inject(), which casts the component from a lazily made
 * ActivityComponentManager to AccountNatureActivity_GeneratedInjector and injects the activity.
 * onCreate fetches the manager's SavedStateHandleHolder and sets its extras when it is invalid,
 * and onDestroy clears the holder.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.accountNature;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

public abstract class Hilt_AccountNatureActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Lazily created; volatile so lazyComponentManager's double check sees either null or a finished
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before injection starts, so the component injects this activity at most once, even if
   * inject() is called again.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_AccountNatureActivity() {
    _initHiltInternal();
  }

  public Hilt_AccountNatureActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // No context exists during construction, so the listener defers injection until super.onCreate
    // dispatches it.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Without a GeneratedComponentManager application the holder stays null, which is why onDestroy
   * checks for null.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
      // Only an invalid holder gets the default creation extras; a holder that already has state
      // keeps it.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager<?> componentManager() {
    return lazyComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes Hilt view models through this activity's component and leaves other view models to
    // the framework factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // ClassCastException results if the component does not implement
    // AccountNatureActivity_GeneratedInjector or this is not an AccountNatureActivity.
    if (!injected) {
      injected = true;
      ((AccountNatureActivity_GeneratedInjector) generatedComponent())
          .injectAccountNatureActivity((AccountNatureActivity) this);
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
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager lazyComponentManager() {
    // The outer check avoids locking after first creation; the inner check under the lock prevents
    // a second manager when two threads race.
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
