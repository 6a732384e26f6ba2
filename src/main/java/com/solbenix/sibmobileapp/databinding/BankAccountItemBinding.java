/*
 * Binds the bank_account_item layout. inflate creates the views, and bind resolves six children
 * under the ConstraintLayout root into public final fields: an account number, a holder name, an
 * IBAN text, an image, a MaterialButton and a plain View. The lookups run in declared order, and
 * the first absent id aborts with a NullPointerException that names it, so a returned binding
 * always has every field set.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class BankAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accNumber;

  @NonNull
  public final TextView holdername;

  @NonNull
  public final TextView iBanText;

  @NonNull
  public final ImageView imageViewbank;

  @NonNull
  public final MaterialButton showDetails;

  @NonNull
  public final View view2;

  private BankAccountItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accNumber,
      @NonNull TextView holdername, @NonNull TextView iBanText, @NonNull ImageView imageViewbank,
      @NonNull MaterialButton showDetails, @NonNull View view2) {
    this.rootView = rootView;
    this.accNumber = accNumber;
    this.holdername = holdername;
    this.iBanText = iBanText;
    this.imageViewbank = imageViewbank;
    this.showDetails = showDetails;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the layout root comes back for bind instead of
    // the parent. The parent still supplies layout params, and attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.bank_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose descendants carry these ids, such as a recycled item
   * view. Only the children are searched, not rootView itself.
   */
  @NonNull
  public static BankAccountItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.accNumber;
      TextView accNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accNumber == null) {
        break missingId;
      }

      id = R.id.holdername;
      TextView holdername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (holdername == null) {
        break missingId;
      }

      id = R.id.iBanText;
      TextView iBanText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iBanText == null) {
        break missingId;
      }

      id = R.id.imageViewbank;
      ImageView imageViewbank = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewbank == null) {
        break missingId;
      }

      id = R.id.showDetails;
      MaterialButton showDetails = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (showDetails == null) {
        break missingId;
      }

      id = R.id.view2;
      // There is no cast here, so a view of any type with this id satisfies the lookup.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new BankAccountItemBinding((ConstraintLayout) rootView, accNumber, holdername,
          iBanText, imageViewbank, showDetails, view2);
    }
    // Example: if accNumber, holdername and iBanText are found but imageViewbank is absent, id is
    // R.id.imageViewbank. getResourceName then gives a package:id/imageViewbank name for the
    // message, and showDetails and view2 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
