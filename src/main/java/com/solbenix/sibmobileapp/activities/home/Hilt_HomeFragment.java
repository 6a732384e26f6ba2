package com.solbenix.sibmobileapp.activities.home;

import K8.d_2;

import O5.j_2;
import O5.l_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.H_2;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment base for HomeFragment. Unlike the activity bases, it injects from both onAttach
 * overloads rather than a context-available listener.
 */
public abstract class Hilt_HomeFragment extends H_2 implements Q5.b_2 {

    private ContextWrapper componentContext;

    private volatile j_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean disableGetContextFix;

    public Q5.b_2 componentManager() {
        return lazyComponentManager();
    }

    public j_2 createComponentManager() {
        return new j_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        // Built once and then reused. The wrapper keeps the context from the first call.
        if (componentContext == null) {
            componentContext = new l_2(super.getContext(), this);
            disableGetContextFix = z.c_2.M(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the fragment is not attached this returns null, unless disableGetContextFix is set.
        // In that case the wrapper is built or reused instead.
        if (super.getContext() == null
                && !disableGetContextFix) {
            return null;
        }

        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return O4.b_2.s(this, super.getDefaultViewModelProviderFactory());
    }

    public final j_2 lazyComponentManager() {
        // Double-checked locking on the volatile field, so only one j_2 is ever created for this
        // fragment.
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

    public void inject() {
        // Both onAttach overloads call this, and the flag makes the second call a no-op.
        if (!injected) {
            injected = true;
            ((HomeFragment_GeneratedInjector) this.generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = this.componentContext;
        // The first attach passes because no wrapper exists yet. Re-attaching to a different
        // activity fails here, since the wrapper is never rebuilt.
        d_2.g(wrappedActivity == null || j_2.b(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from this inflater get a context wrapping both the inflater and this
        // fragment.
        return inflater.cloneInContext(new l_2(inflater, this));
    }
}
