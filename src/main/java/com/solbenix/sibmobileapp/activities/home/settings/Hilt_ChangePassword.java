package com.solbenix.sibmobileapp.activities.home.settings;

import O5.k_2;

import Q5.b_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import g.j_2;

/**
 * Base for ChangePassword. inject() casts this to that type, so no other subclass can extend it.
 */
public abstract class Hilt_ChangePassword extends j_2 implements b_2 {

	private volatile O5.b_2 componentManager;
	private final Object componentManagerLock = new Object();
	private k_2 savedStateHandleHolder;
	private boolean injected = false;

	public Hilt_ChangePassword() {
		_initHiltInternal();
	}

	public Hilt_ChangePassword(int contentLayoutId) {
		super(contentLayoutId);
		_initHiltInternal();
	}

	/**
	 * Context-available listeners run inside the activity's own onCreate, so fields are injected
	 * before subclass code that runs after super.onCreate.
	 */
	private void _initHiltInternal() {
		addOnContextAvailableListener(new c.b_2() {
			@Override public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	private void initSavedStateHandleHolder() {
		// The holder is set only when the application implements the same interface. Otherwise it
		// stays null, which onDestroy checks.
		if (getApplication() instanceof b_2) {
			savedStateHandleHolder = componentManager().b();
			if (savedStateHandleHolder.a()) {
				savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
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
		// Drops the creation extras set in onCreate so they are not held after destruction.
		super.onDestroy();
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder.a = null;
		}
	}

	public O5.b_2 createComponentManager() {
		return new O5.b_2(this);
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public final O5.b_2 componentManager() {
		// Double-checked locking on a volatile field, so only one manager is created.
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
		// Repeated callbacks do nothing once the flag is set.
		if (!injected) {
			injected = true;
			((ChangePassword_GeneratedInjector) generatedComponent()).injectChangePassword((ChangePassword) this);
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return O4.b_2.q(this, super.getDefaultViewModelProviderFactory());
	}
}
