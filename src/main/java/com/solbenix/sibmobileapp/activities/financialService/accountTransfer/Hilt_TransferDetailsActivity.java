package com.solbenix.sibmobileapp.activities.financialService.accountTransfer;

import O5.k_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.q0_2;

import g.j_2;

/**
 * Base for TransferDetailsActivity. Its fields are injected once, from the context-available
 * callback, through the generated component.
 */
public abstract class Hilt_TransferDetailsActivity extends j_2 implements Q5.b_2 {
    private volatile O5.b_2 componentManager;

    private final Object componentManagerLock = new Object();

    private k_2 savedStateHandleHolder;
    private boolean injected = false;

    public Hilt_TransferDetailsActivity() {
        super();
        _initHiltInternal();
    }

    public Hilt_TransferDetailsActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    /**
     * Registered in both constructors, so every construction path defers injection until a context
     * is available.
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
     * Skipped unless the application implements Q5.b_2, in which case savedStateHandleHolder
     * remains null.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof Q5.b_2) {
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
     * Lazily creates the component manager under a lock. The volatile read makes the first null
     * check safe.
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
     * Guarded by the flag, so injection happens once per instance.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((TransferDetailsActivity_GeneratedInjector) generatedComponent()).injectTransferDetailsActivity(((TransferDetailsActivity) this));
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSavedStateHandleHolder();
    }

    /**
     * Clears what onCreate stored, once destruction has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = (null);
        }
    }
}
