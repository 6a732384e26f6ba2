/*
 * Gives an activity typed access to the views of the activity_map layout without its own
 * findViewById calls. Both inflate overloads inflate the layout and pass its root to bind, and a
 * caller that already has an inflated root can call bind directly. bind looks up each required
 * child by id in a fixed order, casts it to the expected widget type, and throws on the first one
 * it cannot find. An instance therefore exists only when every field could be filled. The toolbar
 * is an included layout, so it is exposed as its own nested binding instead of a plain view.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FloatingActionButton mapNavigationButton;

  @NonNull
  public final MaterialCardView materialCardView5;

  @NonNull
  public final AppToolbarBinding toolbar;

  private ActivityMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterRecyclerView, @NonNull ConstraintLayout main,
      @NonNull FloatingActionButton mapNavigationButton,
      @NonNull MaterialCardView materialCardView5, @NonNull AppToolbarBinding toolbar) {
    this.rootView = rootView;
    this.filterRecyclerView = filterRecyclerView;
    this.main = main;
    this.mapNavigationButton = mapNavigationButton;
    this.materialCardView5 = materialCardView5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params, but the inflater returns
    // the layout's own root instead of the parent, so bind always receives the right view;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.filterRecyclerView;
      RecyclerView filterRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself, and the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mapNavigationButton;
      FloatingActionButton mapNavigationButton =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (mapNavigationButton == null) {
        break missingId;
      }

      id = R.id.materialCardView5;
      MaterialCardView materialCardView5 =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (materialCardView5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown while binding the toolbar's own children passes straight out of this
      // method.
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      return new ActivityMapBinding((ConstraintLayout) rootView, filterRecyclerView, main,
          mapNavigationButton, materialCardView5, binding_toolbar);
    }
    // Here id still holds the value set before the failed lookup; for example, if
    // filterRecyclerView is found but mapNavigationButton is not, the message names the
    // mapNavigationButton resource in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
