/*
 * Base fragment for DirectAccountTransferFragment that hooks Hilt injection into attachment. Each
 * onAttach overload wraps the host context in a component-aware ContextWrapper, then injects once
 * through a lazily created FragmentComponentManager. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so lookups and inflated views resolve against the fragment's component, and
 * the ViewModel factory is wrapped too.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_DirectAccountTransferFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built on first attach and reused afterwards; onAttach(Activity) checks that any later attach
     * comes from the same activity.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;
    /**
     * Read from the host context at wrapper creation. When true, getContext keeps returning the
     * existing wrapper even after super.getContext() becomes null.
     */
    private boolean disableGetContextFix;

    public Hilt_DirectAccountTransferFragment() {
        super();
    }

    public Hilt_DirectAccountTransferFragment(int contentLayoutId) {
        super(contentLayoutId);
    }


    private void initializeComponentContext() {
        // The null check makes this idempotent, so both onAttach overloads and getContext can call
        // it freely.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Once the fragment is detached, super.getContext() is null, and this returns null like a
        // plain Fragment unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInstance();
    }

    public final FragmentComponentManager componentManagerInstance() {
        // Double-checked locking: a lock-free read once set, plus a second check under the lock so
        // only one manager is created.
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
        // Hilt's fragment factory serves Hilt view models and delegates other types to the
        // superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;

        // Throws IllegalStateException when a fragment that already has a wrapper is attached to a
        // different activity, because the wrapper is bound to the first one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) can also invoke onAttach(Activity); the null check in
        // initializeComponentContext and the injected flag turn the repeat into a no-op.
        initializeComponentContext();
        inject();
    }

    public void inject() {
        if (!injected) {
            // Set before the cast-and-inject call, which throws ClassCastException unless the
            // component implements DirectAccountTransferFragment_GeneratedInjector.
            injected = true;
            ((DirectAccountTransferFragment_GeneratedInjector) generatedComponent()).injectDirectAccountTransferFragment(((DirectAccountTransferFragment) this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware context, so views inflated for this fragment
        // see the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
