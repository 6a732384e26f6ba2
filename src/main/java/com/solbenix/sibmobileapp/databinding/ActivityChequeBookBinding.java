/*
 * Gives the cheque-book screen's code direct references to its views. inflate builds the layout
 * and passes its root to bind. bind resolves each required view in a fixed order and throws a
 * NullPointerException naming the first absent one, so no field is left null. The toolbar and
 * loading entries are wrapped in their own binding classes. main is the root view itself rather
 * than a looked-up child, so main and getRoot return the same object.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityChequeBookBinding {
  private final ConstraintLayout rootView;

  public final BlurView blurView;

  public final TextView branchTxt;

  public final MaterialButton checkChequeCashingStatus;

  public final TextView chequeAtBranch;

  public final TextView chequeRequestStatus;

  public final ImageView chequeempty;

  public final LoadingLayoutBinding loadingLottie;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  public final ConstraintLayout main;

  public final TextView nottext;

  public final MaterialButton toChequeRequestButton;

  public final AppToolbarBinding toolbar;

  public final LinearLayout viewStatus;

  /**
   * Arguments are positional, and several neighbours share a type (TextView, MaterialButton), so
   * the call in bind must keep this order or views land in the wrong fields without a compile
   * error.
   */
  private ActivityChequeBookBinding(ConstraintLayout rootView, BlurView blurView,
      TextView branchTxt, MaterialButton checkChequeCashingStatus, TextView chequeAtBranch,
      TextView chequeRequestStatus, ImageView chequeempty, LoadingLayoutBinding loadingLottie,
      ConstraintLayout main, TextView nottext, MaterialButton toChequeRequestButton,
      AppToolbarBinding toolbar, LinearLayout viewStatus) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.branchTxt = branchTxt;
    this.checkChequeCashingStatus = checkChequeCashingStatus;
    this.chequeAtBranch = chequeAtBranch;
    this.chequeRequestStatus = chequeRequestStatus;
    this.chequeempty = chequeempty;
    this.loadingLottie = loadingLottie;
    this.main = main;
    this.nottext = nottext;
    this.toChequeRequestButton = toChequeRequestButton;
    this.toolbar = toolbar;
    this.viewStatus = viewStatus;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityChequeBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChequeBookBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root layout parameters suited
    // to parent. Attaching, if asked for, happens on the next lines. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_cheque_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChequeBookBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the view that
    // was missing. If the first six lookups succeed but loadingLottie is absent, the error names
    // loadingLottie and the views after it are never searched for.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.branchTxt;
      // Each cast assumes the view type in the layout; a view with this ID but of another type
      // throws ClassCastException instead of the missing-view error.
      TextView branchTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (branchTxt == null) {
        break missingId;
      }

      id = R.id.checkChequeCashingStatus;
      MaterialButton checkChequeCashingStatus =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (checkChequeCashingStatus == null) {
        break missingId;
      }

      // The ID is cheque_at_branch while the field is chequeAtBranch, so a search for the field
      // name will not find this constant.
      id = R.id.cheque_at_branch;
      TextView chequeAtBranch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chequeAtBranch == null) {
        break missingId;
      }

      id = R.id.cheque_request_status;
      TextView chequeRequestStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chequeRequestStatus == null) {
        break missingId;
      }

      id = R.id.chequeempty;
      ImageView chequeempty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chequeempty == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      // No null check is needed because the root itself is used; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the later lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nottext;
      TextView nottext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nottext == null) {
        break missingId;
      }

      id = R.id.to_cheque_request_button;
      MaterialButton toChequeRequestButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (toChequeRequestButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any failure inside AppToolbarBinding.bind comes out of that method, not out of the error
      // built at the end of this one.
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      id = R.id.viewStatus;
      LinearLayout viewStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      return new ActivityChequeBookBinding((ConstraintLayout) rootView, blurView, branchTxt,
          checkChequeCashingStatus, chequeAtBranch, chequeRequestStatus, chequeempty,
          binding_loadingLottie, main, nottext, toChequeRequestButton, binding_toolbar, viewStatus);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
