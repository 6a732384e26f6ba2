/*
 * Connects HomeFragment to Hilt. On attach, the host context is wrapped once by
 * FragmentComponentManager, and getContext and onGetLayoutInflater then hand out that wrapper.
 * inject() casts the component of a lazily built manager to HomeFragment_GeneratedInjector and
 * fills the subclass's fields a single time. ViewModels made with the default factory go through
 * Hilt's fragment factory.
 */
package com.solbenix.sibmobileapp.activities.home;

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

public abstract class Hilt_HomeFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Built on the first attach and kept afterwards. onAttach(Activity) uses it to reject a
     * reattach to a different activity.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * False until initializeComponentContext first runs, so before any attach a missing base
     * context makes getContext return null.
     */
    private boolean disableGetContextFix;

    public GeneratedComponentManager<?> componentManager() {
        return lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    /**
     * The body runs only once per fragment instance, so the wrapper and the flag reflect the
     * context of the first attach.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. With the fix enabled the fragment
        // reports no context; with it disabled it keeps returning the wrapper made at first
        // attach.
        if (super.getContext() == null
                && !disableGetContextFix) {
            return null;
        }

        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager lazyComponentManager() {
        // Double-checked locking on the volatile field, so only one FragmentComponentManager is
        // ever created for this fragment.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public Hilt_HomeFragment() {
        super();
    }

    public Hilt_HomeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private boolean injected = false;

    /**
     * Injects at most once. The flag is set before the call, so a failure is not retried, and the
     * cast requires this object to be a HomeFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((HomeFragment_GeneratedInjector) this.generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = this.componentContext;
        // On the first attach the wrapper is null and the check passes. A later attach to a
        // different activity throws IllegalStateException with this message.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        // AndroidX's Fragment.onAttach(Context) also calls onAttach(Activity) when the host is an
        // activity, so the initialize and inject calls that follow find their guards already set
        // and do nothing.
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper around its own context gives views inflated for this
        // fragment a context tied to the fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
