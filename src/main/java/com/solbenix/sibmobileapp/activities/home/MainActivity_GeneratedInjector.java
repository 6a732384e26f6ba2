/*
 * Member-injection method that the activity's Hilt component implements for MainActivity.
 */
package com.solbenix.sibmobileapp.activities.home;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity unsafeCastInput);
}
