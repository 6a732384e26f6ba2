/*
 * Turns the activity_sub_account_transfer layout into one object holding a typed, final reference
 * to each required view. Both inflate overloads build the tree and pass its root to bind, which
 * finds each id in a fixed order, casts it and hands everything to the private constructor. Two
 * included layouts are not kept as plain views: loadingLottie is wrapped by
 * LoadingLayoutBinding.bind and toolbar by AppToolbarBinding.bind, so their inner views are
 * checked as well. The first absent id stops binding with a NullPointerException naming it, so a
 * returned instance has every field set.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivitySubAccountTransferBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts its argument to ConstraintLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton Nextbutton;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final EditText amountText;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final MaterialButton feesButton;

  @NonNull
  public final EditText feesEditText;

  @NonNull
  public final LinearLayout feesLayout;

  /**
   * A nested binding, so its inner views are reached through this object rather than through
   * findViewById.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final LinearLayout ownerAccount;

  @NonNull
  public final TextView titleAmount;

  @NonNull
  public final TextView titlesubaccount;

  @NonNull
  public final AutoCompleteTextView toAccountText;

  /**
   * Also a nested binding; toolbar views come through AppToolbarBinding's own fields.
   */
  @NonNull
  public final AppToolbarBinding toolbar;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivitySubAccountTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton Nextbutton, @NonNull LinearLayout amountLayout,
      @NonNull EditText amountText, @NonNull BlurView blurView, @NonNull MaterialButton feesButton,
      @NonNull EditText feesEditText, @NonNull LinearLayout feesLayout,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull LinearLayout ownerAccount,
      @NonNull TextView titleAmount, @NonNull TextView titlesubaccount,
      @NonNull AutoCompleteTextView toAccountText, @NonNull AppToolbarBinding toolbar) {
    this.rootView = rootView;
    this.Nextbutton = Nextbutton;
    this.amountLayout = amountLayout;
    this.amountText = amountText;
    this.blurView = blurView;
    this.feesButton = feesButton;
    this.feesEditText = feesEditText;
    this.feesLayout = feesLayout;
    this.loadingLottie = loadingLottie;
    this.ownerAccount = ownerAccount;
    this.titleAmount = titleAmount;
    this.titlesubaccount = titlesubaccount;
    this.toAccountText = toAccountText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubAccountTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout params and detached until the
    // caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubAccountTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only shapes layout params and the returned view
    // is the layout's top view, not parent.
    View root = inflater.inflate(R.layout.activity_sub_account_transfer, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubAccountTransferBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each lookup, so breaking out leaves it on the first missing view, and views
    // later in the order are never checked. A view with the matching id but another class fails
    // its cast with ClassCastException instead.
    missingId: {
      id = R.id.Nextbutton;
      MaterialButton Nextbutton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (Nextbutton == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      LinearLayout amountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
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
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.ownerAccount;
      LinearLayout ownerAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ownerAccount == null) {
        break missingId;
      }

      id = R.id.titleAmount;
      TextView titleAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleAmount == null) {
        break missingId;
      }

      id = R.id.titlesubaccount;
      TextView titlesubaccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titlesubaccount == null) {
        break missingId;
      }

      id = R.id.toAccountText;
      AutoCompleteTextView toAccountText =
          (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (toAccountText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View until AppToolbarBinding.bind checks the toolbar layout's own views. A
      // view missing there throws from that call and passes straight out of this method.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      // Arguments must follow the constructor's parameter order. Several share a type, such as the
      // three LinearLayouts, so a swap would compile yet bind the wrong views.
      return new ActivitySubAccountTransferBinding((ConstraintLayout) rootView, Nextbutton,
          amountLayout, amountText, blurView, feesButton, feesEditText, feesLayout,
          binding_loadingLottie, ownerAccount, titleAmount, titlesubaccount, toAccountText,
          binding_toolbar);
    }
    // Example: if feesEditText is absent, id remains R.id.feesEditText. The thrown message is
    // "Missing required view with ID: " followed by a name of the form package:id/feesEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
