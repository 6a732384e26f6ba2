/*
 * Member-injection method that the fragment's Hilt component implements for HomeFragment.
 */
package com.solbenix.sibmobileapp.activities.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment unsafeCastInput);
}
