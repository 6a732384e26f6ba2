/*
 * Hooks IdentityVerificationActivity into Hilt. Each constructor registers a context-available
 * listener that calls inject, which casts the lazily built activity component to
 * IdentityVerificationActivity_GeneratedInjector to fill the subclass's fields. onCreate links a
 * SavedStateHandleHolder from that same component manager, and onDestroy clears it.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification;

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

public abstract class Hilt_IdentityVerificationActivity
  extends AppCompatActivity
  implements GeneratedComponentManagerHolder
{
  
  public Hilt_IdentityVerificationActivity () { _initHiltInternal();}
  
  /**
   * The listener fires when ComponentActivity dispatches context availability during onCreate, so
   * fields are injected before any subclass code that follows super.onCreate.
   */
  private void _initHiltInternal () { addOnContextAvailableListener(new OnContextAvailableListener() {
    @Override
    public void onContextAvailable ( Context context) {inject();
  }});}
  
  /**
   * Volatile so the unlocked first read in getComponentManager sees a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object    componentManagerLock = new Object( );
  private SavedStateHandleHolder             savedStateHandleHolder;
  
  public GeneratedComponentManager<?> componentManager(){return getComponentManager( );}
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory (){
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory( ));
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Runs first because inject fires inside it, so the component manager already exists when the
    // holder is fetched below.
    super.onCreate( savedInstanceState);
    initSavedStateHandleHolder();
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application does not implement GeneratedComponentManager, so
    // this check is required.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
  
  public ActivityComponentManager createComponentManager(){return new ActivityComponentManager(this);}
  
  @Override
  public final Object generatedComponent( ) {return getComponentManager().generatedComponent();}
  
  // Return the component manager for this Activity,
  // creating one if necessary.
  public final ActivityComponentManager getComponentManager( ) {
    if(componentManager == null ) {
      synchronized (componentManagerLock){
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two managers.
        if(componentManager == null){componentManager = createComponentManager();}
      }
    } return componentManager;
  }
  
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default ViewModel creation extras, and a valid
      // one keeps what it has.
      if (savedStateHandleHolder.isInvalid()) {
        
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
  
  // Injects this activity's dependencies once; called when the context becomes available.
  private boolean injected = false;
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so any repeated call does nothing.
      injected = true;
      ((IdentityVerificationActivity_GeneratedInjector) generatedComponent()).injectIdentityVerificationActivity(
        (IdentityVerificationActivity) this);
    }
  }
  
  public Hilt_IdentityVerificationActivity(int contentLayoutId) { super( contentLayoutId); _initHiltInternal();}
  
}
