package com.solbenix.sibmobileapp.activities.home.bankingservices;

import O5.k_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import g.j_2;

/**
 * Base for ChequeBookActivity. Each constructor registers the context-available callback, so
 * injection precedes onCreate's body.
 */
public abstract class Hilt_ChequeBookActivity extends j_2 implements Q5.b_2 {

    private volatile O5.b_2 componentManager;

    private k_2 savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private void initSavedStateHandleHolder() {
        // A holder exists only if the application implements Q5.b_2. Otherwise it stays null for
        // the activity's lifetime.
        if (getApplication() instanceof Q5.b_2) {
            savedStateHandleHolder = lazyComponentManager().b();
            // Creation extras go into field a only when a() is true.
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
        // Double-checked locking: the volatile read avoids the lock after the first creation, and
        // the lock prevents two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public Hilt_ChequeBookActivity() {
        super();
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new c.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ChequeBookActivity.this.inject();
            }
        });
    }

    public Hilt_ChequeBookActivity(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }

    private boolean injected = false;
    public void inject() {
        // Repeat calls do nothing. The cast fails unless this is a ChequeBookActivity.
        if (!injected) {
            injected = true;
            ((ChequeBookActivity_GeneratedInjector) this.generatedComponent()).injectChequeBookActivity((ChequeBookActivity) this);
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
        // Clears the extras set in onCreate. The null check covers the application check having
        // failed.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
