/*
 * Contract the fragment component fulfils so that Hilt_TransactionHistoryFragment can inject the
 * fragment.
 */
package com.solbenix.sibmobileapp.activities.home.history;

public interface TransactionHistoryFragment_GeneratedInjector {

	public void injectTransactionHistoryFragment(TransactionHistoryFragment obj);

}
