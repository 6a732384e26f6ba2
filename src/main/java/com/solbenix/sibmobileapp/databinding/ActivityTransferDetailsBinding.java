/*
 * Binds the views of the activity_transfer_details layout to typed public fields. Three included
 * layouts each get their own binding: customer details, a loading layout and a toolbar. inflate
 * builds the tree from R.layout.activity_transfer_details and calls bind. bind looks up each child
 * by ID in turn, building the nested bindings as it goes. It either returns a fully populated
 * instance or throws, naming the first ID it could not find. The root must be a ConstraintLayout.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityTransferDetailsBinding {
  /**
   * Private and reachable through getRoot(); it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton Nextbutton;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final EditText amountText;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final EditText cifEditText;

  @NonNull
  public final TextView cifTxt;

  /**
   * The binding of the included customer details layout rather than a view. Its children are bound
   * by CustomerDetailsBinding.bind while this class's bind runs.
   */
  @NonNull
  public final CustomerDetailsBinding customerDetails;

  @NonNull
  public final MaterialButton feesButton;

  @NonNull
  public final EditText feesEditText;

  @NonNull
  public final LinearLayout feesLayout;

  /**
   * Also a nested binding, this one for the included loading layout found under
   * R.id.loadingLottie.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final NestedScrollView nestedView;

  /**
   * Nested AppToolbarBinding for the view found under R.id.toolbar.
   */
  @NonNull
  public final AppToolbarBinding toolbar;

  @NonNull
  public final EditText transferNote;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityTransferDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton Nextbutton, @NonNull TextView amountLabel,
      @NonNull EditText amountText, @NonNull BlurView blurView, @NonNull EditText cifEditText,
      @NonNull TextView cifTxt, @NonNull CustomerDetailsBinding customerDetails,
      @NonNull MaterialButton feesButton, @NonNull EditText feesEditText,
      @NonNull LinearLayout feesLayout, @NonNull LoadingLayoutBinding loadingLottie,
      @NonNull NestedScrollView nestedView, @NonNull AppToolbarBinding toolbar,
      @NonNull EditText transferNote) {
    this.rootView = rootView;
    this.Nextbutton = Nextbutton;
    this.amountLabel = amountLabel;
    this.amountText = amountText;
    this.blurView = blurView;
    this.cifEditText = cifEditText;
    this.cifTxt = cifTxt;
    this.customerDetails = customerDetails;
    this.feesButton = feesButton;
    this.feesEditText = feesEditText;
    this.feesLayout = feesLayout;
    this.loadingLottie = loadingLottie;
    this.nestedView = nestedView;
    this.toolbar = toolbar;
    this.transferNote = transferNote;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated root, not the parent, comes back and can
    // be bound. Layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.activity_transfer_details, parent, false);
    if (attachToParent) {
      // Attaches by hand. With attachToParent true, a null parent makes this throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break leaves id on the missing view's ID. Lookups run top to
   * bottom, and the first missing ID ends the search. A view with the right ID but a different
   * class throws ClassCastException at its cast instead.
   */
  @NonNull
  public static ActivityTransferDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so it can be reported below.
    int id;
    missingId: {
      id = R.id.Nextbutton;
      MaterialButton Nextbutton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (Nextbutton == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountText;
      EditText amountText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cifEditText;
      EditText cifEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cifEditText == null) {
        break missingId;
      }

      id = R.id.cifTxt;
      TextView cifTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cifTxt == null) {
        break missingId;
      }

      id = R.id.customerDetails;
      // Fetched as a plain View since only its binding is kept. CustomerDetailsBinding.bind runs
      // only if this root exists.
      View customerDetails = ViewBindings.findChildViewById(rootView, id);
      if (customerDetails == null) {
        break missingId;
      }
      CustomerDetailsBinding binding_customerDetails = CustomerDetailsBinding.bind(customerDetails);

      id = R.id.feesButton;
      MaterialButton feesButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (feesButton == null) {
        break missingId;
      }

      id = R.id.feesEditText;
      EditText feesEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (feesEditText == null) {
        break missingId;
      }

      id = R.id.feesLayout;
      LinearLayout feesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feesLayout == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Same pattern for the loading layout: the null check comes first, then
      // LoadingLayoutBinding.bind runs on the root that was found.
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.nestedView;
      NestedScrollView nestedView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      id = R.id.transferNote;
      EditText transferNote = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (transferNote == null) {
        break missingId;
      }

      // The root is not cast until here, so a root that is not a ConstraintLayout fails only after
      // all lookups have succeeded.
      return new ActivityTransferDetailsBinding((ConstraintLayout) rootView, Nextbutton, amountLabel,
          amountText, blurView, cifEditText, cifTxt, binding_customerDetails, feesButton,
          feesEditText, feesLayout, binding_loadingLottie, nestedView, binding_toolbar, transferNote);
    }
    // Converts the ID left in id into its resource name for the exception message; a missing
    // amountText view, for example, gives a name ending in id/amountText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
