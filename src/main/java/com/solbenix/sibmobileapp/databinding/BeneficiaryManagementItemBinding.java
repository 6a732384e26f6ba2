/*
 * Binds the beneficiary_management_item layout. Its root is a MaterialCardView holding a
 * ConstraintLayout, an icon, delete and edit images, and account number and name TextViews. bind
 * resolves these children by id in order, reuses the root card as the cBenefi field, and returns a
 * binding only when every lookup succeeds. The first missing id is reported by name in a
 * NullPointerException. As a result, getRoot and cBenefi refer to the same card.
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

public final class BeneficiaryManagementItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout accountManagement;

  /**
   * This is the same object as rootView. It is set from the root in bind, not from a child lookup.
   */
  @NonNull
  public final MaterialCardView cBenefi;

  @NonNull
  public final ImageView imageViewbeneficiary;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView txtAccountNo;

  @NonNull
  public final TextView txtName;

  private BeneficiaryManagementItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout accountManagement, @NonNull MaterialCardView cBenefi,
      @NonNull ImageView imageViewbeneficiary, @NonNull ImageView imgDelete,
      @NonNull ImageView imgEdit, @NonNull TextView txtAccountNo, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.accountManagement = accountManagement;
    this.cBenefi = cBenefi;
    this.imageViewbeneficiary = imageViewbeneficiary;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.txtAccountNo = txtAccountNo;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficiaryManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiaryManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the card root itself. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.beneficiary_management_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a MaterialCardView, because both the cBenefi assignment and the constructor
   * call cast it.
   */
  @NonNull
  public static BeneficiaryManagementItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.accountManagement;
      // Only the descendants of rootView are searched here, and the root view itself is never
      // matched. That is why cBenefi is taken from the root directly below.
      ConstraintLayout accountManagement = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountManagement == null) {
        break missingId;
      }

      // The root card itself is the cBenefi view.
      MaterialCardView cBenefi = (MaterialCardView) rootView;

      // If the root is not a MaterialCardView, the cBenefi cast above has already thrown
      // ClassCastException before this lookup runs.
      id = R.id.imageViewbeneficiary;
      ImageView imageViewbeneficiary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewbeneficiary == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.txtAccountNo;
      TextView txtAccountNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNo == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the root and once, through cBenefi, as a
      // field.
      return new BeneficiaryManagementItemBinding((MaterialCardView) rootView, accountManagement,
          cBenefi, imageViewbeneficiary, imgDelete, imgEdit, txtAccountNo, txtName);
    }
    // Example: if accountManagement, imageViewbeneficiary and imgDelete resolve but imgEdit does
    // not, id is R.id.imgEdit and the message names imgEdit. txtAccountNo and txtName are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
