/*
 * Gives typed access to the views of the activity_biller_beneficiaries layout, with the same eight
 * ids, types and field names that ActivityBeneficiariesBinding uses for its own layout. Either
 * inflate overload builds the tree and delegates to bind. bind resolves the children in a fixed
 * order and wraps the included loading and toolbar views in their own bindings. It throws on the
 * first child that is absent, so a holder exists only when all eight were found.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityBillerBeneficiariesBinding {
  /**
   * The root passed to bind after a cast to ConstraintLayout. A root of another class fails that
   * cast in the return statement.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final RecyclerView beneficiaryManagementRecyclerview;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final MaterialCardView cSearch;

  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final EditText searchBeneficiaryTxt;

  /**
   * Binding for the included toolbar, so its inner views are reached through this field.
   */
  @NonNull
  public final AppToolbarBinding toolbar;

  @NonNull
  public final TextView txtMsg;

  private ActivityBillerBeneficiariesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addButton,
      @NonNull RecyclerView beneficiaryManagementRecyclerview, @NonNull BlurView blurView,
      @NonNull MaterialCardView cSearch, @NonNull LoadingLayoutBinding loadingLottie,
      @NonNull EditText searchBeneficiaryTxt, @NonNull AppToolbarBinding toolbar,
      @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.beneficiaryManagementRecyclerview = beneficiaryManagementRecyclerview;
    this.blurView = blurView;
    this.cSearch = cSearch;
    this.loadingLottie = loadingLottie;
    this.searchBeneficiaryTxt = searchBeneficiaryTxt;
    this.toolbar = toolbar;
    this.txtMsg = txtMsg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillerBeneficiariesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached, and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillerBeneficiariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. attachToParent alone decides whether addView runs, and it
    // must be false when parent is null.
    View root = inflater.inflate(R.layout.activity_biller_beneficiaries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillerBeneficiariesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out with id set to that lookup, skipping both the remaining
    // searches and the constructor.
    missingId: {
      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.beneficiary_management_recyclerview;
      RecyclerView beneficiaryManagementRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryManagementRecyclerview == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.c_search;
      MaterialCardView cSearch = ViewBindings.findChildViewById(rootView, id);
      if (cSearch == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // Runs before search_beneficiary_txt, toolbar and txtMsg are searched. If one of them is
      // then missing, this binding is built and discarded.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.search_beneficiary_txt;
      EditText searchBeneficiaryTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchBeneficiaryTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The two included views go in as their bindings, in the constructor's parameter order.
      return new ActivityBillerBeneficiariesBinding(((ConstraintLayout) rootView), addButton,
          beneficiaryManagementRecyclerview, blurView, cSearch, binding_loadingLottie,
          searchBeneficiaryTxt, binding_toolbar, txtMsg);
    }
    // Example: if only txtMsg is absent, every earlier check passes and id holds R.id.txtMsg, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
