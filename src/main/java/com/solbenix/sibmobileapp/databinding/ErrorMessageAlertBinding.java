/*
 * Holds typed references into the error_message_alert layout: its ConstraintLayout root, an
 * ImageView, a MaterialButton and a TextView. inflate creates the tree and hands it to bind, and
 * bind resolves the three children before the private constructor stores them, so a returned
 * instance has every field set.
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

public final class ErrorMessageAlertBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertImg;

  @NonNull
  public final MaterialButton errorDialogButton;

  @NonNull
  public final TextView errorMessage;

  private ErrorMessageAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertImg, @NonNull MaterialButton errorDialogButton,
      @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.alertImg = alertImg;
    this.errorDialogButton = errorDialogButton;
    this.errorMessage = errorMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorMessageAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived LayoutParams; callers place it by way of
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorMessageAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_message_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorMessageAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.alertImg;
      ImageView alertImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertImg == null) {
        break missingId;
      }

      id = R.id.errorDialogButton;
      MaterialButton errorDialogButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (errorDialogButton == null) {
        break missingId;
      }

      // The id is error_message while the field is errorMessage; ErrorMessageWithChoiceBinding
      // uses the same id, and each binding searches only within its own root, so each finds the
      // view in its own layout.
      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      return new ErrorMessageAlertBinding((ConstraintLayout) rootView, alertImg, errorDialogButton,
          errorMessage);
    }
    // Only a failed lookup reaches here; a wrong view type or a root that is not a
    // ConstraintLayout raises ClassCastException earlier instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
