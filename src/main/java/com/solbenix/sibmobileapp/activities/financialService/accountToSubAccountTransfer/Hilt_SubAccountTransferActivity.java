/*
 * Base activity for SubAccountTransferActivity that connects Hilt injection to the activity
 * lifecycle. Both constructors register a context-available listener, so inject() runs once
 * through a lazily built ActivityComponentManager, whose component is cast to the injector
 * interface. After super.onCreate, the manager's SavedStateHandleHolder is fetched, and onDestroy
 * clears it. The default ViewModel factory is wrapped so that Hilt view models can be created.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountToSubAccountTransfer;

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

public abstract class Hilt_SubAccountTransferActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking in componentManagerInstance publishes a fully
     * constructed manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Keeps inject() to a single run even if the context-available callback fires more than once.
     */
    private boolean injected = false;

    public Hilt_SubAccountTransferActivity() {
        super();
        _initHiltInternal();
    }

    public Hilt_SubAccountTransferActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires as soon as the activity context is available, so injected fields are
        // already set when super.onCreate returns to the subclass.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });


    }

    /**
     * Runs only when the application implements GeneratedComponentManager. Otherwise
     * savedStateHandleHolder stays null and onDestroy skips clearing it.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManagerInstance().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid, so a holder that is
            // already valid keeps its own.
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
     * Public and non-final so a subclass can return its own manager; componentManagerInstance
     * calls it at most once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInstance();
    }

    public final ActivityComponentManager componentManagerInstance() {
        // The outer unsynchronized read skips the lock once the manager exists. The inner check
        // stops two racing threads from each creating one.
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
        // Hilt's factory handles Hilt view models and falls back to the superclass factory for
        // every other type.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The cast succeeds only if the component implements
        // SubAccountTransferActivity_GeneratedInjector and this object is a
        // SubAccountTransferActivity; otherwise it throws ClassCastException.
        if (!injected) {
            // The flag is set before the injector call, so a re-entrant inject() returns early.
            injected = true;
            ((SubAccountTransferActivity_GeneratedInjector) generatedComponent()).injectSubAccountTransferActivity(((SubAccountTransferActivity) this));
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // By this point the context listener has normally created the component manager, so this
        // call reuses it.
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
