/*
 * Binds the beneficiary_item layout: two TextViews and one plain View under a ConstraintLayout
 * root. inflate produces the view tree, and bind resolves the three children in order. It returns
 * a binding only when all of them exist, and otherwise throws a NullPointerException carrying the
 * first missing id's resource name.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class BeneficiaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final View view2;

  private BeneficiaryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull TextView textView16, @NonNull View view2) {
    this.rootView = rootView;
    this.name = name;
    this.textView16 = textView16;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficiaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind. A true
    // attachToParent then adds the root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.beneficiary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast at construction throws ClassCastException
   * after all three lookups have succeeded.
   */
  @NonNull
  public static BeneficiaryItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.view2;
      // view2 is kept as a plain View, so a widget of any type with this id passes.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new BeneficiaryItemBinding((ConstraintLayout) rootView, name, textView16, view2);
    }
    // Example: if name and textView16 resolve but view2 does not, id still holds R.id.view2, so
    // the message names view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
