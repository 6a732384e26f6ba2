package com.solbenix.sibmobileapp.activities.map;

import O5.k_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import g.j_2;

/**
 * Base for MapActivity: it injects members when the context first becomes available and manages
 * the saved-state handle holder.
 */
public abstract class Hilt_MapActivity extends j_2 implements Q5.b_2 {
    /**
     * Volatile so that the unlocked first check in obtainComponentManager sees a fully built
     * manager.
     */
    private volatile O5.b_2 componentManager;
    private k_2 savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void _initHiltInternal() {
        // Injection runs from this callback, which the constructor registers; inject() ignores any
        // later call.
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MapActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is set only when the application is a component holder. Otherwise it stays
        // null, which onDestroy allows for.
        if (getApplication() instanceof Q5.b_2) {
            k_2 holder = obtainComponentManager().b();
            this.savedStateHandleHolder = holder;
            if (holder.a()) {
                this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return obtainComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return O4.b_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MapActivity_GeneratedInjector) generatedComponent()).injectMapActivity((MapActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        k_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            // Clears the stored creation extras so the holder does not keep them after the
            // activity is destroyed.
            holder.a = null;
        }
    }

    public Q5.b_2 componentManager() {
        return obtainComponentManager();
    }

    public O5.b_2 createComponentManager() {
        return new O5.b_2(this);
    }

    // Lazily creates the component manager with double-checked locking.
    public final O5.b_2 obtainComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_MapActivity() {
        _initHiltInternal();
    }

    public Hilt_MapActivity(int layoutId) {
        super(layoutId);
        _initHiltInternal();
    }
}
