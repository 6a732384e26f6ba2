/*
 * Binds the delete_popup layout: it holds the root ConstraintLayout plus a MaterialButton, an
 * ImageView and three TextViews, each found by id. inflate builds the tree and passes it to bind;
 * bind checks each id in turn and either returns a fully populated instance or throws a
 * NullPointerException naming the first absent id.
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

public final class DeletePopupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView txtCancel;

  private DeletePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDelete, @NonNull ImageView imgDelete,
      @NonNull TextView textView21, @NonNull TextView textView23, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imgDelete = imgDelete;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.txtCancel = txtCancel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeletePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeletePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout parameters; adding to it is a separate step, so the
    // value returned is the layout's own root view.
    View root = inflater.inflate(R.layout.delete_popup, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletePopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnDelete;
      // The cast requires this view to be a MaterialButton or a subclass; a plain Button with this
      // id would throw ClassCastException rather than being reported as missing.
      MaterialButton btnDelete = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // Casting rootView assumes it is the ConstraintLayout at the top of delete_popup; binding
      // another tree that happens to contain these ids fails here.
      return new DeletePopupBinding((ConstraintLayout) rootView, btnDelete, imgDelete, textView21,
          textView23, txtCancel);
    }
    // id holds the last id tried: if imgDelete is absent, the message ends with id/imgDelete and
    // the three later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
