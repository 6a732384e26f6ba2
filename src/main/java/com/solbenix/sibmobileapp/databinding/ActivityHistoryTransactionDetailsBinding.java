/*
 * Builds typed references to every view the transaction-details layout needs, either by inflating
 * that layout or by taking a view that already exists. The inflate methods inflate the layout and
 * pass its root to bind. bind looks up each required view in a fixed order, wraps the included
 * toolbar in its own binding, and fills the public fields only when every lookup succeeds. Callers
 * read the views through the final fields and attach the screen through getRoot. A missing view
 * stops bind with a NullPointerException that names the resource id of the first view not found.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityHistoryTransactionDetailsBinding {
  /**
   * Top-level view of the layout, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout before the constructor sees it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backHome;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final ImageView copyToken;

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
   * Not a View but a nested binding for the included toolbar layout, so the toolbar's own child
   * views are reached through this object's fields.
   */
  @NonNull
  public final AppToolbarBinding toolbar;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate; every field
   * is therefore non-null once a caller holds the object.
   */
  private ActivityHistoryTransactionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backHome, @NonNull ImageView bankIcon,
      @NonNull ImageView copyToken, @NonNull ImageView copyToken1, @NonNull ImageView copyToken2,
      @NonNull TextView downloadButton, @NonNull TextView extraToken1,
      @NonNull TextView extraToken2, @NonNull RecyclerView paymentRecyclerView,
      @NonNull LinearLayout resultCardView, @NonNull TextView serviceName,
      @NonNull TextView shareButton, @NonNull LinearLayout shareLayout, @NonNull TextView token,
      @NonNull TextView tokenLable, @NonNull TextView tokenLableExtra1,
      @NonNull TextView tokenLableExtra2, @NonNull LinearLayout tokenLayout,
      @NonNull LinearLayout tokenLayoutExtra1, @NonNull LinearLayout tokenLayoutExtra2,
      @NonNull AppToolbarBinding toolbar) {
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
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view that bind received, which is the view a caller adds to the screen or to
   * a container.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container type to resolve the layout_ attributes of the
   * root tag against, and the root is attached nowhere.
   */
  @NonNull
  public static ActivityHistoryTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it after
   * inflation.
   */
  @NonNull
  public static ActivityHistoryTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that suit the parent's type
    // without attaching anything. With true, inflate would return the parent rather than the new
    // root, and bind needs the new root.
    View root = inflater.inflate(R.layout.activity_history_transaction_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each cast must match the real view type; a mismatch throws ClassCastException instead of the
   * missing-view error. The root must also be a ConstraintLayout.
   */
  @NonNull
  public static ActivityHistoryTransactionDetailsBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_home;
      // findChildViewById searches below rootView and never matches rootView itself; it returns
      // null when no descendant has the id.
      MaterialButton backHome = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.bankIcon;
      ImageView bankIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.copy_token;
      ImageView copyToken = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyToken == null) {
        break missingId;
      }

      id = R.id.copy_token_1;
      ImageView copyToken1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyToken1 == null) {
        break missingId;
      }

      id = R.id.copy_token_2;
      ImageView copyToken2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyToken2 == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      TextView downloadButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.extra_token1;
      TextView extraToken1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraToken1 == null) {
        break missingId;
      }

      id = R.id.extra_token2;
      TextView extraToken2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraToken2 == null) {
        break missingId;
      }

      id = R.id.paymentRecyclerView;
      RecyclerView paymentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.resultCardView;
      LinearLayout resultCardView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultCardView == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.token;
      TextView token = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (token == null) {
        break missingId;
      }

      id = R.id.tokenLable;
      TextView tokenLable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tokenLable == null) {
        break missingId;
      }

      id = R.id.tokenLableExtra1;
      TextView tokenLableExtra1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tokenLableExtra1 == null) {
        break missingId;
      }

      id = R.id.tokenLableExtra2;
      TextView tokenLableExtra2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tokenLableExtra2 == null) {
        break missingId;
      }

      id = R.id.token_layout;
      LinearLayout tokenLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tokenLayout == null) {
        break missingId;
      }

      id = R.id.token_layout_extra_1;
      LinearLayout tokenLayoutExtra1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tokenLayoutExtra1 == null) {
        break missingId;
      }

      id = R.id.token_layout_extra_2;
      LinearLayout tokenLayoutExtra2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tokenLayoutExtra2 == null) {
        break missingId;
      }

      // Fetched as a plain View because it is the root of an included layout; its type is settled
      // by AppToolbarBinding rather than by a cast here.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // AppToolbarBinding.bind runs its own checks and can throw its own exception for a view
      // missing inside the toolbar.
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      // The cast of rootView happens only after all 20 lookups have succeeded, so a missing view
      // is reported before a wrong root type would be.
      return new ActivityHistoryTransactionDetailsBinding((ConstraintLayout) rootView, backHome,
          bankIcon, copyToken, copyToken1, copyToken2, downloadButton, extraToken1, extraToken2,
          paymentRecyclerView, resultCardView, serviceName, shareButton, shareLayout, token,
          tokenLable, tokenLableExtra1, tokenLableExtra2, tokenLayout, tokenLayoutExtra1,
          tokenLayoutExtra2, binding_toolbar);
    }
    // The name is package-qualified, for example "com.solbenix.sibmobileapp:id/back_home".
    // An id unknown to the resources would make this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
