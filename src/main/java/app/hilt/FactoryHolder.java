package app.hilt;

import java.util.Map;

import builders.ViewModelComponentBuilder;

/**
 * Pairs a view model map with the component builder used to create those view models.
 */
public final class FactoryHolder {

	public final Map factories;

	public final ViewModelComponentBuilder factory;

	/**
	 * Both fields are final and set once; the map is kept as passed, not copied.
	 */
	public FactoryHolder(Map factories, ViewModelComponentBuilder factory) {
		this.factories = factories;
		this.factory = factory;
	}
}
