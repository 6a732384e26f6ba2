package com.solbenix.sibmobileapp.activities.financialService.accountTransfer;

import O5.k_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.q0_2;

import g.j_2;

/**
 * Base for AccountTransferActivity. Its fields are injected once, from the context-available
 * callback, through the generated component.
 */
public abstract class Hilt_AccountTransferActivity extends j_2 implements Q5.b_2 {
    private volatile O5.b_2 componentManager;

    private final Object componentManagerLock = new Object();

    private k_2 savedStateHandleHolder;
    private boolean injected = false;

    public Hilt_AccountTransferActivity() {
        super();
        _initHiltInternal();
    }

    public Hilt_AccountTransferActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    /**
     * Called from both constructors. The callback defers injection until a context exists.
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
     * Only an application implementing Q5.b_2 sets savedStateHandleHolder. Otherwise it stays null
     * and onDestroy leaves it alone.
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
     * The volatile field and the lock together ensure only one component manager is ever created
     * per activity.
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
     * The injected flag turns repeat calls into no-ops.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((AccountTransferActivity_GeneratedInjector) generatedComponent()).injectAccountTransferActivity(((AccountTransferActivity) this));
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSavedStateHandleHolder();
    }

    /**
     * Clears the value set in onCreate after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = (null);
        }
    }
}
