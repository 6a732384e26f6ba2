/*
 * Binds the payment screen layout to typed references for its twenty required children, two of
 * which are included layouts held as their own bindings. The inflate overloads inflate the layout
 * and pass its top view to bind, which looks up each child by id in a fixed order. On success bind
 * builds the object through the private constructor; on the first missing child it throws with
 * that child's id. Two names are easy to confuse: the root is held in rootView_ and returned by
 * getRoot, while the public rootView field is a FrameLayout child found under the id root_view.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityPaymentBinding {
  /**
   * The layout's top view, returned by getRoot; the trailing underscore keeps it apart from the
   * public rootView child field below.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final EditText accountText;

  @NonNull
  public final EditText amountText;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final EditText cifText;

  @NonNull
  public final EditText feesEditText;

  @NonNull
  public final LinearLayout feesLayout;

  @NonNull
  public final LinearLayout genericFrameLayout;

  @NonNull
  public final LinearLayout genericTabFieldTxt;

  @NonNull
  public final LinearLayout genericTabLayout;

  @NonNull
  public final MaterialButton getFeesButton;

  @NonNull
  public final ImageView imgFirst;

  @NonNull
  public final ImageView imgSecond;

  /**
   * Binding of the included loading layout, built in bind from the view found under its id.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final MaterialButton payButton;

  /**
   * Binding of the included toolbar layout, so the toolbar's own children are reached through this
   * object.
   */
  @NonNull
  public final AppToolbarBinding paymentDetailsToolBar;

  @NonNull
  public final RecyclerView paymentRecyclerView;

  @NonNull
  public final FrameLayout resultServiceImage;

  /**
   * A child FrameLayout found by the id root_view, not the screen's root; getRoot returns
   * rootView_ instead.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout totalAmountLayout;

  /**
   * The first argument is the layout root, and the twentieth is the FrameLayout child; bind passes
   * them in that order.
   */
  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayout accountLayout, @NonNull EditText accountText,
      @NonNull EditText amountText, @NonNull BlurView blurView, @NonNull EditText cifText,
      @NonNull EditText feesEditText, @NonNull LinearLayout feesLayout,
      @NonNull LinearLayout genericFrameLayout, @NonNull LinearLayout genericTabFieldTxt,
      @NonNull LinearLayout genericTabLayout, @NonNull MaterialButton getFeesButton,
      @NonNull ImageView imgFirst, @NonNull ImageView imgSecond,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull MaterialButton payButton,
      @NonNull AppToolbarBinding paymentDetailsToolBar,
      @NonNull RecyclerView paymentRecyclerView, @NonNull FrameLayout resultServiceImage,
      @NonNull FrameLayout rootView, @NonNull LinearLayout totalAmountLayout) {
    this.rootView_ = rootView_;
    this.accountLayout = accountLayout;
    this.accountText = accountText;
    this.amountText = amountText;
    this.blurView = blurView;
    this.cifText = cifText;
    this.feesEditText = feesEditText;
    this.feesLayout = feesLayout;
    this.genericFrameLayout = genericFrameLayout;
    this.genericTabFieldTxt = genericTabFieldTxt;
    this.genericTabLayout = genericTabLayout;
    this.getFeesButton = getFeesButton;
    this.imgFirst = imgFirst;
    this.imgSecond = imgSecond;
    this.loadingLottie = loadingLottie;
    this.payButton = payButton;
    this.paymentDetailsToolBar = paymentDetailsToolBar;
    this.paymentRecyclerView = paymentRecyclerView;
    this.resultServiceImage = resultServiceImage;
    this.rootView = rootView;
    this.totalAmountLayout = totalAmountLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because the inflater would otherwise return the parent instead of
    // this layout's root. The parent is still passed so its layout params apply, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first child not found, and
    // the lookups after it are skipped. If amountText is found but blurView is not, the error
    // names blurView. Each cast throws ClassCastException when the view under that id has a
    // different type.
    missingId: {
      // Some ids are snake case while their fields are camel case: account_layout, root_view and
      // total_amount_layout. Look up by the id shown, not by the field name.
      id = R.id.account_layout;
      LinearLayout accountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.accountText;
      EditText accountText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.amountText;
      EditText amountText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cifText;
      EditText cifText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cifText == null) {
        break missingId;
      }

      id = R.id.feesEditText;
      EditText feesEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (feesEditText == null) {
        break missingId;
      }

      id = R.id.feesLayout;
      LinearLayout feesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feesLayout == null) {
        break missingId;
      }

      id = R.id.genericFrameLayout;
      LinearLayout genericFrameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (genericFrameLayout == null) {
        break missingId;
      }

      id = R.id.genericTabFieldTxt;
      LinearLayout genericTabFieldTxt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (genericTabFieldTxt == null) {
        break missingId;
      }

      id = R.id.genericTabLayout;
      LinearLayout genericTabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (genericTabLayout == null) {
        break missingId;
      }

      id = R.id.getFeesButton;
      MaterialButton getFeesButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (getFeesButton == null) {
        break missingId;
      }

      id = R.id.imgFirst;
      ImageView imgFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFirst == null) {
        break missingId;
      }

      id = R.id.imgSecond;
      ImageView imgSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSecond == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // The view found under loadingLottie serves as the nested binding's root.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.payButton;
      MaterialButton payButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.paymentDetailsToolBar;
      View paymentDetailsToolBar = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsToolBar == null) {
        break missingId;
      }
      // The view found under paymentDetailsToolBar serves as the root of the toolbar binding.
      AppToolbarBinding binding_paymentDetailsToolBar = AppToolbarBinding.bind(paymentDetailsToolBar);

      id = R.id.paymentRecyclerView;
      RecyclerView paymentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.resultServiceImage;
      FrameLayout resultServiceImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultServiceImage == null) {
        break missingId;
      }

      // Inside bind the names are reversed from the fields. The parameter rootView is the layout
      // root, while this local rootView_ is the root_view child that ends up in the public
      // rootView field.
      id = R.id.root_view;
      FrameLayout rootView_ = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.total_amount_layout;
      LinearLayout totalAmountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalAmountLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws. The arguments follow the
      // constructor's order, with the local rootView_ passed in the FrameLayout position.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, accountLayout, accountText,
          amountText, blurView, cifText, feesEditText, feesLayout, genericFrameLayout,
          genericTabFieldTxt, genericTabLayout, getFeesButton, imgFirst, imgSecond,
          binding_loadingLottie, payButton, binding_paymentDetailsToolBar, paymentRecyclerView,
          resultServiceImage, rootView_, totalAmountLayout);
    }
    // Only a break reaches here. getResourceName turns the id left by the break into its full name
    // for the message, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
