package com.solbenix.sibmobileapp.activities.userOnboarding.identityVerification;

import O5.k_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import g.j_2;

/**
 * Base class of IdentityVerificationActivity. Both constructors tie injection to the
 * context-available event.
 */
public abstract class Hilt_IdentityVerificationActivity
  extends j_2
  implements Q5.b_2
{
  
  public Hilt_IdentityVerificationActivity () { _initHiltInternal();}
  
  private void _initHiltInternal () { addOnContextAvailableListener(new OnContextAvailableListener() {
    @Override
    public void onContextAvailable ( Context context) {inject();
  }});}
  
  /**
   * Volatile so the double-checked lock in getComponentManager never gives another thread a partly
   * built manager.
   */
  private volatile O5.b_2 componentManager;
  private final Object    componentManagerLock = new Object( );
  private k_2             savedStateHandleHolder;
  
  public Q5.b_2 componentManager(){return getComponentManager( );}
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory (){
    return O4.b_2.q(this, super.getDefaultViewModelProviderFactory( ));
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate( savedInstanceState);
    initSavedStateHandleHolder();
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application does not implement Q5.b_2, so this check is
    // required.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a = null;
    }
  }
  
  public O5.b_2 createComponentManager(){return new O5.b_2(this);}
  
  @Override
  public final Object generatedComponent( ) {return getComponentManager().generatedComponent();}
  
  // Return the component manager for this Activity,
  // creating one if necessary.
  public final O5.b_2 getComponentManager( ) {
    if(componentManager == null ) {
      synchronized (componentManagerLock){
        // The second check under the lock stops two threads from each creating a manager.
        if(componentManager == null){componentManager = createComponentManager();}
      }
    } return componentManager;
  }
  
  private void initSavedStateHandleHolder() {
    // Otherwise no holder is made and the ViewModel creation extras are never stored.
    if (getApplication() instanceof Q5.b_2) {
      savedStateHandleHolder = getComponentManager().b();
      if (savedStateHandleHolder.a()) {
        
        savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
      }
    }
  }
  
  // Injects this activity's dependencies once; called when the context becomes available.
  private boolean injected = false;
  public void inject() {
    if (!injected) {
      // Set before injecting, so a repeated context-available call does nothing.
      injected = true;
      ((IdentityVerificationActivity_GeneratedInjector) generatedComponent()).injectIdentityVerificationActivity(
        (IdentityVerificationActivity) this);
    }
  }
  
  public Hilt_IdentityVerificationActivity(int contentLayoutId) { super( contentLayoutId); _initHiltInternal();}
  
}
