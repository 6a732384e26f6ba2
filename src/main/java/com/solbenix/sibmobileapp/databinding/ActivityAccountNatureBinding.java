/*
 * Binds the account nature form screen. It holds account type and branch name pickers typed as
 * AutoCompleteTextView, password and confirmation fields, three step containers with a step image,
 * and an identity button. It also holds an info container, a scroll view, a blur view and an
 * included loading layout. inflate builds the layout and passes its top view to bind, which
 * resolves fifteen child IDs in order and stops at the first one missing. The root is exposed
 * twice, through getRoot and the field main, which bind fills with the same object.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityAccountNatureBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView accountTypeEditText;

  @NonNull
  public final BlurView blurView;

  /**
   * Typed as AutoCompleteTextView, like accountTypeEditText. A plain EditText declared with this
   * ID would fail the cast in bind.
   */
  @NonNull
  public final AutoCompleteTextView branchNameEditText;

  @NonNull
  public final EditText confirmPasswordEditText;

  @NonNull
  public final MaterialButton identityButton;

  @NonNull
  public final LinearLayout infoText;

  /**
   * Binding for the included loading layout, not a view; its children are reached through its own
   * fields.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  /**
   * Same object as rootView. bind fills it by casting the root with no ID lookup, so it can never
   * be the one reported missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout step1;

  @NonNull
  public final LinearLayout step2;

  @NonNull
  public final LinearLayout step3;

  @NonNull
  public final ImageView stepImage;

  @NonNull
  public final TextView textVi0;

  @NonNull
  public final TextView txttt;

  private ActivityAccountNatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView accountTypeEditText, @NonNull BlurView blurView,
      @NonNull AutoCompleteTextView branchNameEditText, @NonNull EditText confirmPasswordEditText,
      @NonNull MaterialButton identityButton, @NonNull LinearLayout infoText,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull ConstraintLayout main,
      @NonNull EditText passwordEditText, @NonNull ScrollView scrollView,
      @NonNull LinearLayout step1, @NonNull LinearLayout step2, @NonNull LinearLayout step3,
      @NonNull ImageView stepImage, @NonNull TextView textVi0, @NonNull TextView txttt) {
    this.rootView = rootView;
    this.accountTypeEditText = accountTypeEditText;
    this.blurView = blurView;
    this.branchNameEditText = branchNameEditText;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.identityButton = identityButton;
    this.infoText = infoText;
    this.loadingLottie = loadingLottie;
    this.main = main;
    this.passwordEditText = passwordEditText;
    this.scrollView = scrollView;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.stepImage = stepImage;
    this.textVi0 = textVi0;
    this.txttt = txttt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches itself, so the parent only supplies layout parameters and the
    // addView below is the single attach. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_nature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountNatureBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block with id still holding the failing ID. Example: step1 and
    // step2 exist but step3 does not. The exception names step3, and stepImage, textVi0 and txttt
    // are not checked.
    missingId: {
      id = R.id.accountTypeEditText;
      // Each cast trusts the layout. A view with a matching ID but another class throws
      // ClassCastException rather than the missing-ID message.
      AutoCompleteTextView accountTypeEditText = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountTypeEditText == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.branchNameEditText;
      AutoCompleteTextView branchNameEditText = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (branchNameEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      EditText confirmPasswordEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.identityButton;
      MaterialButton identityButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (identityButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      LinearLayout infoText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates as is, before passwordEditText is looked up.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      // Not a lookup, so its position among the checks has no effect on which ID gets reported. A
      // non-ConstraintLayout root throws ClassCastException here, partway through binding.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.passwordEditText;
      EditText passwordEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.step3;
      LinearLayout step3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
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

      // rootView and main are the same cast object, so getRoot and the main field return the
      // identical instance.
      return new ActivityAccountNatureBinding((ConstraintLayout) rootView, accountTypeEditText,
          blurView, branchNameEditText, confirmPasswordEditText, identityButton, infoText,
          binding_loadingLottie, main, passwordEditText, scrollView, step1, step2, step3, stepImage,
          textVi0, txttt);
    }
    // Example message: "Missing required view with ID: com.solbenix.sibmobileapp:id/step2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
