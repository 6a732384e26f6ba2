/*
 * Routes a view click to one of six static dialog handlers on HistoryTransactionDetailsActivity
 * and passes the stored helper and activity to it unchanged. The selector set at construction
 * decides which handler runs.
 */
package com.solbenix.sibmobileapp.activities.home.history;

import android.view.View;

import g.h;

public final class HistoryDetailsClickListener implements View.OnClickListener {

	public final h helper;
	public final HistoryTransactionDetailsActivity activity;
	/**
	 * 0 to 4 map to the first five handlers; any other value, for example 7 or -1, goes to the
	 * sixth.
	 */
	public final int selector;

	public HistoryDetailsClickListener(h helper, HistoryTransactionDetailsActivity activity, int selector) {
		this.selector = selector;
		this.helper = helper;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (selector) {
			case 0:
				HistoryTransactionDetailsActivity.onFirstDialogActionClick(helper, activity, view);
				break;
			case 1:
				HistoryTransactionDetailsActivity.onSecondDialogActionClick(helper, activity, view);
				break;
			case 2:
				HistoryTransactionDetailsActivity.onThirdDialogActionClick(helper, activity, view);
				break;
			case 3:
				HistoryTransactionDetailsActivity.onFourthDialogActionClick(helper, activity, view);
				break;
			case 4:
				HistoryTransactionDetailsActivity.onFifthDialogActionClick(helper, activity, view);
				break;
			default:
				HistoryTransactionDetailsActivity.onSixthDialogActionClick(helper, activity, view);
				break;
		}
	}
}
