/*
 * Gives typed, non-null access to the seven child views of the activity_failed_response layout,
 * whose root is a ConstraintLayout. The inflate overloads create the tree and pass the root to
 * bind. bind looks up each view by id, stops at the first one not found, and otherwise builds the
 * immutable binding through the private constructor. There are no nested bindings here, so every
 * field is a plain view.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFailedResponseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView failedResponseImage;

  @NonNull
  public final TextView failedResponseMessage;

  @NonNull
  public final TextView failedResponseOops;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final ImageView timeOutImage;

  @NonNull
  public final TextView timeOutMessage;

  @NonNull
  public final TextView timeOutOk;

  private ActivityFailedResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView failedResponseImage, @NonNull TextView failedResponseMessage,
      @NonNull TextView failedResponseOops, @NonNull Button finishButton,
      @NonNull ImageView timeOutImage, @NonNull TextView timeOutMessage,
      @NonNull TextView timeOutOk) {
    this.rootView = rootView;
    this.failedResponseImage = failedResponseImage;
    this.failedResponseMessage = failedResponseMessage;
    this.failedResponseOops = failedResponseOops;
    this.finishButton = finishButton;
    this.timeOutImage = timeOutImage;
    this.timeOutMessage = timeOutMessage;
    this.timeOutOk = timeOutOk;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFailedResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFailedResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so the inflater returns the inflated root, not the
    // parent; the addView below then does the attaching.
    View root = inflater.inflate(R.layout.activity_failed_response, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFailedResponseBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      // Layout ids here are snake_case while fields are camelCase. failed_response_image is stored
      // as failedResponseImage, and any error message uses the id form.
      id = R.id.failed_response_image;
      ImageView failedResponseImage = ViewBindings.findChildViewById(rootView, id);
      if (failedResponseImage == null) {
        break missingId;
      }

      id = R.id.failed_response_message;
      TextView failedResponseMessage = ViewBindings.findChildViewById(rootView, id);
      if (failedResponseMessage == null) {
        break missingId;
      }

      id = R.id.failed_response_oops;
      TextView failedResponseOops = ViewBindings.findChildViewById(rootView, id);
      if (failedResponseOops == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.time_out_image;
      ImageView timeOutImage = ViewBindings.findChildViewById(rootView, id);
      if (timeOutImage == null) {
        break missingId;
      }

      id = R.id.time_out_message;
      TextView timeOutMessage = ViewBindings.findChildViewById(rootView, id);
      if (timeOutMessage == null) {
        break missingId;
      }

      id = R.id.time_out_ok;
      TextView timeOutOk = ViewBindings.findChildViewById(rootView, id);
      if (timeOutOk == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires that bind was given this layout's root; another root
      // type throws ClassCastException.
      return new ActivityFailedResponseBinding((ConstraintLayout) rootView, failedResponseImage,
          failedResponseMessage, failedResponseOops, finishButton, timeOutImage, timeOutMessage,
          timeOutOk);
    }
    // id is the first missing view in lookup order. If finish_button and time_out_ok are both
    // gone, only finish_button is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
