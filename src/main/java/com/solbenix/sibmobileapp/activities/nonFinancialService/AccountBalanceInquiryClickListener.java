/*
 * Routes clicks to one of two static handlers on AccountBalanceInquiryActivity, chosen by a
 * selector fixed at construction, so one class can serve several views.
 */
package com.solbenix.sibmobileapp.activities.nonFinancialService;

import android.view.View;

public final class AccountBalanceInquiryClickListener implements View.OnClickListener {
  public final int selector;

  public final AccountBalanceInquiryActivity activity;

  public AccountBalanceInquiryClickListener(AccountBalanceInquiryActivity activity,
      int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Selector 0 calls finishOnClick; every other value, negatives included, falls through to
    // copyOnClick.
    switch (selector) {
      case 0: {
        AccountBalanceInquiryActivity.finishOnClick(activity, view);
      }
      break;
      default: {
        AccountBalanceInquiryActivity.copyOnClick(activity, view);
      }
      break;
    }
  }
}
