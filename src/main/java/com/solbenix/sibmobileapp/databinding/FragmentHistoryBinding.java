/*
 * Resolves the fragment_history layout into a set of typed fields for a screen built around a
 * list, filter buttons and a message text. inflate produces the tree and passes it to bind, or
 * bind is called directly on a tree inflated elsewhere. bind checks the eight required children in
 * a fixed order and fails on the first one that is absent. Two of the eight, loadingLottie and
 * toolbar, are includes and are wrapped in their own binding classes rather than kept as raw
 * views. Construction is private, so an instance exists only after every lookup has succeeded.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class FragmentHistoryBinding {
  /**
   * Root of the tree, handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final MaterialButton btnTimeFilter;

  @NonNull
  public final RecyclerView historyRecyclerview;

  @NonNull
  public final LinearLayout llFilters;

  /**
   * Binding of an included layout; its child views are fields of LoadingLayoutBinding, not of this
   * class.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  /**
   * Also an include binding, so toolbar widgets are read through AppToolbarBinding's fields.
   */
  @NonNull
  public final AppToolbarBinding toolbar;

  @NonNull
  public final TextView txtMsg;

  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull MaterialButton btnFilter, @NonNull MaterialButton btnTimeFilter,
      @NonNull RecyclerView historyRecyclerview, @NonNull LinearLayout llFilters,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull AppToolbarBinding toolbar,
      @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnFilter = btnFilter;
    this.btnTimeFilter = btnTimeFilter;
    this.historyRecyclerview = historyRecyclerview;
    this.llFilters = llFilters;
    this.loadingLottie = loadingLottie;
    this.toolbar = toolbar;
    this.txtMsg = txtMsg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; attaching is decided
    // by attachToParent below.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block leaves id on the ID that was not found, which the lines after the
    // block turn into the exception message.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      MaterialButton btnFilter = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnTimeFilter;
      MaterialButton btnTimeFilter = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTimeFilter == null) {
        break missingId;
      }

      id = R.id.history_recyclerview;
      RecyclerView historyRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerview == null) {
        break missingId;
      }

      id = R.id.llFilters;
      LinearLayout llFilters = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFilters == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // Wrapping happens right after the include's root is found, before the following lookups;
      // its inner views are resolved by LoadingLayoutBinding.bind.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as the loading include: the raw root found above becomes an AppToolbarBinding
      // before txtMsg is checked.
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      id = R.id.txtMsg;
      TextView txtMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; another type throws
      // ClassCastException at this point.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, blurView, btnFilter,
          btnTimeFilter, historyRecyclerview, llFilters, binding_loadingLottie, binding_toolbar,
          txtMsg);
    }
    // Converts the integer ID into its resource name so the error identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
