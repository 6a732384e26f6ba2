/*
 * Declares the single method that Hilt_BankStatementActivity.inject() calls on the activity
 * component, after casting it to this type.
 */
package com.solbenix.sibmobileapp.activities.nonFinancialService;

public interface BankStatementActivity_GeneratedInjector {
  void injectBankStatementActivity(BankStatementActivity bankStatementActivity);
}
