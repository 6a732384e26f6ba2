/*
 * Gives typed access to the views of the activity_bank_account_management layout: a RecyclerView,
 * a TextView and an included toolbar. The inflate overloads create the tree and delegate to bind,
 * which resolves the three children in order and throws on the first one absent. The included
 * toolbar is wrapped in an AppToolbarBinding before the holder is built.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBankAccountManagementBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountManagementRecyclerview;

  @NonNull
  public final TextView showDetails;

  @NonNull
  public final AppToolbarBinding toolbaracc;

  private ActivityBankAccountManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountManagementRecyclerview, @NonNull TextView showDetails,
      @NonNull AppToolbarBinding toolbaracc) {
    this.rootView = rootView;
    this.accountManagementRecyclerview = accountManagementRecyclerview;
    this.showDetails = showDetails;
    this.toolbaracc = toolbaracc;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankAccountManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the layout params come from parent while
    // attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.activity_bank_account_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankAccountManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the constructor, and id then names the lookup that
    // returned null.
    missingId: {
      id = R.id.account_management_recyclerview;
      RecyclerView accountManagementRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountManagementRecyclerview == null) {
        break missingId;
      }

      id = R.id.showDetails;
      TextView showDetails = ViewBindings.findChildViewById(rootView, id);
      if (showDetails == null) {
        break missingId;
      }

      id = R.id.toolbaracc;
      View toolbaracc = ViewBindings.findChildViewById(rootView, id);
      if (toolbaracc == null) {
        break missingId;
      }
      // Converting the included view to its binding here means the holder never exposes the raw
      // toolbaracc view.
      AppToolbarBinding binding_toolbaracc = AppToolbarBinding.bind(toolbaracc);

      return new ActivityBankAccountManagementBinding(((ConstraintLayout) rootView),
          accountManagementRecyclerview, showDetails, binding_toolbaracc);
    }
    // For example, a layout lacking showDetails leaves id at R.id.showDetails, and toolbaracc is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
