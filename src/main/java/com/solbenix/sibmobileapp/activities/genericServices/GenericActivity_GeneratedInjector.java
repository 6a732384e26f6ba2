/*
 * Lets the Hilt component inject dependencies into a GenericActivity instance.
 */
package com.solbenix.sibmobileapp.activities.genericServices;

public interface GenericActivity_GeneratedInjector {
  void injectGenericActivity(GenericActivity unsafeGenericActivity);
}
