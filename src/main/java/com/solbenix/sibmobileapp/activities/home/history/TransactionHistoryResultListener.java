/*
 * Hands a date picker dialog result and the stored Function0 callback to a static helper chosen by
 * the selector. A selector of 0 uses TransactionHistoryFragment, and any other value uses
 * BankStatementActivity.
 */
package com.solbenix.sibmobileapp.activities.home.history;

import com.solbenix.sibmobileapp.activities.nonFinancialService.BankStatementActivity;

import kotlin.jvm.functions.Function0;

public final class TransactionHistoryResultListener {

	public final Function0 callbackHolder;
	public final int selector;

	public TransactionHistoryResultListener(int selector, Function0 callbackHolder) {
		this.selector = selector;
		this.callbackHolder = callbackHolder;
	}

	public final void onResult(q0.b_2 dialog) {
		switch (selector) {
			case 0:
				TransactionHistoryFragment.invokeDatePickerCallback(callbackHolder, dialog);
				break;
			default:
				BankStatementActivity.invokeDatePickerCallback(callbackHolder, dialog);
				break;
		}
	}
}
