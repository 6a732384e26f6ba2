package com.solbenix.sibmobileapp.activities.home;

import O5.k_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import g.j_2;

/**
 * Base for AllServicesActivity. Both constructors register the context-available callback, so
 * injection runs before onCreate's body.
 */
public abstract class Hilt_AllServicesActivity extends j_2 implements Q5.b_2 {

    private volatile O5.b_2 componentManager;

    private k_2 savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private void initSavedStateHandleHolder() {
        // Only an application implementing Q5.b_2 gets a holder. Otherwise savedStateHandleHolder
        // stays null and onDestroy skips clearing it.
        if (getApplication() instanceof Q5.b_2) {
            savedStateHandleHolder = lazyComponentManager().b();
            // Field a gets creation extras only when a() reports true. onDestroy sets it back to
            // null.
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

    public final O5.b_2 lazyComponentManager() {
        // Double-checked locking on the volatile field, so createComponentManager runs at most
        // once even with concurrent callers.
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
        this.addOnContextAvailableListener(new c.b_2() {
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
    public void inject() {
        // The flag turns repeat calls into no-ops. The cast throws unless this object is an
        // AllServicesActivity.
        if (!injected) {
            injected = true;
            ((AllServicesActivity_GeneratedInjector) this.generatedComponent()).injectAllServicesActivity((AllServicesActivity) this);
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
        // Null when the application check in onCreate failed.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
