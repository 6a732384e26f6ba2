/*
 * Lets the Hilt component inject dependencies into a CounterTransferActivity instance.
 */
package com.solbenix.sibmobileapp.activities.financialService.counterTransfer;

public interface CounterTransferActivity_GeneratedInjector {
  void injectCounterTransferActivity(CounterTransferActivity unsafeCounterTransferActivity);
}
