/*
 * Dispatches a click to one of six static handlers on TransactionHistoryFragment and passes the
 * stored fragment to it. The selector set at construction chooses the handler.
 */
package com.solbenix.sibmobileapp.activities.home.history;

import android.view.View;

public final class TransactionHistoryClickListener implements View.OnClickListener {

	public final TransactionHistoryFragment fragment;
	/**
	 * 0 through 4 select a handler directly; any other value reaches the sixth.
	 */
	public final int selector;

	public TransactionHistoryClickListener(TransactionHistoryFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (selector) {
			case 0:
				TransactionHistoryFragment.onFirstViewClick(fragment, view);
				break;
			case 1:
				TransactionHistoryFragment.onSecondViewClick(fragment, view);
				break;
			case 2:
				TransactionHistoryFragment.onThirdViewClick(fragment, view);
				break;
			case 3:
				TransactionHistoryFragment.onFourthViewClick(fragment, view);
				break;
			case 4:
				TransactionHistoryFragment.onFifthViewClick(fragment, view);
				break;
			default:
				TransactionHistoryFragment.onSixthViewClick(fragment, view);
				break;
		}
	}
}
