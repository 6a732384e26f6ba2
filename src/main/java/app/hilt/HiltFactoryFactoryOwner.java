/*
 * Exposes a FactoryHolder that pairs a view model map with its component builder.
 */
package app.hilt;

public interface HiltFactoryFactoryOwner {
	public abstract FactoryHolder getHiltInternalFactoryFactory();
}
