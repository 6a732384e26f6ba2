/*
 * Declares the call through which the component injects a ResetDeviceIdActivity.
 */
package com.solbenix.sibmobileapp.activities;

public interface ResetDeviceIdActivity_GeneratedInjector {
  void injectResetDeviceIdActivity(ResetDeviceIdActivity resetDeviceIdActivity);
}
