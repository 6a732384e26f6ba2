/*
 * Gives typed, non-null access to the views of the activity_device_id layout, so callers use
 * fields instead of repeated lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each required child by id under that root, wraps the included loading view
 * in a LoadingLayoutBinding, and hands everything to the private constructor. Instances come only
 * from bind, so a layout lacking any listed view fails at bind time rather than when a field is
 * first used.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.noobcode.otpview.OTPView;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityDeviceIdBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final BlurView blurView;

  /**
   * Nested binding for the included loading view; its inner views are reached through this object,
   * not as fields of this class.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final TextView otpDetails;

  @NonNull
  public final OTPView otpVie3w;

  @NonNull
  public final PinView otpView;

  @NonNull
  public final TextView resendInOtherChannel;

  @NonNull
  public final MaterialButton resendTokenButton;

  @NonNull
  public final TextView resendsms;

  @NonNull
  public final MaterialButton verificationButton;

  /**
   * Private so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ActivityDeviceIdBinding(@NonNull NestedScrollView rootView, @NonNull ImageView bankLogo,
      @NonNull BlurView blurView, @NonNull LoadingLayoutBinding loadingLottie,
      @NonNull TextView otpDetails, @NonNull OTPView otpVie3w, @NonNull PinView otpView,
      @NonNull TextView resendInOtherChannel, @NonNull MaterialButton resendTokenButton,
      @NonNull TextView resendsms, @NonNull MaterialButton verificationButton) {
    this.rootView = rootView;
    this.bankLogo = bankLogo;
    this.blurView = blurView;
    this.loadingLottie = loadingLottie;
    this.otpDetails = otpDetails;
    this.otpVie3w = otpVie3w;
    this.otpView = otpView;
    this.resendInOtherChannel = resendInOtherChannel;
    this.resendTokenButton = resendTokenButton;
    this.resendsms = resendsms;
    this.verificationButton = verificationButton;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceIdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, because with true LayoutInflater returns the parent instead
    // of the inflated view, and bind needs the layout's own root. Passing parent still lets the
    // inflater create matching layout params.
    View root = inflater.inflate(R.layout.activity_device_id, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceIdBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.bankLogo;
      ImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
      if (bankLogo == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // The found view is passed to LoadingLayoutBinding.bind, so the nested binding is rooted at
      // the include, not at this layout's root.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.otpDetails;
      TextView otpDetails = ViewBindings.findChildViewById(rootView, id);
      if (otpDetails == null) {
        break missingId;
      }

      id = R.id.otpVie3w;
      OTPView otpVie3w = ViewBindings.findChildViewById(rootView, id);
      if (otpVie3w == null) {
        break missingId;
      }

      id = R.id.otpView;
      PinView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.resendInOtherChannel;
      TextView resendInOtherChannel = ViewBindings.findChildViewById(rootView, id);
      if (resendInOtherChannel == null) {
        break missingId;
      }

      id = R.id.resendTokenButton;
      MaterialButton resendTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (resendTokenButton == null) {
        break missingId;
      }

      id = R.id.resendsms;
      TextView resendsms = ViewBindings.findChildViewById(rootView, id);
      if (resendsms == null) {
        break missingId;
      }

      id = R.id.verificationButton;
      MaterialButton verificationButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationButton == null) {
        break missingId;
      }

      // The cast assumes the given view is the root of this layout; a root of another type throws
      // ClassCastException here.
      return new ActivityDeviceIdBinding((NestedScrollView) rootView, bankLogo, blurView,
          binding_loadingLottie, otpDetails, otpVie3w, otpView, resendInOtherChannel,
          resendTokenButton, resendsms, verificationButton);
    }
    // Reached only through a break, so id holds the first missing id in lookup order. If both
    // otpDetails and resendsms are absent, the message names otpDetails. getResourceName yields
    // the full name, for example com.solbenix.sibmobileapp:id/otpDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
