/*
 * Member-injection method that the activity's Hilt component implements for
 * RequestChequeBookActivity.
 */
package com.solbenix.sibmobileapp.activities.home.bankingservices;

public interface RequestChequeBookActivity_GeneratedInjector {
  void injectRequestChequeBookActivity(RequestChequeBookActivity unsafeCastInput);
}
