/*
 * Binds the beneficiary_transfer_item layout: a MaterialCardView root containing a
 * ConstraintLayout, an image, two TextViews and a plain View. bind looks up the five children by
 * id in order, reuses the root card as cBenefi, and constructs the binding only when all of them
 * are found. Otherwise it throws a NullPointerException naming the first missing id. The flow
 * matches BeneficiaryManagementItemBinding except for the layout and the fields.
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

import com.google.android.material.card.MaterialCardView;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class BeneficiaryTransferItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout accountTransfer;

  /**
   * This is the same object as rootView. It is assigned from the root in bind rather than found
   * among the children.
   */
  @NonNull
  public final MaterialCardView cBenefi;

  @NonNull
  public final ImageView imageViewbeneficiary;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView66;

  /**
   * Held as a plain View. bind does not cast it, so its widget type is not fixed.
   */
  @NonNull
  public final View view44;

  private BeneficiaryTransferItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout accountTransfer, @NonNull MaterialCardView cBenefi,
      @NonNull ImageView imageViewbeneficiary, @NonNull TextView textView6,
      @NonNull TextView textView66, @NonNull View view44) {
    this.rootView = rootView;
    this.accountTransfer = accountTransfer;
    this.cBenefi = cBenefi;
    this.imageViewbeneficiary = imageViewbeneficiary;
    this.textView6 = textView6;
    this.textView66 = textView66;
    this.view44 = view44;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficiaryTransferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiaryTransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the card root, not the parent, is returned for bind.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.beneficiary_transfer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiaryTransferItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.accountTransfer;
      // Only the children of rootView are searched, so the card's own view cannot be found this
      // way. It is assigned from the root below instead.
      ConstraintLayout accountTransfer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountTransfer == null) {
        break missingId;
      }

      // The root card itself is the cBenefi view.
      MaterialCardView cBenefi = (MaterialCardView) rootView;

      // The root has already been cast to MaterialCardView above, so a root of another type throws
      // ClassCastException before this point.
      id = R.id.imageViewbeneficiary;
      ImageView imageViewbeneficiary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewbeneficiary == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.view44;
      View view44 = ViewBindings.findChildViewById(rootView, id);
      if (view44 == null) {
        break missingId;
      }

      return new BeneficiaryTransferItemBinding((MaterialCardView) rootView, accountTransfer,
          cBenefi, imageViewbeneficiary, textView6, textView66, view44);
    }
    // Example: if accountTransfer, imageViewbeneficiary and textView6 are present but textView66
    // is absent, id is R.id.textView66 and view44 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
