/*
 * Wires RequestChequeBookActivity into Hilt. When the context becomes available, a listener added
 * in each constructor calls inject(). inject() casts the component held by a lazily created
 * ActivityComponentManager to RequestChequeBookActivity_GeneratedInjector and injects the subclass
 * once. The same manager supplies a SavedStateHandleHolder after onCreate that onDestroy clears,
 * and ViewModels from the default factory are built by Hilt's activity factory.
 */
package com.solbenix.sibmobileapp.activities.home.bankingservices;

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

public abstract class Hilt_RequestChequeBookActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Published by lazyComponentManager under the lock. Volatile, so the unlocked read sees a
     * complete object.
     */
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private void initSavedStateHandleHolder() {
        // Requires an application implementing GeneratedComponentManager. Without it,
        // savedStateHandleHolder remains null and onDestroy leaves it alone.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
            // The holder receives creation extras only when isInvalid() returns true.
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
     * The inner null check matters: two threads can pass the outer check together, and only the
     * first to take the lock creates the manager.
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

    public Hilt_RequestChequeBookActivity() {
        super();
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        // ComponentActivity dispatches this during its onCreate, ahead of the holder setup in this
        // class's onCreate.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_RequestChequeBookActivity.this.inject();
            }
        });
    }

    public Hilt_RequestChequeBookActivity(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }

    private boolean injected = false;
    /**
     * injected is set before the injector call, so a second call does nothing even if the first
     * threw.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((RequestChequeBookActivity_GeneratedInjector) this.generatedComponent()).injectRequestChequeBookActivity((RequestChequeBookActivity) this);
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
}
