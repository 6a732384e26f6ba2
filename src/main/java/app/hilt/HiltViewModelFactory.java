package app.hilt;

import J0.d_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import c5.e_2;

import builders.ViewModelComponentBuilder;

import java.util.Map;

/**
 * {@link ViewModelProvider.Factory} that hands classes found in its map to the
 * assisted delegate and every other class to the fallback factory.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {

	public static final e_2 CAPACITY_HINT = new e_2(15);

	/** Factory used for classes contained in {@link #assistedFactories}. */
	public final d_2 assistedDelegate;

	/** Keys decide which classes go to {@link #assistedDelegate}. */
	public final Map assistedFactories;

	/** Fallback factory for all other classes. */
	public final ViewModelProvider.Factory delegate;

	/**
	 * The map is kept by reference, so later changes to it also change which classes take the
	 * assisted path.
	 */
	public HiltViewModelFactory(Map factories, ViewModelProvider.Factory delegate, ViewModelComponentBuilder assistedDelegateFactory) {
		this.assistedFactories = factories;
		this.delegate = delegate;
		this.assistedDelegate = new d_2(1, assistedDelegateFactory);
	}

	@Override
	public final ViewModel create(Class modelClass, CreationExtras extras) {
		// Routing looks only at key presence; map values are never read, so a key mapped to null
		// still goes to the assisted delegate.
		if (assistedFactories.containsKey(modelClass)) {
			return assistedDelegate.create(modelClass, extras);
		}
		return delegate.create(modelClass, extras);
	}

	@Override
	public final ViewModel create(Class modelClass) {
		// Uses the same key check as the two-argument overload, so both overloads route a class
		// the same way.
		if (assistedFactories.containsKey(modelClass)) {
			// Classes from the map cannot be created without creation extras.
			assistedDelegate.create(modelClass);
			throw null;
		}
		return delegate.create(modelClass);
	}
}
