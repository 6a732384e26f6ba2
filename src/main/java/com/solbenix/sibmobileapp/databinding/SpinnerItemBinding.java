/*
 * Binds a spinner entry made of an icon, a key label and a name label under a ConstraintLayout
 * root. bind finds the three children in the order icon, key, name and builds the binding only
 * after all three succeed. The first one that is absent is named in the thrown exception.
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

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class SpinnerItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * A separate TextView from name; both are required, so a layout with only one label cannot be
   * bound.
   */
  @NonNull
  public final TextView key;

  @NonNull
  public final TextView name;

  private SpinnerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView key, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.key = key;
    this.name = name;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // spinner_item is inflated without attaching; when attachToParent is true, the view is only
    // added to the parent afterwards.
    View root = inflater.inflate(R.layout.spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a view tree that has icon and name but no key stops at the second lookup, never
   * checks name, and throws with a message ending in id/key.
   */
  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.key;
      TextView key = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new SpinnerItemBinding((ConstraintLayout) rootView, icon, key, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
