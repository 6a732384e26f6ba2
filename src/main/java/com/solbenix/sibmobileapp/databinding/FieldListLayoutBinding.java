/*
 * Binds the field_list_layout layout: a ConstraintLayout root with a LinearLayout, a RecyclerView
 * and two TextViews. Callers obtain it through inflate, which creates the tree and passes it to
 * bind, or call bind on a tree they already hold. bind looks the four ids up in order and either
 * returns an instance with every field set or throws naming the first missing id.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class FieldListLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a LinearLayout; if the view with this id in the layout were another class, bind would
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout checkbox;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView optionsRecyclerView;

  @NonNull
  public final TextView optionsTitle;

  @NonNull
  public final TextView textView21;

  private FieldListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout checkbox, @NonNull RecyclerView optionsRecyclerView,
      @NonNull TextView optionsTitle, @NonNull TextView textView21) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.optionsRecyclerView = optionsRecyclerView;
    this.optionsTitle = optionsTitle;
    this.textView21 = textView21;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldListLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.checkbox;
      LinearLayout checkbox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.optionsRecyclerView;
      RecyclerView optionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.optionsTitle;
      TextView optionsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionsTitle == null) {
        break missingId;
      }

      // textView21 is also an id in delete_popup and edit_popup; lookups stay within rootView, so
      // each binding gets the view from its own layout.
      id = R.id.textView21;
      TextView textView21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      return new FieldListLayoutBinding((ConstraintLayout) rootView, checkbox, optionsRecyclerView,
          optionsTitle, textView21);
    }
    // If textView21 is the only absent id, the three earlier lookups succeed first and the message
    // ends with id/textView21.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
