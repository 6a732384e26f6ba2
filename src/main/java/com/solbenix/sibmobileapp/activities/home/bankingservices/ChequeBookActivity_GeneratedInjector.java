/*
 * Member-injection method that the activity's Hilt component implements for ChequeBookActivity.
 */
package com.solbenix.sibmobileapp.activities.home.bankingservices;

public interface ChequeBookActivity_GeneratedInjector {
  void injectChequeBookActivity(ChequeBookActivity unsafeCastInput);
}
