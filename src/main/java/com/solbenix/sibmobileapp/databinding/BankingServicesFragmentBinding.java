/*
 * Holds the banking_services_fragment layout's ConstraintLayout root and its single RecyclerView,
 * which bind resolves once after inflate. If the root lacks that RecyclerView, bind throws a
 * NullPointerException naming the id instead of returning a binding.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class BankingServicesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only from a successful lookup, so it is never null. Nothing here sets its adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView homeServicesRecyclerview;

  private BankingServicesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeServicesRecyclerview) {
    this.rootView = rootView;
    this.homeServicesRecyclerview = homeServicesRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankingServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankingServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root for bind. If attachToParent
    // is true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.banking_services_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankingServicesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      // The resource id uses underscores while the field uses camel case. An error message reports
      // the resource name, home_services_recyclerview, not the field name.
      id = R.id.home_services_recyclerview;
      RecyclerView homeServicesRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homeServicesRecyclerview == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException even
      // though the child was found.
      return new BankingServicesFragmentBinding((ConstraintLayout) rootView,
          homeServicesRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
