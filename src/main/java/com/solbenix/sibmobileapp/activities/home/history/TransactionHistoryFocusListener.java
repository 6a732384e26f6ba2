/*
 * Forwards a focus change to one of three static field handlers on TransactionHistoryFragment,
 * passing the view and its new focus state.
 */
package com.solbenix.sibmobileapp.activities.home.history;

import android.view.View;

public final class TransactionHistoryFocusListener implements View.OnFocusChangeListener {

	public final TransactionHistoryFragment fragment;
	/**
	 * 0 and 1 choose the first two handlers; any other value goes to the third.
	 */
	public final int selector;

	public TransactionHistoryFocusListener(TransactionHistoryFragment fragment, int selector) {
		this.selector = selector;
		this.fragment = fragment;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		switch (selector) {
			case 0:
				TransactionHistoryFragment.onFirstFieldFocusChange(fragment, v, hasFocus);
				break;
			case 1:
				TransactionHistoryFragment.onSecondFieldFocusChange(fragment, v, hasFocus);
				break;
			default:
				TransactionHistoryFragment.onThirdFieldFocusChange(fragment, v, hasFocus);
				break;
		}
	}
}
