/*
 * Gives typed, non-null access to the views of the activity_generic layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and pass its root to bind. bind looks up
 * twenty-two children by id in a fixed order and wraps two included layouts in their own bindings:
 * AppToolbarBinding for the toolbar and LoadingLayoutBinding for the loading view. It then passes
 * the results to the private constructor. The first child not found stops the lookup and makes
 * bind throw, so an instance exists only when every listed view is present.
 */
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
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityGenericBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AutoCompleteTextView rather than EditText, so its suggestion and dropdown methods are
   * available directly.
   */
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

  /**
   * Bound from the id filled_exposed_dropdown; the field name is that id converted to camelCase.
   */
  @NonNull
  public final AutoCompleteTextView filledExposedDropdown;

  @NonNull
  public final MaterialButton genericActivityContinueButton;

  /**
   * Nested binding rooted at the included toolbar view, so its inner views are reached through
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

  /**
   * Nested binding for the included loading view, reached the same way as the toolbar binding.
   */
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
   * This and subServicesLayout are separate TextInputLayout fields from two distinct ids. Removing
   * either id from the layout makes bind throw even if the other remains.
   */
  @NonNull
  public final TextInputLayout subServiceTextInputLayout;

  @NonNull
  public final TextInputLayout subServicesLayout;

  @NonNull
  public final LinearLayout subServicesTabsLayout;

  /**
   * Private; the parameters mirror the fields in the same order, so bind is the only place that
   * has to match them.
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
    // Returns the ConstraintLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return the parent
    // and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_generic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      // Lookups follow the field declaration order, which therefore decides which id is reported
      // when several are missing.
      id = R.id.accountEditText;
      AutoCompleteTextView accountEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountEditText == null) {
        break missingId;
      }

      id = R.id.accountLayout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.amountEditText;
      EditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.continueToGetFees;
      MaterialButton continueToGetFees = ViewBindings.findChildViewById(rootView, id);
      if (continueToGetFees == null) {
        break missingId;
      }

      id = R.id.feesEditText;
      EditText feesEditText = ViewBindings.findChildViewById(rootView, id);
      if (feesEditText == null) {
        break missingId;
      }

      id = R.id.feesLayout;
      LinearLayout feesLayout = ViewBindings.findChildViewById(rootView, id);
      if (feesLayout == null) {
        break missingId;
      }

      // The only lookup here whose id is snake_case, so an error for it shows
      // filled_exposed_dropdown rather than the field name.
      id = R.id.filled_exposed_dropdown;
      AutoCompleteTextView filledExposedDropdown = ViewBindings.findChildViewById(rootView, id);
      if (filledExposedDropdown == null) {
        break missingId;
      }

      id = R.id.genericActivityContinueButton;
      MaterialButton genericActivityContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (genericActivityContinueButton == null) {
        break missingId;
      }

      id = R.id.genericActivityToolBar;
      // Taken as a plain View; the typed wrapper is made by the next bind call.
      View genericActivityToolBar = ViewBindings.findChildViewById(rootView, id);
      if (genericActivityToolBar == null) {
        break missingId;
      }
      // Built as soon as the toolbar is found, before later children are checked. If one of those
      // is missing, this nested binding is simply dropped along with the exception.
      AppToolbarBinding binding_genericActivityToolBar = AppToolbarBinding.bind(genericActivityToolBar);

      id = R.id.genericFrameLayout;
      LinearLayout genericFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (genericFrameLayout == null) {
        break missingId;
      }

      id = R.id.genericTabFieldTxt;
      LinearLayout genericTabFieldTxt = ViewBindings.findChildViewById(rootView, id);
      if (genericTabFieldTxt == null) {
        break missingId;
      }

      id = R.id.genericTabLayout;
      LinearLayout genericTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (genericTabLayout == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the include is found as a View and then wrapped in
      // LoadingLayoutBinding.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.parentServiceLayout;
      LinearLayout parentServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentServiceLayout == null) {
        break missingId;
      }

      id = R.id.selectionText;
      TextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      id = R.id.serviceCircleImage;
      ShapeableImageView serviceCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceCircleImage == null) {
        break missingId;
      }

      id = R.id.subServiceDropdown;
      AutoCompleteTextView subServiceDropdown = ViewBindings.findChildViewById(rootView, id);
      if (subServiceDropdown == null) {
        break missingId;
      }

      id = R.id.subServiceTextInputLayout;
      TextInputLayout subServiceTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (subServiceTextInputLayout == null) {
        break missingId;
      }

      id = R.id.subServicesLayout;
      TextInputLayout subServicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (subServicesLayout == null) {
        break missingId;
      }

      id = R.id.subServicesTabsLayout;
      LinearLayout subServicesTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (subServicesTabsLayout == null) {
        break missingId;
      }

      // The cast requires the given view to be this layout's ConstraintLayout root; another root
      // type throws ClassCastException. Arguments follow the constructor's parameter order, with
      // the two nested bindings in place of their raw views.
      return new ActivityGenericBinding((ConstraintLayout) rootView, accountEditText, accountLayout,
          amountEditText, amountLayout, blurView, continueToGetFees, feesEditText, feesLayout,
          filledExposedDropdown, genericActivityContinueButton, binding_genericActivityToolBar,
          genericFrameLayout, genericTabFieldTxt, genericTabLayout, binding_loadingLottie,
          parentServiceLayout, selectionText, serviceCircleImage, subServiceDropdown,
          subServiceTextInputLayout, subServicesLayout, subServicesTabsLayout);
    }
    // Reached only through a break, so id is the first missing id in lookup order. With feesLayout
    // and selectionText both absent, the message names com.solbenix.sibmobileapp:id/feesLayout,
    // because feesLayout is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
