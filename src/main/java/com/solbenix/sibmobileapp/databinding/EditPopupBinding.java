/*
 * Binds the edit_popup layout: a ConstraintLayout root with five EditTexts, a MaterialButton and
 * two TextViews, each stored in a public final field. inflate creates the tree from
 * R.layout.edit_popup and passes it to bind. bind looks the eight ids up in the order the fields
 * are listed, which is alphabetical by field name, and builds the instance only if every one is
 * present; otherwise it throws naming the first missing id.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class EditPopupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText accountCifTxt;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final EditText confirmCardTxt;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final EditText txtCardHolder;

  @NonNull
  public final EditText txtCardName;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final EditText txtPhoneNum;

  /**
   * Argument order must match the call in bind; several parameters share the EditText type, so
   * swapping two would still compile but wire the wrong views.
   */
  private EditPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText accountCifTxt, @NonNull MaterialButton btnSave,
      @NonNull EditText confirmCardTxt, @NonNull TextView textView21,
      @NonNull EditText txtCardHolder, @NonNull EditText txtCardName, @NonNull TextView txtMsg,
      @NonNull EditText txtPhoneNum) {
    this.rootView = rootView;
    this.accountCifTxt = accountCifTxt;
    this.btnSave = btnSave;
    this.confirmCardTxt = confirmCardTxt;
    this.textView21 = textView21;
    this.txtCardHolder = txtCardHolder;
    this.txtCardName = txtCardName;
    this.txtMsg = txtMsg;
    this.txtPhoneNum = txtPhoneNum;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout parameters and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.accountCifTxt;
      // Each cast assumes the view type used in the layout; an EditText field whose id points at a
      // plain TextView would throw ClassCastException instead of the missing-view error.
      EditText accountCifTxt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (accountCifTxt == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.confirmCardTxt;
      EditText confirmCardTxt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmCardTxt == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.txtCardHolder;
      EditText txtCardHolder = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtCardHolder == null) {
        break missingId;
      }

      id = R.id.txtCardName;
      EditText txtCardName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtCardName == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtPhoneNum;
      EditText txtPhoneNum = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNum == null) {
        break missingId;
      }

      // Positional arguments follow the constructor's parameter order, not the lookup order; here
      // both orders are the same.
      return new EditPopupBinding((ConstraintLayout) rootView, accountCifTxt, btnSave,
          confirmCardTxt, textView21, txtCardHolder, txtCardName, txtMsg, txtPhoneNum);
    }
    // For example, if txtMsg is absent, id was last set to R.id.txtMsg, so txtPhoneNum is never
    // looked up and the message names txtMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
