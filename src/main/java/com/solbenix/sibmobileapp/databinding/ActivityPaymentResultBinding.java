/*
 * Gives typed, non-null references to the views of the activity_payment_result layout, whose root
 * is a NestedScrollView. inflate builds the view tree from that layout, can add it to a parent,
 * and then hands the root to bind. bind can also be called on its own with a tree that was
 * inflated elsewhere. It looks up twenty child IDs in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names it. When every lookup succeeds, it
 * passes the views to the private constructor, which stores them in final fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Class Name    : ActivityPaymentResultBinding
 * Description   : ActivityPaymentResultBinding is a generated class for binding views defined in the activity_payment_result.xml layout file.
 *                 It provides direct access to the views in the layout, eliminating the need for findViewById calls.
 */
public final class ActivityPaymentResultBinding {
  /**
   * Kept private and exposed through getRoot. It is the same View that was passed to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton backHome;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final ImageView copyToken;

  /**
   * copyToken, copyToken1 and copyToken2 come from three distinct IDs (copy_token, copy_token_1,
   * copy_token_2), and each one is looked up and null-checked on its own.
   */
  @NonNull
  public final ImageView copyToken1;

  @NonNull
  public final ImageView copyToken2;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final TextView extraToken1;

  @NonNull
  public final TextView extraToken2;

  /**
   * Only the reference is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView paymentRecyclerView;

  @NonNull
  public final LinearLayout resultCardView;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView token;

  @NonNull
  public final TextView tokenLable;

  @NonNull
  public final TextView tokenLableExtra1;

  @NonNull
  public final TextView tokenLableExtra2;

  @NonNull
  public final LinearLayout tokenLayout;

  @NonNull
  public final LinearLayout tokenLayoutExtra1;

  @NonNull
  public final LinearLayout tokenLayoutExtra2;

  /**
   * Private, so instances come only from bind after every view has passed its null check. The
   * parameter order must match the constructor call at the end of bind.
   */
  private ActivityPaymentResultBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton backHome, @NonNull ImageView bankIcon, @NonNull ImageView copyToken,
      @NonNull ImageView copyToken1, @NonNull ImageView copyToken2, @NonNull TextView downloadButton,
      @NonNull TextView extraToken1, @NonNull TextView extraToken2,
      @NonNull RecyclerView paymentRecyclerView, @NonNull LinearLayout resultCardView,
      @NonNull TextView serviceName, @NonNull TextView shareButton,
      @NonNull LinearLayout shareLayout, @NonNull TextView token, @NonNull TextView tokenLable,
      @NonNull TextView tokenLableExtra1, @NonNull TextView tokenLableExtra2,
      @NonNull LinearLayout tokenLayout, @NonNull LinearLayout tokenLayoutExtra1,
      @NonNull LinearLayout tokenLayoutExtra2) {
    this.rootView = rootView;
    this.backHome = backHome;
    this.bankIcon = bankIcon;
    this.copyToken = copyToken;
    this.copyToken1 = copyToken1;
    this.copyToken2 = copyToken2;
    this.downloadButton = downloadButton;
    this.extraToken1 = extraToken1;
    this.extraToken2 = extraToken2;
    this.paymentRecyclerView = paymentRecyclerView;
    this.resultCardView = resultCardView;
    this.serviceName = serviceName;
    this.shareButton = shareButton;
    this.shareLayout = shareLayout;
    this.token = token;
    this.tokenLable = tokenLable;
    this.tokenLableExtra1 = tokenLableExtra1;
    this.tokenLableExtra2 = tokenLableExtra2;
    this.tokenLayout = tokenLayout;
    this.tokenLayoutExtra1 = tokenLayoutExtra1;
    this.tokenLayoutExtra2 = tokenLayoutExtra2;
  }

  /**
   * Returns the layout's own root, not the parent given to inflate, even when attachToParent is
   * true.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's XML layout attributes have nothing to be resolved against. The
   * caller then attaches the view itself, for example through setContentView.
   */
  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's root rather than parent. A
    // non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_payment_result, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView. The cast happens only after every lookup succeeds, so a
   * wrong root type surfaces there as a ClassCastException.
   */
  @NonNull
  public static ActivityPaymentResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error code
    // below, with id still holding the ID that failed.
    missingId: {
      id = R.id.back_home;
      // The generic return type is inferred from the variable. A view of a different class under
      // this ID therefore fails with a ClassCastException here instead of yielding null.
      MaterialButton backHome = ViewBindings.findChildViewById(rootView, id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.bankIcon;
      ImageView bankIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.copy_token;
      ImageView copyToken = ViewBindings.findChildViewById(rootView, id);
      if (copyToken == null) {
        break missingId;
      }

      // Example: if copy_token_1 is absent, id becomes R.id.copy_token_1 and the lookup returns
      // null. The break below then fires, the lookups from copy_token_2 onward never run, and the
      // exception names copy_token_1.
      id = R.id.copy_token_1;
      ImageView copyToken1 = ViewBindings.findChildViewById(rootView, id);
      if (copyToken1 == null) {
        break missingId;
      }

      id = R.id.copy_token_2;
      ImageView copyToken2 = ViewBindings.findChildViewById(rootView, id);
      if (copyToken2 == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.extra_token1;
      TextView extraToken1 = ViewBindings.findChildViewById(rootView, id);
      if (extraToken1 == null) {
        break missingId;
      }

      id = R.id.extra_token2;
      TextView extraToken2 = ViewBindings.findChildViewById(rootView, id);
      if (extraToken2 == null) {
        break missingId;
      }

      id = R.id.paymentRecyclerView;
      RecyclerView paymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.resultCardView;
      LinearLayout resultCardView = ViewBindings.findChildViewById(rootView, id);
      if (resultCardView == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.token;
      TextView token = ViewBindings.findChildViewById(rootView, id);
      if (token == null) {
        break missingId;
      }

      id = R.id.tokenLable;
      TextView tokenLable = ViewBindings.findChildViewById(rootView, id);
      if (tokenLable == null) {
        break missingId;
      }

      id = R.id.tokenLableExtra1;
      TextView tokenLableExtra1 = ViewBindings.findChildViewById(rootView, id);
      if (tokenLableExtra1 == null) {
        break missingId;
      }

      id = R.id.tokenLableExtra2;
      TextView tokenLableExtra2 = ViewBindings.findChildViewById(rootView, id);
      if (tokenLableExtra2 == null) {
        break missingId;
      }

      id = R.id.token_layout;
      LinearLayout tokenLayout = ViewBindings.findChildViewById(rootView, id);
      if (tokenLayout == null) {
        break missingId;
      }

      id = R.id.token_layout_extra_1;
      LinearLayout tokenLayoutExtra1 = ViewBindings.findChildViewById(rootView, id);
      if (tokenLayoutExtra1 == null) {
        break missingId;
      }

      id = R.id.token_layout_extra_2;
      LinearLayout tokenLayoutExtra2 = ViewBindings.findChildViewById(rootView, id);
      if (tokenLayoutExtra2 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. Each local is passed in the
      // constructor's parameter order.
      return new ActivityPaymentResultBinding((NestedScrollView) rootView, backHome, bankIcon,
          copyToken, copyToken1, copyToken2, downloadButton, extraToken1, extraToken2,
          paymentRecyclerView, resultCardView, serviceName, shareButton, shareLayout, token,
          tokenLable, tokenLableExtra1, tokenLableExtra2, tokenLayout, tokenLayoutExtra1,
          tokenLayoutExtra2);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, for example
    // one ending in id/copy_token_1. It throws Resources.NotFoundException if the ID is not in
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is reported with this one exception type, carrying the resource name
    // rather than the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
