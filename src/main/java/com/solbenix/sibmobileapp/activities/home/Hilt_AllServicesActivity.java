/*
 * Connects AllServicesActivity to Hilt. A lazily built ActivityComponentManager supplies the
 * component. Each constructor registers a context-available listener that calls inject(), which
 * casts that component to AllServicesActivity_GeneratedInjector and fills the subclass's fields
 * once. After creation, the same manager provides a SavedStateHandleHolder that onDestroy clears,
 * and default ViewModel creation is routed through Hilt's activity factory.
 */
package com.solbenix.sibmobileapp.activities.home;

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

public abstract class Hilt_AllServicesActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so a thread that reads it as non-null also sees the finished manager.
     */
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private void initSavedStateHandleHolder() {
        // Only an application implementing GeneratedComponentManager gets a holder. Otherwise
        // savedStateHandleHolder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
            // The holder gets creation extras only when isInvalid() reports true. onDestroy sets it
            // back to null.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The second null check under the lock stops two threads that both read null from each
     * building a manager.
     */
    public final ActivityComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public Hilt_AllServicesActivity() {
        super();
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        // ComponentActivity fires this listener from its onCreate, so the fields are injected by
        // the time the subclass's call to super.onCreate returns.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_AllServicesActivity.this.inject();
            }
        });
    }

    public Hilt_AllServicesActivity(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }

    private boolean injected = false;
    /**
     * The flag is set before the injector call, so later calls do nothing and a failed injection
     * is not retried. The casts throw ClassCastException if the component or this object has the
     * wrong type.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((AllServicesActivity_GeneratedInjector) this.generatedComponent()).injectAllServicesActivity((AllServicesActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling super first means injection has already run before the holder is fetched below.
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
}
