/*
 * Supplies two raw view model maps, one plain and one labelled assisted.
 */
package app.hilt;

import java.util.Map;

public interface HiltViewModelMapEntryPoint {
	public abstract Map getHiltViewModelMap();
	public abstract Map getHiltViewModelAssistedMap();
}
