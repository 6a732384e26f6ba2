/*
 * Binds one row of the map filter list, exposing its card, icon and label. inflate builds the row
 * from row_map_filter and passes it to bind, which looks up the two child views and fails with the
 * missing view's resource name if either is absent.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class RowMapFilterBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView filterCard;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final TextView filterTextView;

  private RowMapFilterBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView filterCard, @NonNull ImageView filterImageView,
      @NonNull TextView filterTextView) {
    this.rootView = rootView;
    this.filterCard = filterCard;
    this.filterImageView = filterImageView;
    this.filterTextView = filterTextView;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMapFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMapFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_map_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMapFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root view itself, so filterCard and getRoot() return the same object. This
      // cast runs before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException rather than the missing-view error.
      MaterialCardView filterCard = (MaterialCardView) rootView;

      id = R.id.filterImageView;
      ImageView filterImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.filterTextView;
      TextView filterTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterTextView == null) {
        break missingId;
      }

      return new RowMapFilterBinding((MaterialCardView) rootView, filterCard, filterImageView,
          filterTextView);
    }
    // Reached only through a break, with id set to the lookup that failed. If filterImageView is
    // missing, the search stops there and filterTextView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
