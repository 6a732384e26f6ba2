/*
 * Binds the custom_spinner_dropdown layout: a ConstraintLayout root holding a RadioButton, a
 * LinearLayout, a ShapeableImageView and a TextView. inflate creates the tree, and bind resolves
 * the four children by id in order. It builds the binding only when all of them exist, and
 * otherwise throws a NullPointerException that names the first missing id.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class CustomSpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton checkButton;

  /**
   * A LinearLayout child found by id. It is a separate view from the ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout itemView;

  /**
   * Typed as ShapeableImageView, so a view of another type under this id makes bind throw
   * ClassCastException at its cast.
   */
  @NonNull
  public final ShapeableImageView serviceIconText;

  @NonNull
  public final TextView serviceNameText;

  private CustomSpinnerDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton checkButton, @NonNull LinearLayout itemView,
      @NonNull ShapeableImageView serviceIconText, @NonNull TextView serviceNameText) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.itemView = itemView;
    this.serviceIconText = serviceIconText;
    this.serviceNameText = serviceNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root reaches bind. With attachToParent true, the
    // root is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.custom_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the four ids. The root must be a ConstraintLayout for
   * the final cast to succeed.
   */
  @NonNull
  public static CustomSpinnerDropdownBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.checkButton;
      RadioButton checkButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.itemView;
      LinearLayout itemView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.serviceIconText;
      ShapeableImageView serviceIconText = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (serviceIconText == null) {
        break missingId;
      }

      id = R.id.serviceNameText;
      TextView serviceNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceNameText == null) {
        break missingId;
      }

      // Reached only when all four lookups have returned non-null views.
      return new CustomSpinnerDropdownBinding((ConstraintLayout) rootView, checkButton, itemView,
          serviceIconText, serviceNameText);
    }
    // Example: if checkButton and itemView resolve but serviceIconText does not, id is
    // R.id.serviceIconText and serviceNameText is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
