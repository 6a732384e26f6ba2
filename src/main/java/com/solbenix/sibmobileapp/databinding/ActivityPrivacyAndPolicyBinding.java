package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

/**
 * Class Name    : ActivityPrivacyAndPolicyBinding
 * Description   : ActivityPrivacyAndPolicyBinding is a generated class for binding views defined in the activity_privacy_and_policy.xml layout file.
 *                 It provides direct access to the views in the layout, eliminating the need for findViewById calls.
 *
 *                 This class includes bindings for the following views:
 *                 - acceptCheck: CheckBox - The checkbox for accepting the terms and conditions.
 *                 - blurView: BlurView - The blur view for obscuring or highlighting certain parts of the layout.
 *                 - checkbox: LinearLayout - The layout containing the checkbox.
 *                 - continueButton: MaterialButton - The button for continuing after accepting the terms.
 *                 - loadingLottie: LoadingLayoutBinding - The loading layout for showing loading animations.
 *                 - toolbar: AppToolbarBinding - The toolbar for navigation and title display.
 *                 - txtContent: TextView - The text view for displaying the privacy and policy content.
 *                 - txtIntroduction: TextView - The text view for displaying an introduction to the content.
 */
public final class ActivityPrivacyAndPolicyBinding {
  /**
   * Root of the inflated layout, the view passed to bind cast to ConstraintLayout. It is reachable
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox acceptCheck;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout checkbox;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Holds the binding of an included layout rather than a View, so the views inside that include
   * are reached through it.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final AppToolbarBinding toolbar;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtIntroduction;

  private ActivityPrivacyAndPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox acceptCheck, @NonNull BlurView blurView, @NonNull LinearLayout checkbox,
      @NonNull MaterialButton continueButton, @NonNull LoadingLayoutBinding loadingLottie,
      @NonNull AppToolbarBinding toolbar, @NonNull TextView txtContent,
      @NonNull TextView txtIntroduction) {
    this.rootView = rootView;
    this.acceptCheck = acceptCheck;
    this.blurView = blurView;
    this.checkbox = checkbox;
    this.continueButton = continueButton;
    this.loadingLottie = loadingLottie;
    this.toolbar = toolbar;
    this.txtContent = txtContent;
    this.txtIntroduction = txtIntroduction;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAndPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAndPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out here so that inflate returns the layout root, not the parent. Passing
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_privacy_and_policy, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAndPolicyBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // Each break jumps to the throw below, with id naming the lookup that failed. The lookup order
    // decides which ID is reported when several are missing.
    missingId: {
      id = R.id.acceptCheck;
      CheckBox acceptCheck = ViewBindings.findChildViewById(rootView, id);
      if (acceptCheck == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      LinearLayout checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Only the include's root carries this ID, so it is fetched as a plain View and then handed
      // to LoadingLayoutBinding.bind for the views inside it. This block reports only the IDs it
      // looks up itself.
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtIntroduction;
      TextView txtIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (txtIntroduction == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPrivacyAndPolicyBinding((ConstraintLayout) rootView, acceptCheck, blurView,
          checkbox, continueButton, binding_loadingLottie, binding_toolbar, txtContent,
          txtIntroduction);
    }
    // Resolves the failed ID to its "package:type/entry" name for the message. An ID unknown to
    // the resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
