package com.solbenix.sibmobileapp.activities.financialService.accountToSubAccountTransfer;

import O5.k_2;

import Q5.b_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.q0_2;

import g.j_2;

/**
 * Base for SubAccountTransferActivity that injects its fields once, through the generated
 * component, as soon as a context is available.
 */
public abstract class Hilt_SubAccountTransferActivity extends j_2 implements Q5.b_2 {
    private volatile O5.b_2 componentManager;

    private final Object componentManagerLock = new Object();

    private k_2 savedStateHandleHolder;
    private boolean injected = false;

    public Hilt_SubAccountTransferActivity() {
        super();
        _initHiltInternal();
    }

    public Hilt_SubAccountTransferActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    /**
     * Both constructors register this. Injection waits for the context-available callback because
     * the generated component is not reached during construction.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });


    }

    /**
     * Runs only when the application implements Q5.b_2. Otherwise savedStateHandleHolder stays
     * null and onDestroy skips clearing it.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof b_2) {
            savedStateHandleHolder = componentManagerInstance().b();
            if (savedStateHandleHolder.a()) {
                savedStateHandleHolder.a = (this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    public O5.b_2 createComponentManager() {
        return new O5.b_2(this);
    }

    public Q5.b_2 componentManager() {
        return componentManagerInstance();
    }

    /**
     * Double-checked locking with a volatile field means createComponentManager runs at most once,
     * even if several threads call here first.
     */
    public final O5.b_2 componentManagerInstance() {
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
    public q0_2 getDefaultViewModelProviderFactory() {
        return O4.b_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag makes later calls no-ops, so the activity is injected once per instance.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((SubAccountTransferActivity_GeneratedInjector) generatedComponent()).injectSubAccountTransferActivity(((SubAccountTransferActivity) this));
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSavedStateHandleHolder();
    }

    /**
     * Drops the value stored in onCreate once the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = (null);
        }
    }
}
