package com.solbenix.sibmobileapp.activities.home.bankingservices;

import O5.k_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import g.j_2;

/**
 * Base for RequestChequeBookActivity. Injection runs once, from the context-available callback
 * registered by both constructors.
 */
public abstract class Hilt_RequestChequeBookActivity extends j_2 implements Q5.b_2 {

    private volatile O5.b_2 componentManager;

    private k_2 savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private void initSavedStateHandleHolder() {
        // Requires an application implementing Q5.b_2. Without it, savedStateHandleHolder remains
        // null and onDestroy leaves it alone.
        if (getApplication() instanceof Q5.b_2) {
            savedStateHandleHolder = lazyComponentManager().b();
            // Field a receives creation extras only when a() returns true.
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
        // Checked twice, outside and inside the lock, so concurrent first calls still create
        // exactly one manager.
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
        this.addOnContextAvailableListener(new c.b_2() {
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
    public void inject() {
        // The injected flag stops repeat injection. The cast requires a RequestChequeBookActivity.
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
        // Drops the extras reference. The holder is null when onCreate skipped its setup.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
