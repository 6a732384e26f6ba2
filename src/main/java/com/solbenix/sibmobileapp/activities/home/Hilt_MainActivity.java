/*
 * Hooks MainActivity into Hilt injection. Each constructor registers a listener that calls
 * inject() once the context is available. inject() takes the component from the lazily created
 * ActivityComponentManager, casts it to MainActivity_GeneratedInjector and injects the subclass a
 * single time. onCreate then obtains the SavedStateHandleHolder from that manager, onDestroy
 * clears it, and the default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.solbenix.sibmobileapp.activities.home;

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

public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Written once inside the locked block of lazyComponentManager. Volatile makes the finished
     * object visible to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private void initSavedStateHandleHolder() {
        // Skipped when the application does not implement GeneratedComponentManager. The holder
        // then stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
            // Creation extras are stored only when isInvalid() returns true.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager<?> componentManager() {
        return lazyComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner one keeps a race from creating two.
     */
    public final ActivityComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Both constructors add the same listener, so injection happens whichever one a subclass
     * chains to.
     */
    public Hilt_MainActivity() {
        super();
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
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
    /**
     * Guarded by the flag, which is set before injecting, so repeat calls are no-ops and a thrown
     * exception is not retried.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((MainActivity_GeneratedInjector) this.generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection is triggered inside super.onCreate, before the holder setup below.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
