/*
 * Binds a verification method row whose ConstraintLayout root holds a card and a name label. bind
 * looks up the card first and the label second, and returns a binding only when both exist;
 * otherwise it throws with the resource name of whichever lookup failed.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class RowVerificationMethodBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView methodCardView;

  @NonNull
  public final TextView methodName;

  private RowVerificationMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView methodCardView, @NonNull TextView methodName) {
    this.rootView = rootView;
    this.methodCardView = methodCardView;
    this.methodName = methodName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVerificationMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVerificationMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_verification_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVerificationMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the map filter row, the card here is a child found by ID rather than the root. The
      // root itself must therefore be a ConstraintLayout for the cast in the return to succeed.
      id = R.id.methodCardView;
      MaterialCardView methodCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (methodCardView == null) {
        break missingId;
      }

      id = R.id.methodName;
      TextView methodName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (methodName == null) {
        break missingId;
      }

      return new RowVerificationMethodBinding((ConstraintLayout) rootView, methodCardView,
          methodName);
    }
    // A layout that has the card but no methodName reaches here with id set to R.id.methodName,
    // giving a message ending in id/methodName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
