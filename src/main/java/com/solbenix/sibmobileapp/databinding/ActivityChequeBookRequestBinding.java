/*
 * Binds the cheque-book request screen's layout to typed fields: account and leaf-count pickers,
 * cheque-number and amount inputs, a continue button, and the included toolbar and loading
 * layouts. The inflate methods create the layout and call bind. bind checks each required view in
 * turn and throws a NullPointerException with the first missing view's resource name. The root
 * doubles as the main field.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityChequeBookRequestBinding {
  private final ConstraintLayout rootView;

  /**
   * An AutoCompleteTextView rather than a plain EditText, so callers can attach suggestion
   * adapters to it; the same holds for numberOfLeaves.
   */
  public final AutoCompleteTextView accountEditText;

  public final LinearLayout accountLayout;

  public final TextView amountLabel;

  public final BlurView blurView;

  public final EditText chequeNumberTxt;

  public final MaterialButton continueButton;

  public final TextView labelNoLeaves;

  public final LoadingLayoutBinding loadingLottie;

  public final ConstraintLayout main;

  public final AutoCompleteTextView numberOfLeaves;

  public final EditText textAmount;

  public final AppToolbarBinding toolbar;

  /**
   * Twelve views are passed by position, several of the same type, so the order here must match
   * the call at the end of bind or fields get swapped silently.
   */
  private ActivityChequeBookRequestBinding(ConstraintLayout rootView,
      AutoCompleteTextView accountEditText, LinearLayout accountLayout, TextView amountLabel,
      BlurView blurView, EditText chequeNumberTxt, MaterialButton continueButton,
      TextView labelNoLeaves, LoadingLayoutBinding loadingLottie, ConstraintLayout main,
      AutoCompleteTextView numberOfLeaves, EditText textAmount, AppToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountEditText = accountEditText;
    this.accountLayout = accountLayout;
    this.amountLabel = amountLabel;
    this.blurView = blurView;
    this.chequeNumberTxt = chequeNumberTxt;
    this.continueButton = continueButton;
    this.labelNoLeaves = labelNoLeaves;
    this.loadingLottie = loadingLottie;
    this.main = main;
    this.numberOfLeaves = numberOfLeaves;
    this.textAmount = textAmount;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityChequeBookRequestBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivityChequeBookRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and handled by hand below, so bind always receives the
    // bare inflated root. If attaching is requested, parent must not be null.
    View root = inflater.inflate(R.layout.activity_cheque_book_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChequeBookRequestBinding bind(View rootView) {
    int id;
    // Every lookup first writes its ID into id. A null result breaks out of this labelled block
    // with id still naming that view, and no later lookup is attempted. For example, a layout
    // missing only chequeNumberTxt fails after blurView, with id equal to R.id.chequeNumberTxt.
    missingId: {
      id = R.id.accountEditText;
      // A view with this ID but of another type would throw ClassCastException here rather than
      // reach the missing-view error.
      AutoCompleteTextView accountEditText =
          (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountEditText == null) {
        break missingId;
      }

      id = R.id.accountLayout;
      LinearLayout accountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.chequeNumberTxt;
      EditText chequeNumberTxt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (chequeNumberTxt == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.labelNoLeaves;
      TextView labelNoLeaves = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNoLeaves == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // loadingLottie is only checked for presence here; the wrapping binding then handles that
      // layout's own children.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      // Taken from the root itself, with no lookup and so no null check; it is the same object
      // getRoot returns.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The lookups use the layout's underscore IDs, number_of_leaves and text_amount, while the
      // fields are camel case.
      id = R.id.number_of_leaves;
      AutoCompleteTextView numberOfLeaves =
          (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfLeaves == null) {
        break missingId;
      }

      id = R.id.text_amount;
      EditText textAmount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      return new ActivityChequeBookRequestBinding((ConstraintLayout) rootView, accountEditText,
          accountLayout, amountLabel, blurView, chequeNumberTxt, continueButton, labelNoLeaves,
          binding_loadingLottie, main, numberOfLeaves, textAmount, binding_toolbar);
    }
    // Runs only after a break. getResourceName gives the full resource name, so the message
    // identifies the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
