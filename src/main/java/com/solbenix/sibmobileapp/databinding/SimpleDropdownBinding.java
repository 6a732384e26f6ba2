/*
 * Binds a dropdown entry made of a ConstraintLayout root with one text view. inflate creates it
 * from simple_dropdown, and bind returns a binding only if serviceNameText is found, throwing with
 * that view's resource name otherwise.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class SimpleDropdownBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView serviceNameText;

  private SimpleDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView serviceNameText) {
    this.rootView = rootView;
    this.serviceNameText = serviceNameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the only possible failure message names serviceNameText, so the id
      // variable serves just that case.
      id = R.id.serviceNameText;
      TextView serviceNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout; the
      // found TextView is stored without further checks.
      return new SimpleDropdownBinding((ConstraintLayout) rootView, serviceNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
