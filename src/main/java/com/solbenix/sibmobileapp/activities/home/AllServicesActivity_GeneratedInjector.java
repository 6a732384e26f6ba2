/*
 * Member-injection method that the activity's Hilt component implements for AllServicesActivity.
 */
package com.solbenix.sibmobileapp.activities.home;

public interface AllServicesActivity_GeneratedInjector {
  void injectAllServicesActivity(AllServicesActivity unsafeCastInput);
}
