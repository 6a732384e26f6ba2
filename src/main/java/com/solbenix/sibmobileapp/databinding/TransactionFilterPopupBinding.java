/*
 * Binds the transaction_filter_popup layout to typed view fields. inflate builds the view tree and
 * may add it to a parent, then passes the root to bind. bind looks up each of the twelve child
 * views by id and passes them all to the private constructor. A binding exists only when every
 * lookup succeeds; otherwise bind throws, naming the first id it could not find. The root view
 * must be a ConstraintLayout because bind casts it without a check.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the root and the child views found under it. Every field is final and is set once by the
 * constructor, so a binding never switches to other views after it is built.
 */
public final class TransactionFilterPopupBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot reach the root through a
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView acAccounts;

  @NonNull
  public final AutoCompleteTextView acTransactions;

  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llTransactionNum;

  @NonNull
  public final LinearLayout llTransactions;

  @NonNull
  public final RecyclerView rvTransactionsNum;

  @NonNull
  public final ImageView serviceCircleImage;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView trantypelabel;

  @NonNull
  public final TextView txtCancel;

  /**
   * Private, so bind is the only way to get an instance, and every field therefore refers to a
   * view that bind actually found.
   */
  private TransactionFilterPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView acAccounts, @NonNull AutoCompleteTextView acTransactions,
      @NonNull MaterialButton btnSelect, @NonNull LinearLayout llAccount,
      @NonNull LinearLayout llButton, @NonNull LinearLayout llTransactionNum,
      @NonNull LinearLayout llTransactions, @NonNull RecyclerView rvTransactionsNum,
      @NonNull ImageView serviceCircleImage, @NonNull TextView textView21,
      @NonNull TextView trantypelabel, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.acAccounts = acAccounts;
    this.acTransactions = acTransactions;
    this.btnSelect = btnSelect;
    this.llAccount = llAccount;
    this.llButton = llButton;
    this.llTransactionNum = llTransactionNum;
    this.llTransactions = llTransactions;
    this.rvTransactionsNum = rvTransactionsNum;
    this.serviceCircleImage = serviceCircleImage;
    this.textView21 = textView21;
    this.trantypelabel = trantypelabel;
    this.txtCancel = txtCancel;
  }

  /**
   * Returns the view a caller places on screen or hands to a dialog; the child fields all sit
   * somewhere inside it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. LayoutInflater then has no parent to build layout params from,
   * so the root's layout_* attributes from the XML are not applied.
   */
  @NonNull
  public static TransactionFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout params for the root. The view is added to it only when
   * attachToParent is true, and a true flag with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static TransactionFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the root is the same object whether
    // or not it ends up attached.
    View root = inflater.inflate(R.layout.transaction_filter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The newly inflated tree goes through the same lookups as a view inflated elsewhere, so a
    // layout missing an id fails here too.
    return bind(root);
  }

  /**
   * Works on a view inflated by any means. Each lookup searches below rootView, and a view found
   * under an id but of another class makes its cast throw ClassCastException.
   */
  @NonNull
  public static TransactionFilterPopupBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      // The lookups run in a fixed order, and that order decides which id is reported. If both
      // acAccounts and txtCancel were missing, the message would name acAccounts, because the
      // block is left at that first check.
      id = R.id.acAccounts;
      AutoCompleteTextView acAccounts = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (acAccounts == null) {
        break missingId;
      }

      id = R.id.acTransactions;
      AutoCompleteTextView acTransactions = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (acTransactions == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      MaterialButton btnSelect = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayout llAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.llTransactionNum;
      LinearLayout llTransactionNum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTransactionNum == null) {
        break missingId;
      }

      id = R.id.llTransactions;
      LinearLayout llTransactions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTransactions == null) {
        break missingId;
      }

      id = R.id.rvTransactionsNum;
      RecyclerView rvTransactionsNum = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTransactionsNum == null) {
        break missingId;
      }

      id = R.id.serviceCircleImage;
      ImageView serviceCircleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (serviceCircleImage == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.trantypelabel;
      TextView trantypelabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trantypelabel == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null, so no field of the binding is null.
      return new TransactionFilterPopupBinding((ConstraintLayout) rootView, acAccounts,
          acTransactions, btnSelect, llAccount, llButton, llTransactionNum, llTransactions,
          rvTransactionsNum, serviceCircleImage, textView21, trantypelabel, txtCancel);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry. That
    // readable name is what goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // With txtCancel missing, for example, the message ends in id/txtCancel, which points straight
    // at the view to restore in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
