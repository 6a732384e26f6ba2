/*
 * Captures an activity, a list, a ServiceRequestFields value, a position and an EditText at
 * construction. On each click it hands all of them, plus the clicked view, to
 * PaymentActivity.onFieldListClick.
 */
package com.solbenix.sibmobileapp.activities.payment;

import android.view.View;
import android.widget.EditText;

import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceRequestFields;

import java.util.ArrayList;

public final class PaymentFieldClickListener implements View.OnClickListener {
  public final PaymentActivity activity;

  /**
   * Raw ArrayList, so its element type is unchecked here; the constructor stores the caller's
   * reference, so later changes to that list are visible at click time.
   */
  public final ArrayList entries;

  public final ServiceRequestFields requestFields;

  public final int position;

  public final EditText inputField;

  public PaymentFieldClickListener(PaymentActivity activity, ArrayList entries,
      ServiceRequestFields requestFields, int position, EditText inputField) {
    this.activity = activity;
    this.entries = entries;
    this.requestFields = requestFields;
    this.position = position;
    this.inputField = inputField;
  }

  @Override
  public final void onClick(View view) {
    // Nothing is read or changed here; how position and entries are used is decided inside
    // onFieldListClick.
    PaymentActivity.onFieldListClick(activity, entries, requestFields, position, inputField, view);
  }
}
