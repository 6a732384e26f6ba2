/*
 * Forwards each click to one of four static PaymentActivity handlers, chosen by a selector set at
 * construction, passing the stored activity and the clicked view.
 */
package com.solbenix.sibmobileapp.activities.payment;

import android.view.View;

public final class PaymentClickListener implements View.OnClickListener {
  public final int selector;

  public final PaymentActivity activity;

  public PaymentClickListener(PaymentActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Selectors 0, 1 and 2 choose onBackClick, onGetFeesClick and onPayClick; 3 and every other
    // value reach onAccountSelectConfirm.
    switch (selector) {
      case 0: {
        PaymentActivity.onBackClick(activity, view);
      }
      break;
      case 1: {
        PaymentActivity.onGetFeesClick(activity, view);
      }
      break;
      case 2: {
        PaymentActivity.onPayClick(activity, view);
      }
      break;
      default: {
        PaymentActivity.onAccountSelectConfirm(activity, view);
      }
      break;
    }
  }
}
