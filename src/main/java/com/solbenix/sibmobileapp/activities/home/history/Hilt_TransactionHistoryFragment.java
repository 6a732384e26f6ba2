/*
 * Hilt base for TransactionHistoryFragment. On attach it wraps the host context in a
 * component-aware wrapper, then injects the concrete fragment once through a fragment component
 * that is built lazily. getContext and onGetLayoutInflater hand out wrapped contexts, so lookups
 * made from the fragment or from its inflated views resolve through that component. The component
 * manager is created on first demand under a lock, and the default ViewModel factory is routed
 * through Hilt's fragment factory.
 */
package com.solbenix.sibmobileapp.activities.home.history;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_TransactionHistoryFragment extends Fragment
		implements GeneratedComponentManagerHolder {

	/**
	 * Volatile so the double-checked read in componentManager cannot see a half-built manager from
	 * another thread.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Built on the first attach and reused afterwards; getContext returns this wrapper rather than
	 * the raw host context.
	 */
	private ContextWrapper componentContext;
	private boolean disableGetContextFix;
	/**
	 * Guards inject, because both onAttach overloads call it and one attach can reach both of
	 * them.
	 */
	private boolean injected = false;

	public Hilt_TransactionHistoryFragment() {
	}

	public Hilt_TransactionHistoryFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		inject();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = componentContext;
		// A wrapper left from an earlier attach must belong to the same activity, so reattaching
		// to a different activity fails this check.
		Preconditions.checkState(
				wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		initializeComponentContext();
		inject();
	}

	private void initializeComponentContext() {
		// Only the first call builds the wrapper and reads the fix flag; later attaches keep both
		// values.
		if (componentContext == null) {
			componentContext =
					FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// Once the fragment is detached, the host context is null; unless the fix is disabled,
		// null is returned instead of the cached wrapper.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	public final FragmentComponentManager componentManager() {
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
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The clone uses a wrapped context, so views inflated for this fragment can reach the
		// fragment component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public void inject() {
		if (!injected) {
			// The flag is set before the injector runs, so a call made during injection does
			// nothing.
			injected = true;
			((TransactionHistoryFragment_GeneratedInjector) generatedComponent()).injectTransactionHistoryFragment(
					(TransactionHistoryFragment) this);
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

}
