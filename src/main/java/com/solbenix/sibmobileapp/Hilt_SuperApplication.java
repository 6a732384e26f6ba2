/*
 * Application base class that builds the app-wide singleton component through Hilt's
 * ApplicationComponentManager. The component comes from a supplier that calls the generated Dagger
 * builder, passing this application as the context module. On the first onCreate, before the
 * superclass runs, it injects its own SuperApplication fields.
 */
package com.solbenix.sibmobileapp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Application;

public abstract class Hilt_SuperApplication extends Application implements GeneratedComponentManager {
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerSuperApplication_HiltComponents_SingletonC.builder()
                            .applicationContextModule(new ApplicationContextModule(Hilt_SuperApplication.this))
                            .build();
                }
            } );
    /**
     * Set before the injection call, so any later call to hiltInternalInject does nothing.
     */
    private boolean injected = false;
    public Hilt_SuperApplication() {
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManagerInternal().generatedComponent();
    }

    public final ApplicationComponentManager componentManagerInternal() {
        return this.componentManager;
    }

    /**
     * Two casts happen here. The component must implement SuperApplication_GeneratedInjector, and
     * this object must actually be a SuperApplication; otherwise a ClassCastException is thrown.
     */
    public void hiltInternalInject() {
        if (!this.injected) {
            this.injected = true;
            ((SuperApplication_GeneratedInjector)this.generatedComponent()).injectSuperApplication((SuperApplication)this);
        }

    }

    @Override
    public void onCreate() {
        // Injecting first means the fields are already set before Application.onCreate runs and
        // before control returns to any overriding onCreate that called super.
        this.hiltInternalInject();
        super.onCreate();
    }
}
