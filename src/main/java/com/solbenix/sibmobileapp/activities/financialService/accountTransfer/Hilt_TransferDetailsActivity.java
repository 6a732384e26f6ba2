/*
 * Base activity for TransferDetailsActivity that ties Hilt injection to the activity lifecycle.
 * Either constructor adds a context-available listener that injects once, using the component from
 * a lazily created ActivityComponentManager. After super.onCreate the manager's
 * SavedStateHandleHolder is stored, and onDestroy clears it, while the ViewModel factory is
 * replaced with Hilt's wrapper.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer;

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

public abstract class Hilt_TransferDetailsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking in componentManagerInstance never exposes a partly
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Ensures inject() runs its injector only once per activity instance.
     */
    private boolean injected = false;

    public Hilt_TransferDetailsActivity() {
        super();
        _initHiltInternal();
    }

    public Hilt_TransferDetailsActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Runs inject() when the context is available, so fields are populated before the
        // subclass's onCreate body continues after super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });


    }

    /**
     * Skipped unless the application implements GeneratedComponentManager, in which case
     * savedStateHandleHolder remains null.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManagerInstance().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid, leaving a valid holder
            // untouched.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    /**
     * Non-final so subclasses may substitute a manager; it is called at most once per instance, by
     * componentManagerInstance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInstance();
    }

    public final ActivityComponentManager componentManagerInstance() {
        // The first null check avoids the lock after initialization, and the second, made under
        // the lock, stops a racing thread from creating a second manager.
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Non-Hilt view models still come from the superclass factory passed as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The cast throws ClassCastException unless the component implements
        // TransferDetailsActivity_GeneratedInjector and this is a TransferDetailsActivity.
        if (!injected) {
            // Set first, so an inject() call made during injection returns at once.
            injected = true;
            ((TransferDetailsActivity_GeneratedInjector) generatedComponent()).injectTransferDetailsActivity(((TransferDetailsActivity) this));
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the component manager that the context-listener injection normally created
        // already.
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
