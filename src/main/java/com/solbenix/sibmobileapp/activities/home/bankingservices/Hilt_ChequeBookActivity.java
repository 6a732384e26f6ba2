/*
 * Lets ChequeBookActivity receive Hilt dependencies. inject() runs once from a listener that each
 * constructor registers for context availability, and it casts the component of a lazily created
 * ActivityComponentManager to ChequeBookActivity_GeneratedInjector. The manager also supplies the
 * SavedStateHandleHolder, which is set up after onCreate and cleared in onDestroy. ViewModels made
 * with the default factory go through Hilt's activity factory.
 */
package com.solbenix.sibmobileapp.activities.home.bankingservices;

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

public abstract class Hilt_ChequeBookActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Null until lazyComponentManager first runs. Volatile, so other threads see a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private void initSavedStateHandleHolder() {
        // A holder exists only if the application implements GeneratedComponentManager. Otherwise
        // it stays null for the activity's lifetime.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
            // Creation extras go into the holder only when isInvalid() is true.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager<?> componentManager() {
        return lazyComponentManager();
    }

    /**
     * Only lazyComponentManager calls it, and only once; an override would change the manager that
     * every method here relies on.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the factory AppCompatActivity would return and wraps it rather
        // than discarding it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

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

    public Hilt_ChequeBookActivity() {
        super();
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        // Fired from ComponentActivity.onCreate, so the subclass's fields are set once its
        // super.onCreate call returns.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ChequeBookActivity.this.inject();
            }
        });
    }

    public Hilt_ChequeBookActivity(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }

    private boolean injected = false;
    /**
     * Runs the injector at most once. The cast fails with ClassCastException unless this object is
     * a ChequeBookActivity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ChequeBookActivity_GeneratedInjector) this.generatedComponent()).injectChequeBookActivity((ChequeBookActivity) this);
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
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
