/*
 * Binds the error_message_with_choice layout, a ConstraintLayout holding two MaterialButtons, a
 * TextView and a plain View. inflate builds the tree and calls bind; bind resolves the four ids in
 * order and throws a NullPointerException naming the first one not found, so a returned instance
 * has no null fields.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ErrorMessageWithChoiceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton okayButton;

  /**
   * Typed as View, so any view class may carry this id; it is the one child that bind stores
   * without a cast.
   */
  @NonNull
  public final View spaceview;

  private ErrorMessageWithChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextView errorMessage,
      @NonNull MaterialButton okayButton, @NonNull View spaceview) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.errorMessage = errorMessage;
    this.okayButton = okayButton;
    this.spaceview = spaceview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorMessageWithChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorMessageWithChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching, when asked for, is done afterwards
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.error_message_with_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorMessageWithChoiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cancel_button;
      // Both buttons must be MaterialButton instances; a view of a different class with either id
      // throws ClassCastException.
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.okay_button;
      MaterialButton okayButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.spaceview;
      // No cast here, so only the absence of the id can fail this step.
      View spaceview = ViewBindings.findChildViewById(rootView, id);
      if (spaceview == null) {
        break missingId;
      }

      return new ErrorMessageWithChoiceBinding((ConstraintLayout) rootView, cancelButton,
          errorMessage, okayButton, spaceview);
    }
    // For example, a layout lacking okay_button reports that id, and spaceview is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
