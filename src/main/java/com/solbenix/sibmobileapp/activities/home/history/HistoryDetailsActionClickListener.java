/*
 * Routes a view click to one of seven static handlers on HistoryTransactionDetailsActivity. The
 * selector fixed at construction chooses the handler, so one class can serve several buttons.
 */
package com.solbenix.sibmobileapp.activities.home.history;

import android.view.View;

public final class HistoryDetailsActionClickListener implements View.OnClickListener {

	public final HistoryTransactionDetailsActivity activity;
	/**
	 * Values 0 to 5 pick a specific handler; every other value, negatives included, falls through
	 * to the seventh.
	 */
	public final int selector;

	public HistoryDetailsActionClickListener(HistoryTransactionDetailsActivity activity, int selector) {
		this.selector = selector;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (selector) {
			case 0:
				HistoryTransactionDetailsActivity.onFirstActionClick(activity, view);
				break;
			case 1:
				HistoryTransactionDetailsActivity.onSecondActionClick(activity, view);
				break;
			case 2:
				HistoryTransactionDetailsActivity.onThirdActionClick(activity, view);
				break;
			case 3:
				HistoryTransactionDetailsActivity.onFourthActionClick(activity, view);
				break;
			case 4:
				HistoryTransactionDetailsActivity.onFifthActionClick(activity, view);
				break;
			case 5:
				HistoryTransactionDetailsActivity.onSixthActionClick(activity, view);
				break;
			default:
				HistoryTransactionDetailsActivity.onSeventhActionClick(activity, view);
				break;
		}
	}
}
