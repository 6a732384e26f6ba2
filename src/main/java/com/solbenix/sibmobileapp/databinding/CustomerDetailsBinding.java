/*
 * Wraps the view tree of the customer_details layout in an object that holds typed references to
 * its root ConstraintLayout and eleven child views, so callers read fields instead of searching by
 * id. An instance comes either from inflate, which creates the tree from R.layout.customer_details
 * and hands it to bind, or from calling bind directly on a tree the caller already has. bind
 * resolves every child up front and fails with one exception naming the first id it cannot find,
 * so a constructed instance never has a null field.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are only created by bind, since the constructor is private; each field is fixed at
 * construction and points at a view inside the tree returned by getRoot.
 */
public final class CustomerDetailsBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * passed root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout imgUser;

  @NonNull
  public final TextView textAccountNumber;

  @NonNull
  public final TextView textAccountNumberValue;

  @NonNull
  public final TextView textAccountType;

  @NonNull
  public final TextView textAccountTypeValue;

  @NonNull
  public final TextView textBankBranch;

  @NonNull
  public final TextView textBankBranchValue;

  @NonNull
  public final TextView textCifNumber;

  @NonNull
  public final TextView textCifNumberValue;

  @NonNull
  public final TextView textHolderName;

  @NonNull
  public final TextView textHolderNameValue;

  private CustomerDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout imgUser,
      @NonNull TextView textAccountNumber, @NonNull TextView textAccountNumberValue,
      @NonNull TextView textAccountType, @NonNull TextView textAccountTypeValue,
      @NonNull TextView textBankBranch, @NonNull TextView textBankBranchValue,
      @NonNull TextView textCifNumber, @NonNull TextView textCifNumberValue,
      @NonNull TextView textHolderName, @NonNull TextView textHolderNameValue) {
    // Stores the references as given; all lookups and null checks happen in bind before this runs.
    this.rootView = rootView;
    this.imgUser = imgUser;
    this.textAccountNumber = textAccountNumber;
    this.textAccountNumberValue = textAccountNumberValue;
    this.textAccountType = textAccountType;
    this.textAccountTypeValue = textAccountTypeValue;
    this.textBankBranch = textBankBranch;
    this.textBankBranchValue = textBankBranchValue;
    this.textCifNumber = textCifNumber;
    this.textCifNumberValue = textCifNumberValue;
    this.textHolderName = textHolderName;
    this.textHolderNameValue = textHolderNameValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root gets no LayoutParams from a container, and with
    // attachToParent false nothing is added anywhere, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than parent; parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.customer_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.imgUser;
      // findChildViewById returns null when no view under rootView has this id; the cast throws
      // ClassCastException if a view with this id exists but is not a LinearLayout.
      LinearLayout imgUser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.text_account_number;
      TextView textAccountNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAccountNumber == null) {
        break missingId;
      }

      id = R.id.text_account_number_value;
      TextView textAccountNumberValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAccountNumberValue == null) {
        break missingId;
      }

      id = R.id.text_account_type;
      TextView textAccountType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAccountType == null) {
        break missingId;
      }

      id = R.id.text_account_type_value;
      TextView textAccountTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAccountTypeValue == null) {
        break missingId;
      }

      id = R.id.text_bank_branch;
      TextView textBankBranch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBankBranch == null) {
        break missingId;
      }

      id = R.id.text_bank_branch_value;
      TextView textBankBranchValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBankBranchValue == null) {
        break missingId;
      }

      id = R.id.text_cif_number;
      TextView textCifNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCifNumber == null) {
        break missingId;
      }

      id = R.id.text_cif_number_value;
      TextView textCifNumberValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCifNumberValue == null) {
        break missingId;
      }

      id = R.id.text_holder_name;
      TextView textHolderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHolderName == null) {
        break missingId;
      }

      id = R.id.text_holder_name_value;
      TextView textHolderNameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHolderNameValue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast requires the passed root itself to
      // be a ConstraintLayout, otherwise ClassCastException is thrown instead of the missing-view
      // error.
      return new CustomerDetailsBinding((ConstraintLayout) rootView, imgUser, textAccountNumber,
          textAccountNumberValue, textAccountType, textAccountTypeValue, textBankBranch,
          textBankBranchValue, textCifNumber, textCifNumberValue, textHolderName,
          textHolderNameValue);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into package:type/entry form, so a missing text_cif_number gives a name ending in
    // id/text_cif_number. Because lookups run in declaration order, if both text_cif_number and
    // text_holder_name are absent, the message names only text_cif_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
