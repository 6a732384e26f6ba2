/*
 * Binds the verification_methods_popup layout to two typed views: a text view with id
 * error_message and a RecyclerView. inflate creates the tree and may attach it, then bind looks up
 * both children by id. bind throws with the missing view's resource name if either is absent. The
 * root must be a ConstraintLayout.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class VerificationMethodsPopupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RecyclerView methodsRecyclerview;

  /**
   * Only bind calls this, after both lookups succeed, so neither view field is ever null.
   */
  private VerificationMethodsPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull RecyclerView methodsRecyclerview) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.methodsRecyclerview = methodsRecyclerview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationMethodsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationMethodsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and calls addView only when asked. With a null
    // parent, asking to attach throws NullPointerException.
    View root = inflater.inflate(R.layout.verification_methods_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationMethodsPopupBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      // The XML id is error_message while the field is errorMessage. A lookup under any other name
      // would not find this view.
      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // Checked second, so when both views are missing the reported name is the error_message id.
      id = R.id.methodsRecyclerview;
      RecyclerView methodsRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (methodsRecyclerview == null) {
        break missingId;
      }

      return new VerificationMethodsPopupBinding((ConstraintLayout) rootView, errorMessage,
          methodsRecyclerview);
    }
    // The id variable still holds the failed lookup's id, and it is turned into a readable
    // resource name for the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
