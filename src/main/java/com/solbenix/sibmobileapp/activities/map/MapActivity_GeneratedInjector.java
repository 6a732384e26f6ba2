/*
 * Declares the call through which the component injects a MapActivity.
 */
package com.solbenix.sibmobileapp.activities.map;

public interface MapActivity_GeneratedInjector {
  void injectMapActivity(MapActivity mapActivity);
}
