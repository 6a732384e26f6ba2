/*
 * Binds one statement row: a MaterialCardView root holding a ConstraintLayout with a beneficiary
 * image, a status image, amount, date, service and transaction number labels, and a plain view44.
 * bind checks the children in a fixed order and returns a binding only when all are found;
 * otherwise it throws with the first missing view's resource name. The root appears both as
 * rootView and as cvParent.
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

import com.google.android.material.card.MaterialCardView;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class StatementItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout accountManagement;

  @NonNull
  public final MaterialCardView cvParent;

  @NonNull
  public final ImageView imageViewbeneficiary;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtService;

  @NonNull
  public final TextView txtTrxNumber;

  /**
   * Typed only as View, so a widget of any kind with this ID satisfies the binding.
   */
  @NonNull
  public final View view44;

  private StatementItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout accountManagement, @NonNull MaterialCardView cvParent,
      @NonNull ImageView imageViewbeneficiary, @NonNull ImageView imgStatus,
      @NonNull TextView txtAmount, @NonNull TextView txtDate, @NonNull TextView txtService,
      @NonNull TextView txtTrxNumber, @NonNull View view44) {
    this.rootView = rootView;
    this.accountManagement = accountManagement;
    this.cvParent = cvParent;
    this.imageViewbeneficiary = imageViewbeneficiary;
    this.imgStatus = imgStatus;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtService = txtService;
    this.txtTrxNumber = txtTrxNumber;
    this.view44 = view44;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.statement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root is cast, so a row without accountManagement fails with
      // the missing-view exception even when the root is of the wrong type.
      id = R.id.accountManagement;
      ConstraintLayout accountManagement = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountManagement == null) {
        break missingId;
      }

      // If accountManagement was found but the root is not a MaterialCardView, this cast throws
      // ClassCastException and none of the later children are checked.
      MaterialCardView cvParent = (MaterialCardView) rootView;

      id = R.id.imageViewbeneficiary;
      ImageView imageViewbeneficiary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewbeneficiary == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtService;
      TextView txtService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtService == null) {
        break missingId;
      }

      id = R.id.txtTrxNumber;
      TextView txtTrxNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTrxNumber == null) {
        break missingId;
      }

      id = R.id.view44;
      // Unlike the other lookups, no cast is applied here, so a mismatched view type cannot fail
      // this step; only a missing view does.
      View view44 = ViewBindings.findChildViewById(rootView, id);
      if (view44 == null) {
        break missingId;
      }

      // cvParent is reused for the root argument instead of casting rootView again, which makes
      // getRoot() and cvParent the same card.
      return new StatementItemBinding(cvParent, accountManagement, cvParent,
          imageViewbeneficiary, imgStatus, txtAmount, txtDate, txtService, txtTrxNumber, view44);
    }
    // Example: a row missing only txtDate has id set to R.id.txtDate when it breaks, so the
    // message ends in id/txtDate, and txtService, txtTrxNumber and view44 go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
