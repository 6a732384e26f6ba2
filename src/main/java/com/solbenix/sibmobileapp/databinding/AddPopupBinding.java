/*
 * Binds the add_popup layout. inflate builds the tree, and bind finds the button, the list and the
 * text view by id, throwing at the first missing one and otherwise returning them as typed fields
 * under a ConstraintLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

public final class AddPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSelect;

  /**
   * The list is only located here; no adapter or layout manager is set in this class, so whoever
   * uses the binding must supply them before items can appear.
   */
  @NonNull
  public final RecyclerView rvAccountType;

  @NonNull
  public final TextView textView21;

  private AddPopupBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSelect,
      @NonNull RecyclerView rvAccountType, @NonNull TextView textView21) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.rvAccountType = rvAccountType;
    this.textView21 = textView21;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns add_popup's own root; the parent only shapes layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.add_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPopupBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order btnSelect, rvAccountType, textView21; the first null
    // breaks out with id still naming that view.
    missingId: {
      id = R.id.btnSelect;
      MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.rvAccountType;
      RecyclerView rvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountType == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AddPopupBinding((ConstraintLayout) rootView, btnSelect, rvAccountType, textView21);
    }
    // The missing id is turned into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
