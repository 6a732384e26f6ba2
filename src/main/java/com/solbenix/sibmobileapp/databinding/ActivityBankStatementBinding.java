/*
 * Gives typed access to the views of the activity_bank_statement layout, which has 24 required
 * children, including two RecyclerViews, three MaterialButtons, a BlurView and two included
 * layouts. The inflate overloads build the tree and hand its root to bind. bind resolves each
 * child by id in a fixed sequence and converts the two included views to LoadingLayoutBinding and
 * AppToolbarBinding. It calls the private constructor only after all 24 are found. Any absent
 * child stops the sequence at once and raises an exception naming that id, so a holder is never
 * built with missing views.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityBankStatementBinding {
  /**
   * The same object bind received, kept with the ConstraintLayout type its cast gave it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accType;

  @NonNull
  public final TextView accValue;

  @NonNull
  public final RecyclerView accountsStatementRecyclerview;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final MaterialButton btnTimeFilter;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView durationValue1;

  @NonNull
  public final TextView durationValue2;

  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final ConstraintLayout filterlayout;

  @NonNull
  public final RecyclerView historyRecyclerview;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llFiltersk;

  @NonNull
  public final LinearLayout llTransactionTimeFilter;

  /**
   * Binding of the included loading layout, so its inner views are reached through this field
   * instead of the included root.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final LinearLayout selectedTimeFilter;

  @NonNull
  public final LinearLayout sssFilter;

  @NonNull
  public final ConstraintLayout statmentlayout;

  /**
   * Binding of the included toolbar layout, built during bind from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final AppToolbarBinding toolbar;

  @NonNull
  public final TextView txtMsg;

  /**
   * Private, so bind is the only way to obtain an instance. It only stores the references it is
   * given, in the order bind passes them.
   */
  private ActivityBankStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accType, @NonNull TextView accValue,
      @NonNull RecyclerView accountsStatementRecyclerview, @NonNull BlurView blurView,
      @NonNull MaterialButton btnFilter, @NonNull MaterialButton btnSelect,
      @NonNull MaterialButton btnTimeFilter, @NonNull ImageView downloadButton,
      @NonNull TextView durationValue, @NonNull TextView durationValue1,
      @NonNull TextView durationValue2, @NonNull ImageView filterButton,
      @NonNull ConstraintLayout filterlayout, @NonNull RecyclerView historyRecyclerview,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llButton,
      @NonNull LinearLayout llFiltersk, @NonNull LinearLayout llTransactionTimeFilter,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull LinearLayout selectedTimeFilter,
      @NonNull LinearLayout sssFilter, @NonNull ConstraintLayout statmentlayout,
      @NonNull AppToolbarBinding toolbar, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.accType = accType;
    this.accValue = accValue;
    this.accountsStatementRecyclerview = accountsStatementRecyclerview;
    this.blurView = blurView;
    this.btnFilter = btnFilter;
    this.btnSelect = btnSelect;
    this.btnTimeFilter = btnTimeFilter;
    this.downloadButton = downloadButton;
    this.durationValue = durationValue;
    this.durationValue1 = durationValue1;
    this.durationValue2 = durationValue2;
    this.filterButton = filterButton;
    this.filterlayout = filterlayout;
    this.historyRecyclerview = historyRecyclerview;
    this.llAccount = llAccount;
    this.llButton = llButton;
    this.llFiltersk = llFiltersk;
    this.llTransactionTimeFilter = llTransactionTimeFilter;
    this.loadingLottie = loadingLottie;
    this.selectedTimeFilter = selectedTimeFilter;
    this.sssFilter = sssFilter;
    this.statmentlayout = statmentlayout;
    this.toolbar = toolbar;
    this.txtMsg = txtMsg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attachToParent is true, so inflate returns the
    // layout's own root and the attach is done explicitly below. With a null parent,
    // attachToParent must stay false or addView fails.
    View root = inflater.inflate(R.layout.activity_bank_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankStatementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this labelled block on null, so reaching the return below means
    // every one of the 24 children was found. The order of the lookups decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.acc_type;
      // The generic lookup's result is cast to TextView on assignment. A layout element of a
      // different class under this id would therefore fail with ClassCastException rather than at
      // the null check.
      TextView accType = ViewBindings.findChildViewById(rootView, id);
      if (accType == null) {
        break missingId;
      }

      id = R.id.acc_value;
      TextView accValue = ViewBindings.findChildViewById(rootView, id);
      if (accValue == null) {
        break missingId;
      }

      id = R.id.accountsStatementRecyclerview;
      RecyclerView accountsStatementRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountsStatementRecyclerview == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btnTimeFilter;
      MaterialButton btnTimeFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeFilter == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.duration_value;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.duration_value1;
      TextView durationValue1 = ViewBindings.findChildViewById(rootView, id);
      if (durationValue1 == null) {
        break missingId;
      }

      id = R.id.duration_value2;
      TextView durationValue2 = ViewBindings.findChildViewById(rootView, id);
      if (durationValue2 == null) {
        break missingId;
      }

      id = R.id.filterButton;
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterlayout;
      // filterlayout is typed ConstraintLayout, so the element with this id must be one for the
      // assignment to succeed.
      ConstraintLayout filterlayout = ViewBindings.findChildViewById(rootView, id);
      if (filterlayout == null) {
        break missingId;
      }

      id = R.id.history_recyclerview;
      RecyclerView historyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerview == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.llFiltersk;
      LinearLayout llFiltersk = ViewBindings.findChildViewById(rootView, id);
      if (llFiltersk == null) {
        break missingId;
      }

      id = R.id.llTransactionTimeFilter;
      LinearLayout llTransactionTimeFilter = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionTimeFilter == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // This nested bind runs before selectedTimeFilter, sssFilter, statmentlayout, toolbar and
      // txtMsg are searched. Its work is therefore done, and then discarded, if one of those later
      // lookups fails.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.selectedTimeFilter;
      LinearLayout selectedTimeFilter = ViewBindings.findChildViewById(rootView, id);
      if (selectedTimeFilter == null) {
        break missingId;
      }

      id = R.id.sssFilter;
      LinearLayout sssFilter = ViewBindings.findChildViewById(rootView, id);
      if (sssFilter == null) {
        break missingId;
      }

      id = R.id.statmentlayout;
      ConstraintLayout statmentlayout = ViewBindings.findChildViewById(rootView, id);
      if (statmentlayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      // txtMsg is the last lookup, so it can fail only after both included layouts have already
      // been bound.
      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbours share a
      // type, such as the three duration TextViews, so a swap would still compile but put views in
      // the wrong fields.
      return new ActivityBankStatementBinding(((ConstraintLayout) rootView), accType, accValue,
          accountsStatementRecyclerview, blurView, btnFilter, btnSelect, btnTimeFilter,
          downloadButton, durationValue, durationValue1, durationValue2, filterButton, filterlayout,
          historyRecyclerview, llAccount, llButton, llFiltersk, llTransactionTimeFilter,
          binding_loadingLottie, selectedTimeFilter, sssFilter, statmentlayout, binding_toolbar,
          txtMsg);
    }
    // Worked case: if both blurView and txtMsg are absent, the sequence stops at blurView. id
    // still holds R.id.blurView, so the message reports only that resource name, and txtMsg is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
