/*
 * Binds one card of a history list: the card itself, an inner container, two images, three text
 * lines and a plain view. bind searches for the child ids under the card, takes the card root as
 * one of its own fields, and constructs the binding only when every lookup succeeded. inflate
 * builds the layout and then calls bind.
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

import com.google.android.material.card.MaterialCardView;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class HistoryItemBinding {
  /**
   * rootView and cvParent end up as the same MaterialCardView object, so getRoot and the cvParent
   * field are two names for one card.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout accountManagement;

  @NonNull
  public final MaterialCardView cvParent;

  @NonNull
  public final ImageView imageViewbeneficiary;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtService;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View view44;

  private HistoryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout accountManagement, @NonNull MaterialCardView cvParent,
      @NonNull ImageView imageViewbeneficiary, @NonNull ImageView imgStatus,
      @NonNull TextView txtAmount, @NonNull TextView txtDate, @NonNull TextView txtService,
      @NonNull View view44) {
    this.rootView = rootView;
    this.accountManagement = accountManagement;
    this.cvParent = cvParent;
    this.imageViewbeneficiary = imageViewbeneficiary;
    this.imgStatus = imgStatus;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtService = txtService;
    this.view44 = view44;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attach.
   */
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build matching layout params here; adding to it is left to
    // the flag below.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.accountManagement;
      ConstraintLayout accountManagement = ViewBindings.findChildViewById(rootView, id);
      if (accountManagement == null) {
        break missingId;
      }

      // The card is taken by casting the root rather than by a search, so it can never be the id
      // the error reports. Because this cast runs after the first lookup, a root of the wrong type
      // throws ClassCastException only once accountManagement has been found.
      MaterialCardView cvParent = (MaterialCardView) rootView;

      id = R.id.imageViewbeneficiary;
      ImageView imageViewbeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (imageViewbeneficiary == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtService;
      TextView txtService = ViewBindings.findChildViewById(rootView, id);
      if (txtService == null) {
        break missingId;
      }

      id = R.id.view44;
      View view44 = ViewBindings.findChildViewById(rootView, id);
      if (view44 == null) {
        break missingId;
      }

      // Passing the root twice, once as root and once as cvParent, keeps both fields pointing at
      // the same card.
      return new HistoryItemBinding((MaterialCardView) rootView, accountManagement, cvParent,
          imageViewbeneficiary, imgStatus, txtAmount, txtDate, txtService, view44);
    }
    // Turns the int id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
