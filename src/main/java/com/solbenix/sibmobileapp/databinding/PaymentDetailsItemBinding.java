/*
 * Binds a row layout with two text views, a key and a value, under a ConstraintLayout root.
 * inflate creates the row and calls bind, which resolves both ids before constructing the binding,
 * so neither field can be null.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class PaymentDetailsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtKey;

  @NonNull
  public final TextView txtValue;

  private PaymentDetailsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtKey,
      @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtKey = txtKey;
    this.txtValue = txtValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attach.
   */
  @NonNull
  public static PaymentDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; whether the row is added to it depends
    // on the flag below.
    View root = inflater.inflate(R.layout.payment_details_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.txtKey;
      // txtKey is checked first, so when both views are missing the message names txtKey.
      TextView txtKey = ViewBindings.findChildViewById(rootView, id);
      if (txtKey == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view error.
      return new PaymentDetailsItemBinding((ConstraintLayout) rootView, txtKey, txtValue);
    }
    // Turns the int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
