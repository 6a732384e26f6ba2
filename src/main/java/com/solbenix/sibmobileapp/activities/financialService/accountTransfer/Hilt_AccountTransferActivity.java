/*
 * Base activity for AccountTransferActivity that hooks Hilt injection into the lifecycle. A
 * context-available listener registered by either constructor calls inject() once, using a
 * component from a lazily created ActivityComponentManager. onCreate then takes the manager's
 * SavedStateHandleHolder, onDestroy clears it, and the ViewModel factory is wrapped for Hilt view
 * models.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer;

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

public abstract class Hilt_AccountTransferActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile is needed for the double-checked locking in componentManagerInstance to publish the
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Makes inject() a no-op after its first run.
     */
    private boolean injected = false;

    public Hilt_AccountTransferActivity() {
        super();
        _initHiltInternal();
    }

    public Hilt_AccountTransferActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection happens when the context becomes available, before the subclass's own onCreate
        // code after super.onCreate runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });


    }

    /**
     * Only an application implementing GeneratedComponentManager sets savedStateHandleHolder.
     * Otherwise it stays null and onDestroy leaves it alone.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManagerInstance().getSavedStateHandleHolder();
            // Only an invalid holder is given the default creation extras; a valid one is left
            // unchanged.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    /**
     * Overridable factory hook; componentManagerInstance calls it at most once for each activity
     * instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInstance();
    }

    public final ActivityComponentManager componentManagerInstance() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check prevents two managers from being created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, which remains the fallback for view models that Hilt does
        // not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Throws ClassCastException unless the component implements
        // AccountTransferActivity_GeneratedInjector and this object is an AccountTransferActivity.
        if (!injected) {
            // Set before the injector call so that re-entrant calls return immediately.
            injected = true;
            ((AccountTransferActivity_GeneratedInjector) generatedComponent()).injectAccountTransferActivity(((AccountTransferActivity) this));
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The component manager normally already exists from the context-listener injection, so
        // this call reuses it.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
