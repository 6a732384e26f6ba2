/*
 * Turns the activity_reset_password layout into one object with a typed, final reference to each
 * required view, including the otpView PinView. Both inflate overloads build the tree and pass its
 * root to bind, which finds each id in a fixed order, casts it and calls the private constructor.
 * loadingLottie is wrapped by LoadingLayoutBinding.bind, so the included layout is checked too.
 * The first absent id ends binding with a NullPointerException that names it, so a returned
 * instance never holds a null field.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts its argument to NestedScrollView, so a tree with
   * another root type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final EditText confirmPasswordEditText;

  /**
   * Holds the included loading layout's binding, not a raw view.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final TextView otpDetails;

  @NonNull
  public final PinView otpView;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextView resendInOtherChannel;

  @NonNull
  public final MaterialButton resendTokenButton;

  @NonNull
  public final TextView resendsms;

  @NonNull
  public final MaterialButton verificationButton;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityResetPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bankLogo, @NonNull BlurView blurView,
      @NonNull EditText confirmPasswordEditText, @NonNull LoadingLayoutBinding loadingLottie,
      @NonNull TextView otpDetails, @NonNull PinView otpView, @NonNull EditText passwordEditText,
      @NonNull TextView resendInOtherChannel, @NonNull MaterialButton resendTokenButton,
      @NonNull TextView resendsms, @NonNull MaterialButton verificationButton) {
    this.rootView = rootView;
    this.bankLogo = bankLogo;
    this.blurView = blurView;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.loadingLottie = loadingLottie;
    this.otpDetails = otpDetails;
    this.otpView = otpView;
    this.passwordEditText = passwordEditText;
    this.resendInOtherChannel = resendInOtherChannel;
    this.resendTokenButton = resendTokenButton;
    this.resendsms = resendsms;
    this.verificationButton = verificationButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached until the
    // caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes layout params and the inflated top
    // view itself is returned.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. Views later in
    // the order go unchecked. A view with a matching id but another class fails its cast with
    // ClassCastException.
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

      id = R.id.confirmPasswordEditText;
      EditText confirmPasswordEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Taken as a plain View so that LoadingLayoutBinding.bind can check its inner views. Any
      // exception from that nested bind passes straight out.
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
      PinView otpView = (PinView) ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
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

      // Arguments follow the constructor's order. Same-typed neighbours such as the two
      // MaterialButtons would compile if swapped but would bind the wrong views.
      return new ActivityResetPasswordBinding((NestedScrollView) rootView, bankLogo, blurView,
          confirmPasswordEditText, binding_loadingLottie, otpDetails, otpView, passwordEditText,
          resendInOtherChannel, resendTokenButton, resendsms, verificationButton);
    }
    // Example: with otpView missing, id stays R.id.otpView and the message ends with a name of the
    // form package:id/otpView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
