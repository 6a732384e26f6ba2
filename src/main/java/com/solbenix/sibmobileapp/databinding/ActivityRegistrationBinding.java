/*
 * Turns the activity_registration layout into one object that holds a typed, final reference to
 * each of its required views. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up every id in a fixed order, casts each view to its declared type and hands
 * them all to the private constructor. The loadingLottie view is wrapped by
 * LoadingLayoutBinding.bind, so that included layout gets checked as well. The first id that
 * cannot be found stops the lookup with a NullPointerException naming it, so any returned instance
 * has every field set.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * Callers reach this only through getRoot. bind casts whatever root it receives to
   * NestedScrollView, so a tree with any other root type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final EditText cifEditText;

  @NonNull
  public final EditText confirmPasswordEditText;

  @NonNull
  public final TextView createAccountTextView;

  @NonNull
  public final TextView createAccountTextVieww;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final ImageView imageViewregis;

  @NonNull
  public final LinearLayout line;

  /**
   * Holds the binding of the included loading layout rather than its root view, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final MaterialButton onboardingRegister;

  @NonNull
  public final LinearLayout optionsOnboarding;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final EditText phoneNoEditText;

  @NonNull
  public final LinearLayout regForm;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton registerOption;

  @NonNull
  public final TextView textjk;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityRegistrationBinding(@NonNull NestedScrollView rootView,
      @NonNull BlurView blurView, @NonNull EditText cifEditText,
      @NonNull EditText confirmPasswordEditText, @NonNull TextView createAccountTextView,
      @NonNull TextView createAccountTextVieww, @NonNull EditText emailEditText,
      @NonNull ImageView imageViewregis, @NonNull LinearLayout line,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull MaterialButton onboardingRegister,
      @NonNull LinearLayout optionsOnboarding, @NonNull EditText passwordEditText,
      @NonNull EditText phoneNoEditText, @NonNull LinearLayout regForm,
      @NonNull MaterialButton registerButton, @NonNull MaterialButton registerOption,
      @NonNull TextView textjk) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cifEditText = cifEditText;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.createAccountTextView = createAccountTextView;
    this.createAccountTextVieww = createAccountTextVieww;
    this.emailEditText = emailEditText;
    this.imageViewregis = imageViewregis;
    this.line = line;
    this.loadingLottie = loadingLottie;
    this.onboardingRegister = onboardingRegister;
    this.optionsOnboarding = optionsOnboarding;
    this.passwordEditText = passwordEditText;
    this.phoneNoEditText = phoneNoEditText;
    this.regForm = regForm;
    this.registerButton = registerButton;
    this.registerOption = registerOption;
    this.textjk = textjk;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params and the
    // returned view is the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id on the
    // view that failed. Only the first missing view in this order is reported, and later ones are
    // never checked. A view that has the right id but a different class throws ClassCastException
    // at its cast instead.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cifEditText;
      EditText cifEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cifEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      EditText confirmPasswordEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.createAccountTextView;
      TextView createAccountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createAccountTextView == null) {
        break missingId;
      }

      id = R.id.createAccountTextVieww;
      TextView createAccountTextVieww = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createAccountTextVieww == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.imageViewregis;
      ImageView imageViewregis = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewregis == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Fetched as a plain View and handed to LoadingLayoutBinding.bind, which checks the included
      // layout's own views. If one of those is missing, that nested bind throws and the exception
      // leaves this method unchanged.
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.onboardingRegister;
      MaterialButton onboardingRegister = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (onboardingRegister == null) {
        break missingId;
      }

      id = R.id.optionsOnboarding;
      LinearLayout optionsOnboarding = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsOnboarding == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.phoneNoEditText;
      EditText phoneNoEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneNoEditText == null) {
        break missingId;
      }

      id = R.id.regForm;
      LinearLayout regForm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (regForm == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MaterialButton registerButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registerOption;
      MaterialButton registerOption = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (registerOption == null) {
        break missingId;
      }

      id = R.id.textjk;
      TextView textjk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textjk == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type, so swapping
      // two of them would still compile but store the wrong views in the fields.
      return new ActivityRegistrationBinding((NestedScrollView) rootView, blurView, cifEditText,
          confirmPasswordEditText, createAccountTextView, createAccountTextVieww, emailEditText,
          imageViewregis, line, binding_loadingLottie, onboardingRegister, optionsOnboarding,
          passwordEditText, phoneNoEditText, regForm, registerButton, registerOption, textjk);
    }
    // Example: if emailEditText is absent, id still equals R.id.emailEditText. getResourceName
    // then gives a name of the form package:id/emailEditText, and the message is "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
