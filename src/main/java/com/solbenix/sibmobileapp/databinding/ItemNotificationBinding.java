/*
 * Gives typed access to the four inner views of a notification card whose root is a CardView.
 * inflate creates the layout and hands it to bind, which checks all four ids before building the
 * object, so a returned binding holds no null fields.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ItemNotificationBinding {
  /**
   * Same view that was passed to bind; it is cast to CardView only after every child has been
   * found.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layoutNotification;

  @NonNull
  public final TextView textViewBody;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewType;

  private ItemNotificationBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutNotification, @NonNull TextView textViewBody,
      @NonNull TextView textViewTitle, @NonNull TextView textViewType) {
    this.rootView = rootView;
    this.layoutNotification = layoutNotification;
    this.textViewBody = textViewBody;
    this.textViewTitle = textViewTitle;
    this.textViewType = textViewType;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attach.
   */
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The order of these four checks fixes which id the error names when several are absent:
      // layoutNotification first, textViewType last.
      id = R.id.layoutNotification;
      LinearLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.textViewBody;
      TextView textViewBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewType;
      TextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      // A root that is not a CardView passes every lookup and then throws ClassCastException here.
      return new ItemNotificationBinding((CardView) rootView, layoutNotification, textViewBody,
          textViewTitle, textViewType);
    }
    // Reports the first id in lookup order whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
