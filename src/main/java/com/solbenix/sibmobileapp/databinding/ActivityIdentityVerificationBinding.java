/*
 * Gives typed access to the identity-verification screen's views, starting from either a
 * LayoutInflater or an existing root view. Both inflate overloads end in bind, which resolves
 * fourteen required entries by id in a fixed order. One entry, the included loading layout, is
 * wrapped in its own binding partway through that sequence. If any lookup returns null, bind
 * throws a NullPointerException naming the first missing id. Otherwise it hands everything to the
 * private constructor.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityIdentityVerificationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView centerCrop;

  @NonNull
  public final LinearLayout idCard;

  @NonNull
  public final LinearLayout idPassport;

  @NonNull
  public final MaterialButton identityButton;

  /**
   * A nested binding for the included loading layout, not a View; its inner views come from
   * LoadingLayoutBinding's fields.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  /**
   * Kept as a plain View, so any widget type with this id is accepted and no cast can fail for it.
   */
  @NonNull
  public final View pipe;

  @NonNull
  public final TextView startText;

  @NonNull
  public final MaterialButton startVerificationButton;

  @NonNull
  public final LinearLayout step1;

  @NonNull
  public final LinearLayout step2;

  @NonNull
  public final ImageView stepImage;

  @NonNull
  public final TextView textVi0;

  @NonNull
  public final TextView txttt;

  /**
   * Private: instances exist only through bind, which guarantees that no argument is null.
   */
  private ActivityIdentityVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull ImageView centerCrop, @NonNull LinearLayout idCard,
      @NonNull LinearLayout idPassport, @NonNull MaterialButton identityButton,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull View pipe, @NonNull TextView startText,
      @NonNull MaterialButton startVerificationButton, @NonNull LinearLayout step1,
      @NonNull LinearLayout step2, @NonNull ImageView stepImage, @NonNull TextView textVi0,
      @NonNull TextView txttt) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.centerCrop = centerCrop;
    this.idCard = idCard;
    this.idPassport = idPassport;
    this.identityButton = identityButton;
    this.loadingLottie = loadingLottie;
    this.pipe = pipe;
    this.startText = startText;
    this.startVerificationButton = startVerificationButton;
    this.step1 = step1;
    this.step2 = step2;
    this.stepImage = stepImage;
    this.textVi0 = textVi0;
    this.txttt = txttt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the new root is added to it.
   */
  @NonNull
  public static ActivityIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the parent shape the root's LayoutParams while
    // still returning the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_identity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView's descendants only; each cast must match the real widget class, or a
   * ClassCastException replaces the missing-view error.
   */
  @NonNull
  public static ActivityIdentityVerificationBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.centerCrop;
      ImageView centerCrop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerCrop == null) {
        break missingId;
      }

      id = R.id.idCard;
      LinearLayout idCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.idPassport;
      LinearLayout idPassport = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idPassport == null) {
        break missingId;
      }

      id = R.id.identityButton;
      MaterialButton identityButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (identityButton == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Fetched as a bare View because it is an included layout's root, and it is handed to
      // LoadingLayoutBinding below.
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // Binding the included layout here, mid-sequence, means a failure inside it is thrown before
      // pipe through txttt are checked.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.pipe;
      View pipe = ViewBindings.findChildViewById(rootView, id);
      if (pipe == null) {
        break missingId;
      }

      id = R.id.startText;
      TextView startText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.startVerificationButton;
      MaterialButton startVerificationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (startVerificationButton == null) {
        break missingId;
      }

      id = R.id.step1;
      LinearLayout step1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      LinearLayout step2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.stepImage;
      ImageView stepImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stepImage == null) {
        break missingId;
      }

      id = R.id.textVi0;
      TextView textVi0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVi0 == null) {
        break missingId;
      }

      id = R.id.txttt;
      TextView txttt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txttt == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every lookup succeeded; a root of another
      // type throws ClassCastException here.
      return new ActivityIdentityVerificationBinding((ConstraintLayout) rootView, blurView,
          centerCrop, idCard, idPassport, identityButton, binding_loadingLottie, pipe, startText,
          startVerificationButton, step1, step2, stepImage, textVi0, txttt);
    }
    // The message reads like "Missing required view with ID:
    // com.solbenix.sibmobileapp:id/step2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
