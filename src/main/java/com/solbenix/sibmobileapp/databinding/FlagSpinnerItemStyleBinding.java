/*
 * Wraps the flag_spinner_item_style layout, whose root is a single TextView with no bound
 * children, so inflate and bind only cast and keep that root.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbenix.sibmobileapp.R;

public final class FlagSpinnerItemStyleBinding {
  @NonNull
  private final TextView rootView;

  private FlagSpinnerItemStyleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlagSpinnerItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlagSpinnerItemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flag_spinner_item_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlagSpinnerItemStyleBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the per-id lookups the other bindings use, giving
    // a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a TextView; any other view class throws ClassCastException.
    return new FlagSpinnerItemStyleBinding((TextView) rootView);
  }
}
