/*
 * Gives typed access to the views of the activity_all_services layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required child by id in a
 * fixed order and constructs the holder only when every lookup succeeds. The first missing child
 * ends the search with an exception naming that id. The toolbar child is stored as its own
 * AppToolbarBinding rather than as a raw view.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAllServicesBinding {
  /**
   * Set from the root handed to bind, which casts it to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankingService;

  @NonNull
  public final FrameLayout firstHalfContainer;

  @NonNull
  public final TextView paymentServie;

  @NonNull
  public final FrameLayout secondHalfContainer;

  @NonNull
  public final AppToolbarBinding toolbar;

  private ActivityAllServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankingService, @NonNull FrameLayout firstHalfContainer,
      @NonNull TextView paymentServie, @NonNull FrameLayout secondHalfContainer,
      @NonNull AppToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bankingService = bankingService;
    this.firstHalfContainer = firstHalfContainer;
    this.paymentServie = paymentServie;
    this.secondHalfContainer = secondHalfContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while attachment is left to
    // the branch below. attachToParent true requires a non-null parent because addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.activity_all_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllServicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bankingService;
      TextView bankingService = ViewBindings.findChildViewById(rootView, id);
      if (bankingService == null) {
        break missingId;
      }

      id = R.id.first_half_container;
      FrameLayout firstHalfContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstHalfContainer == null) {
        break missingId;
      }

      id = R.id.paymentServie;
      TextView paymentServie = ViewBindings.findChildViewById(rootView, id);
      if (paymentServie == null) {
        break missingId;
      }

      id = R.id.second_half_container;
      FrameLayout secondHalfContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondHalfContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      return new ActivityAllServicesBinding(((ConstraintLayout) rootView), bankingService,
          firstHalfContainer, paymentServie, secondHalfContainer, binding_toolbar);
    }
    // Reached only by break. If first_half_container were absent, id would still hold
    // R.id.first_half_container, so the message names that resource and the later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
