/*
 * Binds a statement filter popup whose NestedScrollView root contains an accounts list, a time
 * filter section, a select button and a cancel label. inflate builds the tree from
 * statement_filter_popup and hands it to bind, which looks up ten children by ID and treats the
 * root as the eleventh field, nestedView. Construction happens only once every lookup succeeds, so
 * callers can use every field without null checks. The binding only stores references and attaches
 * no adapter, listeners or text.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class StatementFilterPopupBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Held as a bare reference; this class assigns it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView accountsStatementRecyclerview;

  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final MaterialButton btnTimeFilter;

  /**
   * Field for the layout ID duration_value, renamed to camelCase.
   */
  @NonNull
  public final TextView durationValue;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llTransactionTimeFilter;

  /**
   * Refers to the same NestedScrollView as rootView and getRoot(), not to a separate scroll view
   * inside it.
   */
  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final LinearLayout selectedTimeFilter;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView txtCancel;

  private StatementFilterPopupBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView accountsStatementRecyclerview, @NonNull MaterialButton btnSelect,
      @NonNull MaterialButton btnTimeFilter, @NonNull TextView durationValue,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llButton,
      @NonNull LinearLayout llTransactionTimeFilter, @NonNull NestedScrollView nestedView,
      @NonNull LinearLayout selectedTimeFilter, @NonNull TextView textView21,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.accountsStatementRecyclerview = accountsStatementRecyclerview;
    this.btnSelect = btnSelect;
    this.btnTimeFilter = btnTimeFilter;
    this.durationValue = durationValue;
    this.llAccount = llAccount;
    this.llButton = llButton;
    this.llTransactionTimeFilter = llTransactionTimeFilter;
    this.nestedView = nestedView;
    this.selectedTimeFilter = selectedTimeFilter;
    this.textView21 = textView21;
    this.txtCancel = txtCancel;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation. The tree is attached
   * solely through addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static StatementFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.statement_filter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementFilterPopupBinding bind(@NonNull View rootView) {
    // Each ID is recorded right before its lookup, so a break leaves id pointing at the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.accountsStatementRecyclerview;
      RecyclerView accountsStatementRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountsStatementRecyclerview == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      MaterialButton btnSelect = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btnTimeFilter;
      MaterialButton btnTimeFilter = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTimeFilter == null) {
        break missingId;
      }

      id = R.id.duration_value;
      TextView durationValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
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

      id = R.id.llTransactionTimeFilter;
      LinearLayout llTransactionTimeFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTransactionTimeFilter == null) {
        break missingId;
      }

      // Taking the root here does not change id, so it sits between lookups without affecting
      // error reporting. If the root is not a NestedScrollView, this cast throws
      // ClassCastException, but only after the first seven lookups have passed.
      NestedScrollView nestedView = (NestedScrollView) rootView;

      // Example: a popup lacking selectedTimeFilter but having all views before it breaks here
      // with id set to R.id.selectedTimeFilter; textView21 and txtCancel are never checked.
      id = R.id.selectedTimeFilter;
      LinearLayout selectedTimeFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectedTimeFilter == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // rootView and nestedView are passed as the same object, so the constructor stores the root
      // in two fields.
      return new StatementFilterPopupBinding((NestedScrollView) rootView,
          accountsStatementRecyclerview, btnSelect, btnTimeFilter, durationValue, llAccount,
          llButton, llTransactionTimeFilter, nestedView, selectedTimeFilter, textView21, txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
