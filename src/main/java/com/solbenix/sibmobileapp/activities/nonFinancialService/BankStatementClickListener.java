/*
 * Maps a selector fixed at construction to one of six static BankStatementActivity click handlers,
 * each receiving the stored activity and the clicked view, so a single listener class serves
 * several controls.
 */
package com.solbenix.sibmobileapp.activities.nonFinancialService;

import android.view.View;

public final class BankStatementClickListener implements View.OnClickListener {
  public final int selector;

  public final BankStatementActivity activity;

  public BankStatementClickListener(BankStatementActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Selectors 0 to 4 each pick their own handler; 5 and any value outside 0..4, such as -1 or 9,
    // reach onApplyFilterClicked through the default branch.
    switch (selector) {
      case 0: {
        BankStatementActivity.onHomeButtonClicked(activity, view);
      }
      break;
      case 1: {
        BankStatementActivity.onFilterTransactionsClicked(activity, view);
      }
      break;
      case 2: {
        BankStatementActivity.onFilterButtonClicked(activity, view);
      }
      break;
      case 3: {
        BankStatementActivity.onDownloadButtonClicked(activity, view);
      }
      break;
      case 4: {
        BankStatementActivity.onDateFilterClicked(activity, view);
      }
      break;
      default: {
        BankStatementActivity.onApplyFilterClicked(activity, view);
      }
      break;
    }
  }
}
