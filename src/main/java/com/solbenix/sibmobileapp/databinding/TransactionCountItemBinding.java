/*
 * Binds a transaction count item: a ConstraintLayout root with a LinearLayout container and a
 * count label. inflate creates it from transaction_count_item without attaching, optionally adds
 * it to the parent, then calls bind. bind requires both children and throws with the missing one's
 * resource name if either lookup returns null.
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

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class TransactionCountItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID as a separate child, so it is distinct from the root even though both are layouts.
   */
  @NonNull
  public final LinearLayout llTransCount;

  @NonNull
  public final TextView txtTransCount;

  private TransactionCountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTransCount, @NonNull TextView txtTransCount) {
    this.rootView = rootView;
    this.llTransCount = llTransCount;
    this.txtTransCount = txtTransCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transaction_count_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionCountItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llTransCount is checked before txtTransCount, so a tree lacking both reports only
      // llTransCount.
      id = R.id.llTransCount;
      LinearLayout llTransCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTransCount == null) {
        break missingId;
      }

      id = R.id.txtTransCount;
      TextView txtTransCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTransCount == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, after both children
      // were found.
      return new TransactionCountItemBinding((ConstraintLayout) rootView, llTransCount,
          txtTransCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
