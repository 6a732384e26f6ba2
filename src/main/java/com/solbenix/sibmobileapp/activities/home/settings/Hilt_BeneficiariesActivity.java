/*
 * Hilt base for BeneficiariesActivity. A context-available listener registered in the constructor
 * injects the concrete activity once, through an activity component manager that is built lazily
 * under a lock. onCreate then takes the SavedStateHandleHolder from that manager, but only when
 * the application is a Hilt component holder, and onDestroy clears it. The default ViewModel
 * factory is wrapped by Hilt's activity factory.
 */
package com.solbenix.sibmobileapp.activities.home.settings;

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

public abstract class Hilt_BeneficiariesActivity extends AppCompatActivity implements
		GeneratedComponentManagerHolder {


	/**
	 * Volatile so the double-checked locking in componentManager publishes only a fully built
	 * manager.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Stays null when the application is not a Hilt component holder, which is why onDestroy
	 * checks it before clearing.
	 */
	private SavedStateHandleHolder savedStateHandleHolder;
	private boolean injected = false;

	public Hilt_BeneficiariesActivity() {
		_initHiltInternal();
	}

	public Hilt_BeneficiariesActivity(int contentLayoutId) {
		super(contentLayoutId);
		_initHiltInternal();
	}

	/**
	 * Each constructor registers this listener, so injection runs when the context becomes
	 * available during creation, before the subclass reads injected fields after super.onCreate.
	 */
	private void _initHiltInternal() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	private void initSavedStateHandleHolder() {
		if (getApplication() instanceof GeneratedComponentManager) {
			savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
			// When the holder reports itself invalid, it is given this activity's default
			// ViewModel creation extras.
			if (savedStateHandleHolder.isInvalid()) {
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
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

	public ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public final ActivityComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	public void inject() {
		// The flag turns repeated calls into no-ops, so each instance is injected once.
		if (!injected) {
			injected = true;
			((BeneficiariesActivity_GeneratedInjector) generatedComponent()).injectBeneficiariesActivity(
					(BeneficiariesActivity) this);
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
