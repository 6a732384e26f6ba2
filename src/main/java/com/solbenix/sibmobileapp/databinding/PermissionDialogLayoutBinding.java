/*
 * Wraps the permission dialog layout so callers reach its title, description, two images and two
 * buttons through typed final fields instead of repeated lookups. Callers either inflate, which
 * builds the view tree from permission_dialog_layout and hands it to bind, or call bind directly
 * on a tree they already have. bind checks every required child in a fixed order and builds an
 * instance only when all six are present, so a constructed binding never holds a null field.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class PermissionDialogLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final MaterialButton turnCancelButton;

  @NonNull
  public final MaterialButton turnOnButton;

  private PermissionDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertDescription, @NonNull ImageView alertImage,
      @NonNull TextView alertTitle, @NonNull ImageView bottomImage,
      @NonNull MaterialButton turnCancelButton, @NonNull MaterialButton turnOnButton) {
    this.rootView = rootView;
    this.alertDescription = alertDescription;
    this.alertImage = alertImage;
    this.alertTitle = alertTitle;
    this.bottomImage = bottomImage;
    this.turnCancelButton = turnCancelButton;
    this.turnOnButton = turnOnButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToRoot false even when a parent is given, so the parent only
   * supplies layout params and attaching is left to the explicit addView below. Passing
   * attachToParent true with a null parent throws a NullPointerException at that call.
   */
  @NonNull
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. When a lookup fails, the labeled block is left with id still
    // naming that view, so the exception below reports the first missing one. For example, a
    // layout lacking alertImage fails with a message ending in id/alertImage, even if later views
    // are also absent.
    int id;
    missingId: {
      id = R.id.alertDescription;
      TextView alertDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alertImage;
      ImageView alertImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.bottomImage;
      ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.turnCancelButton;
      MaterialButton turnCancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (turnCancelButton == null) {
        break missingId;
      }

      id = R.id.turnOnButton;
      MaterialButton turnOnButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (turnOnButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new PermissionDialogLayoutBinding((ConstraintLayout) rootView, alertDescription,
          alertImage, alertTitle, bottomImage, turnCancelButton, turnOnButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
