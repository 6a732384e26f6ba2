/*
 * Wraps the onboarding-steps layout so callers reach its views through typed final fields instead
 * of repeated lookups. Either inflate overload builds the view tree from
 * R.layout.activity_user_onboarding_steps and passes its root to bind. bind looks up each required
 * child by id and throws at the first one that is absent; otherwise it hands all of them to the
 * private constructor. The included loading layout is wrapped in its own binding during that same
 * pass. Once built, the object only holds references and does no further lookups.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityUserOnboardingStepsBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts whatever view it receives to NestedScrollView, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout accountManagement;

  @NonNull
  public final LinearLayout accountNature;

  @NonNull
  public final ImageView accountNatureRadio;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout identityVerification;

  @NonNull
  public final ImageView identityVerificationRadio;

  @NonNull
  public final ImageView imageViewbeneficiary;

  @NonNull
  public final ImageView imgAccountNature;

  @NonNull
  public final ImageView imgidentityVerification;

  /**
   * Holds the binding for the included loading layout rather than the raw view, so the views
   * inside it are reached through that object's own fields.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final TextView notetxt;

  @NonNull
  public final MaterialButton onboardingButton;

  @NonNull
  public final LinearLayout personalInfo;

  @NonNull
  public final ImageView personalInfoRadio;

  @NonNull
  public final LinearLayout text02;

  @NonNull
  public final TextView textView130;

  @NonNull
  public final LinearLayout textann;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtService;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ActivityUserOnboardingStepsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout accountManagement, @NonNull LinearLayout accountNature,
      @NonNull ImageView accountNatureRadio, @NonNull BlurView blurView,
      @NonNull LinearLayout identityVerification, @NonNull ImageView identityVerificationRadio,
      @NonNull ImageView imageViewbeneficiary, @NonNull ImageView imgAccountNature,
      @NonNull ImageView imgidentityVerification, @NonNull LoadingLayoutBinding loadingLottie,
      @NonNull TextView notetxt, @NonNull MaterialButton onboardingButton,
      @NonNull LinearLayout personalInfo, @NonNull ImageView personalInfoRadio,
      @NonNull LinearLayout text02, @NonNull TextView textView130, @NonNull LinearLayout textann,
      @NonNull TextView txtDate, @NonNull TextView txtService) {
    this.rootView = rootView;
    this.accountManagement = accountManagement;
    this.accountNature = accountNature;
    this.accountNatureRadio = accountNatureRadio;
    this.blurView = blurView;
    this.identityVerification = identityVerification;
    this.identityVerificationRadio = identityVerificationRadio;
    this.imageViewbeneficiary = imageViewbeneficiary;
    this.imgAccountNature = imgAccountNature;
    this.imgidentityVerification = imgidentityVerification;
    this.loadingLottie = loadingLottie;
    this.notetxt = notetxt;
    this.onboardingButton = onboardingButton;
    this.personalInfo = personalInfo;
    this.personalInfoRadio = personalInfoRadio;
    this.text02 = text02;
    this.textView130 = textView130;
    this.textann = textann;
    this.txtDate = txtDate;
    this.txtService = txtService;
  }

  /**
   * Returns the root passed to the constructor; every public view field lies somewhere beneath it.
   */
  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the XML root are not resolved against a
   * container, and the view is returned detached for the caller to place.
   */
  @NonNull
  public static ActivityUserOnboardingStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserOnboardingStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent. The parent, when given, only supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_user_onboarding_steps, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserOnboardingStepsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block, it still names the view that
    // was not found.
    int id;
    // Each lookup breaks out of this labelled block on null, so reaching the return at its end
    // means all nineteen children were found. Leaving early falls through to the throw below.
    missingId: {
      id = R.id.accountManagement;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when none carries the id. Its result takes the declared local type through generic
      // inference.
      ConstraintLayout accountManagement = ViewBindings.findChildViewById(rootView, id);
      if (accountManagement == null) {
        break missingId;
      }

      id = R.id.accountNature;
      LinearLayout accountNature = ViewBindings.findChildViewById(rootView, id);
      if (accountNature == null) {
        break missingId;
      }

      id = R.id.accountNatureRadio;
      ImageView accountNatureRadio = ViewBindings.findChildViewById(rootView, id);
      if (accountNatureRadio == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.identityVerification;
      LinearLayout identityVerification = ViewBindings.findChildViewById(rootView, id);
      if (identityVerification == null) {
        break missingId;
      }

      id = R.id.identityVerificationRadio;
      ImageView identityVerificationRadio = ViewBindings.findChildViewById(rootView, id);
      if (identityVerificationRadio == null) {
        break missingId;
      }

      id = R.id.imageViewbeneficiary;
      ImageView imageViewbeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (imageViewbeneficiary == null) {
        break missingId;
      }

      id = R.id.imgAccountNature;
      ImageView imgAccountNature = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountNature == null) {
        break missingId;
      }

      id = R.id.imgidentityVerification;
      ImageView imgidentityVerification = ViewBindings.findChildViewById(rootView, id);
      if (imgidentityVerification == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Looked up as a plain View because only LoadingLayoutBinding.bind consumes it; that call
      // produces the typed wrapper stored in the field.
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.notetxt;
      TextView notetxt = ViewBindings.findChildViewById(rootView, id);
      if (notetxt == null) {
        break missingId;
      }

      id = R.id.onboardingButton;
      MaterialButton onboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButton == null) {
        break missingId;
      }

      id = R.id.personalInfo;
      LinearLayout personalInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalInfo == null) {
        break missingId;
      }

      id = R.id.personalInfoRadio;
      ImageView personalInfoRadio = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoRadio == null) {
        break missingId;
      }

      id = R.id.text02;
      LinearLayout text02 = ViewBindings.findChildViewById(rootView, id);
      if (text02 == null) {
        break missingId;
      }

      id = R.id.textView130;
      TextView textView130 = ViewBindings.findChildViewById(rootView, id);
      if (textView130 == null) {
        break missingId;
      }

      id = R.id.textann;
      LinearLayout textann = ViewBindings.findChildViewById(rootView, id);
      if (textann == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtService;
      TextView txtService = ViewBindings.findChildViewById(rootView, id);
      if (txtService == null) {
        break missingId;
      }

      // The lookups run in field order, so if both notetxt and txtDate were absent, only notetxt
      // would be reported.
      return new ActivityUserOnboardingStepsBinding((NestedScrollView) rootView, accountManagement,
          accountNature, accountNatureRadio, blurView, identityVerification,
          identityVerificationRadio, imageViewbeneficiary, imgAccountNature, imgidentityVerification,
          binding_loadingLottie, notetxt, onboardingButton, personalInfo, personalInfoRadio, text02,
          textView130, textann, txtDate, txtService);
    }
    // getResourceName turns the saved int id back into its full resource name for the message; for
    // example, a break after the accountNature lookup reports that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
