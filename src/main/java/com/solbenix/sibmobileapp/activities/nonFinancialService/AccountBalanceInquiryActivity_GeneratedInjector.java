/*
 * Declares the single method that Hilt_AccountBalanceInquiryActivity.inject() calls on the
 * activity component, after casting it to this type.
 */
package com.solbenix.sibmobileapp.activities.nonFinancialService;

public interface AccountBalanceInquiryActivity_GeneratedInjector {
  void injectAccountBalanceInquiryActivity(AccountBalanceInquiryActivity accountBalanceInquiryActivity);
}
