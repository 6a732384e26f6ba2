/*
 * Binds the phone verification onboarding layout to typed view references, so callers reach its
 * views without repeated id lookups. Both inflate overloads inflate the layout and pass the root
 * to bind, which finds each required child by id, casts it and hands them all to the private
 * constructor. bind can also be called on its own with a view that is already inflated. A required
 * child that cannot be found makes bind throw rather than return a partly filled binding.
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
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityOnboardingPhoneVerificationBinding {
  /**
   * Private so callers reach the root through getRoot; it is typed as the scroll container that
   * bind casts the root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final TextView changePhone;

  /**
   * Holds the included loading layout as its own binding rather than a bare View, so its children
   * are reached through that object.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final TextView otpDetails;

  @NonNull
  public final PinView otpView;

  @NonNull
  public final TextView phoneTextMsg;

  @NonNull
  public final MaterialButton phoneVerificationButton;

  @NonNull
  public final MaterialButton resendTokenButton;

  @NonNull
  public final TextView resendsms;

  @NonNull
  public final TextView textVi0;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private ActivityOnboardingPhoneVerificationBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bankLogo, @NonNull BlurView blurView, @NonNull ImageView changeImage,
      @NonNull TextView changePhone, @NonNull LoadingLayoutBinding loadingLottie,
      @NonNull TextView otpDetails, @NonNull PinView otpView, @NonNull TextView phoneTextMsg,
      @NonNull MaterialButton phoneVerificationButton, @NonNull MaterialButton resendTokenButton,
      @NonNull TextView resendsms, @NonNull TextView textVi0) {
    this.rootView = rootView;
    this.bankLogo = bankLogo;
    this.blurView = blurView;
    this.changeImage = changeImage;
    this.changePhone = changePhone;
    this.loadingLottie = loadingLottie;
    this.otpDetails = otpDetails;
    this.otpView = otpView;
    this.phoneTextMsg = phoneTextMsg;
    this.phoneVerificationButton = phoneVerificationButton;
    this.resendTokenButton = resendTokenButton;
    this.resendsms = resendsms;
    this.textVi0 = textVi0;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingPhoneVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingPhoneVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because an inflater that attaches returns the parent instead of
    // the inflated view. Attaching is done by hand below, so root stays the layout's own top view
    // for bind. The parent is still passed so that its layout params apply to root.
    View root = inflater.inflate(R.layout.activity_onboarding_phone_verification, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingPhoneVerificationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view that
    // was not found. For example, if bankLogo is found but blurView is not, the error names
    // blurView and the later lookups never run. Each cast throws ClassCastException if the view
    // with that id has another type.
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

      id = R.id.changeImage;
      ImageView changeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.changePhone;
      TextView changePhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changePhone == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // The view found under loadingLottie becomes the root of the nested binding.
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

      id = R.id.phoneTextMsg;
      TextView phoneTextMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneTextMsg == null) {
        break missingId;
      }

      id = R.id.phoneVerificationButton;
      MaterialButton phoneVerificationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationButton == null) {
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

      id = R.id.textVi0;
      TextView textVi0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVi0 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a NestedScrollView.
      return new ActivityOnboardingPhoneVerificationBinding((NestedScrollView) rootView, bankLogo,
          blurView, changeImage, changePhone, binding_loadingLottie, otpDetails, otpView,
          phoneTextMsg, phoneVerificationButton, resendTokenButton, resendsms, textVi0);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
