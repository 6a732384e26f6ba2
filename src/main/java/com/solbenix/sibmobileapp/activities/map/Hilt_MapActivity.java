/*
 * Base activity that injects MapActivity's fields through Hilt once a context is available, using
 * a component manager built lazily under a lock. Injection is hooked in the constructor through a
 * context-available listener, so it runs during the activity's creation without the subclass
 * calling it. After onCreate it fetches the manager's SavedStateHandleHolder and clears it in
 * onDestroy, which ties the holder to the activity's lifetime. The default ViewModel factory is
 * wrapped by Hilt's activity factory.
 */
package com.solbenix.sibmobileapp.activities.map;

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

public abstract class Hilt_MapActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject run its body only once per instance, even if it is called again.
     */
    private boolean injected = false;

    private void _initHiltInternal() {
        // The AndroidX activity calls these listeners from its onCreate, so fields are already
        // injected when super.onCreate returns in the subclass.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MapActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is set only when the application is a component manager. Otherwise it stays
        // null, which onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = obtainComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder is given this activity's default ViewModel creation extras; a
            // valid one is left as it is.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return obtainComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The casts hold only when this instance is a MapActivity and the component implements
            // MapActivity_GeneratedInjector; otherwise a ClassCastException is thrown.
            this.injected = true;
            ((MapActivity_GeneratedInjector) generatedComponent()).injectMapActivity((MapActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point the context-available listener has already
        // injected the fields.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            // Clearing the holder after super.onDestroy releases its state when the activity ends.
            holder.clear();
        }
    }

    public GeneratedComponentManager<?> componentManager() {
        return obtainComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        // obtainComponentManager calls this at most once per instance.
        return new ActivityComponentManager(this);
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager obtainComponentManager() {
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
