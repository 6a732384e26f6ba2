/*
 * Binds the activity_onboarding_email_verification layout, whose root is a NestedScrollView, to
 * typed fields for its twelve required children. These are images, text views, two material
 * buttons, a PIN entry view, a blur view and an included loading layout. The inflate overloads
 * inflate the layout and always finish in bind, which can also be called on a root inflated
 * elsewhere. bind looks up the children in a fixed order, casts each to its field type, and throws
 * a NullPointerException naming the first id it cannot find. The loading include is exposed as a
 * nested binding, so its inner views are reached through that object. Unlike the
 * ConstraintLayout-rooted bindings, this one has no field that repeats the root.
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
import androidx.viewbinding.ViewBinding;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityOnboardingEmailVerificationBinding implements ViewBinding {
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

  @NonNull
  public final TextView emailTextMsg;

  @NonNull
  public final MaterialButton emailVerificationButton;

  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final TextView otpDetails;

  @NonNull
  public final PinView otpView;

  @NonNull
  public final MaterialButton resendTokenButton;

  @NonNull
  public final TextView resendsms;

  @NonNull
  public final TextView textVi0;

  private ActivityOnboardingEmailVerificationBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bankLogo, @NonNull BlurView blurView, @NonNull ImageView changeImage,
      @NonNull TextView changePhone, @NonNull TextView emailTextMsg,
      @NonNull MaterialButton emailVerificationButton, @NonNull LoadingLayoutBinding loadingLottie,
      @NonNull TextView otpDetails, @NonNull PinView otpView,
      @NonNull MaterialButton resendTokenButton, @NonNull TextView resendsms,
      @NonNull TextView textVi0) {
    this.rootView = rootView;
    this.bankLogo = bankLogo;
    this.blurView = blurView;
    this.changeImage = changeImage;
    this.changePhone = changePhone;
    this.emailTextMsg = emailTextMsg;
    this.emailVerificationButton = emailVerificationButton;
    this.loadingLottie = loadingLottie;
    this.otpDetails = otpDetails;
    this.otpView = otpView;
    this.resendTokenButton = resendTokenButton;
    this.resendsms = resendsms;
    this.textVi0 = textVi0;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's root even when a parent is given, while that
    // parent still supplies layout params; the attach below is optional and explicit.
    View root = inflater.inflate(R.layout.activity_onboarding_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingEmailVerificationBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bankLogo;
      // Every lookup searches the views under rootView by id and yields null when nothing matches,
      // which is the only case that leaves the block early.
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

      id = R.id.emailTextMsg;
      TextView emailTextMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailTextMsg == null) {
        break missingId;
      }

      id = R.id.emailVerificationButton;
      MaterialButton emailVerificationButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationButton == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Fetched as a plain View because only the include's root is known here; the binding for its
      // contents is built next, and any exception from that call passes out of this method.
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.otpDetails;
      TextView otpDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otpDetails == null) {
        break missingId;
      }

      id = R.id.otpView;
      // The cast fails with ClassCastException if the layout places a different widget type under
      // otpView.
      PinView otpView = (PinView) ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.resendTokenButton;
      MaterialButton resendTokenButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast rather than looked up, so this throws ClassCastException if the layout's
      // top-level view is not a NestedScrollView; all twelve children are non-null by this point.
      return new ActivityOnboardingEmailVerificationBinding((NestedScrollView) rootView, bankLogo,
          blurView, changeImage, changePhone, emailTextMsg, emailVerificationButton,
          binding_loadingLottie, otpDetails, otpView, resendTokenButton, resendsms, textVi0);
    }
    // id holds the last value assigned before the break; for example, if every view up to
    // otpDetails is found but otpView is missing, the message names R.id.otpView, and the
    // include's own children are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
