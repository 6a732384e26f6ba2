package com.solbenix.sibmobileapp.activities.home;

import O5.k_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import g.j_2;

/**
 * Base for MainActivity. A context-available callback is registered from each constructor so
 * injection happens before onCreate's body.
 */
public abstract class Hilt_MainActivity extends j_2 implements Q5.b_2 {

    private volatile O5.b_2 componentManager;

    private k_2 savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private void initSavedStateHandleHolder() {
        // Skipped when the application does not implement Q5.b_2. The holder then stays null.
        if (getApplication() instanceof Q5.b_2) {
            savedStateHandleHolder = lazyComponentManager().b();
            // Creation extras are stored only when a() returns true.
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
        // The volatile field with the lock guarantees a single createComponentManager call across
        // threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public Hilt_MainActivity() {
        super();
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new c.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MainActivity.this.inject();
            }
        });
    }

    public Hilt_MainActivity(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }

    private boolean injected = false;
    public void inject() {
        // Guarded so injection happens once. The cast requires this to be a MainActivity.
        if (!injected) {
            injected = true;
            ((MainActivity_GeneratedInjector) this.generatedComponent()).injectMainActivity((MainActivity) this);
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
        // Releases the extras reference stored in onCreate. The holder is null if onCreate skipped
        // it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
