/*
 * Gives typed access to the views of the OTP verification layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which finds the nine required children by
 * id and binds the included loading layout through its own binding. It then builds the object
 * through the private constructor. Every reference is final and non-null once bind returns, so
 * callers use the fields directly. A missing child ends in an exception that names its id.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityOtpVerificationBinding {
  /**
   * Exposed only through getRoot, which callers hand to setContentView or to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final BlurView blurView;

  /**
   * Binding of the included loading layout; its inner views are reached through this object rather
   * than through this class.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final TextView otpDetails;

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
   * Only bind calls this, once all nine children have been found.
   */
  private ActivityOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bankLogo, @NonNull BlurView blurView,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull TextView otpDetails,
      @NonNull PinView otpView, @NonNull TextView resendInOtherChannel,
      @NonNull MaterialButton resendTokenButton, @NonNull TextView resendsms,
      @NonNull MaterialButton verificationButton) {
    this.rootView = rootView;
    this.bankLogo = bankLogo;
    this.blurView = blurView;
    this.loadingLottie = loadingLottie;
    this.otpDetails = otpDetails;
    this.otpView = otpView;
    this.resendInOtherChannel = resendInOtherChannel;
    this.resendTokenButton = resendTokenButton;
    this.resendsms = resendsms;
    this.verificationButton = verificationButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the inflated root. The parent still supplies layout params for the root, and addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so leaving the block early carries the missing id out. If
    // every view up to otpView is found but resendInOtherChannel is absent, id holds
    // R.id.resendInOtherChannel and the last three lookups are skipped.
    missingId: {
      id = R.id.bankLogo;
      ImageView bankLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bankLogo == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's bind as that binding's root.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.otpDetails;
      TextView otpDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otpDetails == null) {
        break missingId;
      }

      id = R.id.otpView;
      PinView otpView = (PinView) ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.resendInOtherChannel;
      TextView resendInOtherChannel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendInOtherChannel == null) {
        break missingId;
      }

      id = R.id.resendTokenButton;
      MaterialButton resendTokenButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (resendTokenButton == null) {
        break missingId;
      }

      id = R.id.resendsms;
      TextView resendsms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendsms == null) {
        break missingId;
      }

      id = R.id.verificationButton;
      MaterialButton verificationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (verificationButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityOtpVerificationBinding((ConstraintLayout) rootView, bankLogo, blurView,
          binding_loadingLottie, otpDetails, otpView, resendInOtherChannel, resendTokenButton,
          resendsms, verificationButton);
    }
    // Only a failed lookup reaches this point. The message carries the resource name of the id
    // left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
