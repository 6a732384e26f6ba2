/*
 * Dispatches clicks to one of two static BankStatementActivity handlers. It passes the h value and
 * activity stored at construction, together with the clicked view, unchanged to the chosen
 * handler.
 */
package com.solbenix.sibmobileapp.activities.nonFinancialService;

import android.view.View;

import g.h;

public final class BankStatementAltClickListener implements View.OnClickListener {
  public final int selector;

  public final h holder;

  public final BankStatementActivity activity;

  public BankStatementAltClickListener(h holder,
      BankStatementActivity activity, int selector) {
    this.selector = selector;
    this.holder = holder;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Selector 0 goes to onStoragePermissionAllowClicked; any other value, such as 1 or -1, goes
    // to onPermissionDialogEnableClicked.
    switch (selector) {
      case 0: {
        BankStatementActivity.onStoragePermissionAllowClicked(holder, activity, view);
      }
      break;
      default: {
        BankStatementActivity.onPermissionDialogEnableClicked(holder, activity, view);
      }
      break;
    }
  }
}
