/*
 * Forwards a dialog dismissal, together with the stored fragment and the dismissed dialog, to one
 * of two static handlers on TransactionHistoryFragment.
 */
package com.solbenix.sibmobileapp.activities.home.history;

import android.content.DialogInterface;

public final class TransactionHistoryDismissListener implements DialogInterface.OnDismissListener {

	public final TransactionHistoryFragment fragment;
	/**
	 * Only 0 picks the first handler; every other value picks the second.
	 */
	public final int selector;

	public TransactionHistoryDismissListener(TransactionHistoryFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		switch (selector) {
			case 0:
				TransactionHistoryFragment.onFirstDialogDismiss(fragment, dialog);
				break;
			default:
				TransactionHistoryFragment.onSecondDialogDismiss(fragment, dialog);
				break;
		}
	}
}
