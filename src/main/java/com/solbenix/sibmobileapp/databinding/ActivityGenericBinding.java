package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.solbenix.sibmobileapp.AppResources;

import eightbitlab.com.blurview.BlurView;

import views.ViewFinder;

/**
 * Binding for activity_generic with 22 required views. Two of them are included layouts wrapped in
 * their own bindings. If a layout lacks any of these ids, bind throws, so every layout inflated
 * through this class must define them all.
 */
public final class ActivityGenericBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView accountEditText;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final EditText amountEditText;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final MaterialButton continueToGetFees;

  @NonNull
  public final EditText feesEditText;

  @NonNull
  public final LinearLayout feesLayout;

  @NonNull
  public final AutoCompleteTextView filledExposedDropdown;

  @NonNull
  public final MaterialButton genericActivityContinueButton;

  /**
   * The included toolbar layout is exposed as its binding, and its children are reached through
   * this field.
   */
  @NonNull
  public final AppToolbarBinding genericActivityToolBar;

  @NonNull
  public final LinearLayout genericFrameLayout;

  @NonNull
  public final LinearLayout genericTabFieldTxt;

  @NonNull
  public final LinearLayout genericTabLayout;

  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final LinearLayout parentServiceLayout;

  @NonNull
  public final TextView selectionText;

  @NonNull
  public final ShapeableImageView serviceCircleImage;

  @NonNull
  public final AutoCompleteTextView subServiceDropdown;

  /**
   * subServiceTextInputLayout and subServicesLayout are distinct ids of the same type, and both
   * are required.
   */
  @NonNull
  public final TextInputLayout subServiceTextInputLayout;

  @NonNull
  public final TextInputLayout subServicesLayout;

  @NonNull
  public final LinearLayout subServicesTabsLayout;

  /**
   * Argument order must match the call in bind. Neighbouring parameters often share a type
   * (several LinearLayouts, three AutoCompleteTextViews), so a swapped pair still compiles and
   * binds the wrong view.
   */
  private ActivityGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView accountEditText, @NonNull LinearLayout accountLayout,
      @NonNull EditText amountEditText, @NonNull LinearLayout amountLayout,
      @NonNull BlurView blurView, @NonNull MaterialButton continueToGetFees,
      @NonNull EditText feesEditText, @NonNull LinearLayout feesLayout,
      @NonNull AutoCompleteTextView filledExposedDropdown,
      @NonNull MaterialButton genericActivityContinueButton,
      @NonNull AppToolbarBinding genericActivityToolBar, @NonNull LinearLayout genericFrameLayout,
      @NonNull LinearLayout genericTabFieldTxt, @NonNull LinearLayout genericTabLayout,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull LinearLayout parentServiceLayout,
      @NonNull TextView selectionText, @NonNull ShapeableImageView serviceCircleImage,
      @NonNull AutoCompleteTextView subServiceDropdown,
      @NonNull TextInputLayout subServiceTextInputLayout,
      @NonNull TextInputLayout subServicesLayout, @NonNull LinearLayout subServicesTabsLayout) {
    this.rootView = rootView;
    this.accountEditText = accountEditText;
    this.accountLayout = accountLayout;
    this.amountEditText = amountEditText;
    this.amountLayout = amountLayout;
    this.blurView = blurView;
    this.continueToGetFees = continueToGetFees;
    this.feesEditText = feesEditText;
    this.feesLayout = feesLayout;
    this.filledExposedDropdown = filledExposedDropdown;
    this.genericActivityContinueButton = genericActivityContinueButton;
    this.genericActivityToolBar = genericActivityToolBar;
    this.genericFrameLayout = genericFrameLayout;
    this.genericTabFieldTxt = genericTabFieldTxt;
    this.genericTabLayout = genericTabLayout;
    this.loadingLottie = loadingLottie;
    this.parentServiceLayout = parentServiceLayout;
    this.selectionText = selectionText;
    this.serviceCircleImage = serviceCircleImage;
    this.subServiceDropdown = subServiceDropdown;
    this.subServiceTextInputLayout = subServiceTextInputLayout;
    this.subServicesLayout = subServicesLayout;
    this.subServicesTabsLayout = subServicesTabsLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind sees this layout's root, and the parent only supplies
    // layout params. When attachToParent is true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.activity_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported below.
    int id;
    // Views are checked in this order. Only the first missing id is reported, and later ones are
    // never looked up.
    missingId: {
      id = AppResources.id.accountEditText;
      AutoCompleteTextView accountEditText = ViewFinder.findView(rootView, id);
      if (accountEditText == null) {
        break missingId;
      }

      id = AppResources.id.accountLayout;
      LinearLayout accountLayout = ViewFinder.findView(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = AppResources.id.amountEditText;
      EditText amountEditText = ViewFinder.findView(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = AppResources.id.amountLayout;
      LinearLayout amountLayout = ViewFinder.findView(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = AppResources.id.blurView;
      BlurView blurView = ViewFinder.findView(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = AppResources.id.continueToGetFees;
      MaterialButton continueToGetFees = ViewFinder.findView(rootView, id);
      if (continueToGetFees == null) {
        break missingId;
      }

      id = AppResources.id.feesEditText;
      EditText feesEditText = ViewFinder.findView(rootView, id);
      if (feesEditText == null) {
        break missingId;
      }

      id = AppResources.id.feesLayout;
      LinearLayout feesLayout = ViewFinder.findView(rootView, id);
      if (feesLayout == null) {
        break missingId;
      }

      // The resource id is filled_exposed_dropdown, while the field uses the camel-case form.
      id = AppResources.id.filled_exposed_dropdown;
      AutoCompleteTextView filledExposedDropdown = ViewFinder.findView(rootView, id);
      if (filledExposedDropdown == null) {
        break missingId;
      }

      id = AppResources.id.genericActivityContinueButton;
      MaterialButton genericActivityContinueButton = ViewFinder.findView(rootView, id);
      if (genericActivityContinueButton == null) {
        break missingId;
      }

      id = AppResources.id.genericActivityToolBar;
      View genericActivityToolBar = ViewFinder.findView(rootView, id);
      if (genericActivityToolBar == null) {
        break missingId;
      }
      // The toolbar's own bind runs before the remaining checks and may throw for its own missing
      // children.
      AppToolbarBinding binding_genericActivityToolBar = AppToolbarBinding.bind(genericActivityToolBar);

      id = AppResources.id.genericFrameLayout;
      LinearLayout genericFrameLayout = ViewFinder.findView(rootView, id);
      if (genericFrameLayout == null) {
        break missingId;
      }

      id = AppResources.id.genericTabFieldTxt;
      LinearLayout genericTabFieldTxt = ViewFinder.findView(rootView, id);
      if (genericTabFieldTxt == null) {
        break missingId;
      }

      id = AppResources.id.genericTabLayout;
      LinearLayout genericTabLayout = ViewFinder.findView(rootView, id);
      if (genericTabLayout == null) {
        break missingId;
      }

      id = AppResources.id.loadingLottie;
      View loadingLottie = ViewFinder.findView(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // As with the toolbar, the loading layout's bind may throw for its own children before the
      // rest are checked.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = AppResources.id.parentServiceLayout;
      LinearLayout parentServiceLayout = ViewFinder.findView(rootView, id);
      if (parentServiceLayout == null) {
        break missingId;
      }

      id = AppResources.id.selectionText;
      TextView selectionText = ViewFinder.findView(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      id = AppResources.id.serviceCircleImage;
      ShapeableImageView serviceCircleImage = ViewFinder.findView(rootView, id);
      if (serviceCircleImage == null) {
        break missingId;
      }

      id = AppResources.id.subServiceDropdown;
      AutoCompleteTextView subServiceDropdown = ViewFinder.findView(rootView, id);
      if (subServiceDropdown == null) {
        break missingId;
      }

      id = AppResources.id.subServiceTextInputLayout;
      TextInputLayout subServiceTextInputLayout = ViewFinder.findView(rootView, id);
      if (subServiceTextInputLayout == null) {
        break missingId;
      }

      id = AppResources.id.subServicesLayout;
      TextInputLayout subServicesLayout = ViewFinder.findView(rootView, id);
      if (subServicesLayout == null) {
        break missingId;
      }

      id = AppResources.id.subServicesTabsLayout;
      LinearLayout subServicesTabsLayout = ViewFinder.findView(rootView, id);
      if (subServicesTabsLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all
      // children were found.
      return new ActivityGenericBinding((ConstraintLayout) rootView, accountEditText, accountLayout,
          amountEditText, amountLayout, blurView, continueToGetFees, feesEditText, feesLayout,
          filledExposedDropdown, genericActivityContinueButton, binding_genericActivityToolBar,
          genericFrameLayout, genericTabFieldTxt, genericTabLayout, binding_loadingLottie,
          parentServiceLayout, selectionText, serviceCircleImage, subServiceDropdown,
          subServiceTextInputLayout, subServicesLayout, subServicesTabsLayout);
    }
    // The message gives the resource name, such as "package:id/feesLayout", which is easier to
    // match to the layout than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
