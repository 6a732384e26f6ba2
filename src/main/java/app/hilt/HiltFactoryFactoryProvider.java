/*
 * Declares the same single method as HiltFactoryFactoryOwner, which returns a FactoryHolder.
 */
package app.hilt;

public interface HiltFactoryFactoryProvider {
	public abstract FactoryHolder getHiltInternalFactoryFactory();
}
