/*
 * Binds the activity_offermap layout, a LinearLayout root holding two text views, to typed fields.
 * The inflate overloads inflate the layout and pass its root to bind. bind finds offerdescription
 * and then title, and throws naming whichever one it cannot find first. Because the root is cast
 * rather than looked up, the layout's top-level view must be a LinearLayout.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityOffermapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView offerdescription;

  @NonNull
  public final TextView title;

  private ActivityOffermapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView offerdescription, @NonNull TextView title) {
    this.rootView = rootView;
    this.offerdescription = offerdescription;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffermapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffermapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's root rather than the parent, so bind gets the view it expects;
    // attaching is done afterwards if requested.
    View root = inflater.inflate(R.layout.activity_offermap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffermapBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.offerdescription;
      // Throws ClassCastException instead of the missing-view exception if the view under this id
      // is not a TextView.
      TextView offerdescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offerdescription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither field is ever null.
      return new ActivityOffermapBinding((LinearLayout) rootView, offerdescription, title);
    }
    // If offerdescription is present but title is not, id holds R.id.title here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
