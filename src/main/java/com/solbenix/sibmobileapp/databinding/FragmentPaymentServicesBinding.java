/*
 * Binds the fragment_payment_services layout, which needs only one child: a RecyclerView under a
 * ConstraintLayout root. inflate creates the tree and forwards it to bind, which can also be
 * called on an already inflated tree. With a single lookup, bind checks it inline instead of using
 * a labeled block.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPaymentServicesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView paymentServicesRecyclerview;

  private FragmentPaymentServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView paymentServicesRecyclerview) {
    this.rootView = rootView;
    this.paymentServicesRecyclerview = paymentServicesRecyclerview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; attaching is done below only on
    // request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentServicesBinding bind(@NonNull View rootView) {
    int id = R.id.payment_services_recyclerview;
    RecyclerView paymentServicesRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    // A missing list makes bind throw with its resource name, so no binding is built without it.
    if (paymentServicesRecyclerview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast requires a ConstraintLayout at the top of the layout; any other type throws
    // ClassCastException.
    return new FragmentPaymentServicesBinding((ConstraintLayout) rootView,
        paymentServicesRecyclerview);
  }
}
