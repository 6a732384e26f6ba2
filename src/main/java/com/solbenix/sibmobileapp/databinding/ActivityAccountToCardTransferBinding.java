/*
 * Holds typed references for the account-to-card transfer screen: a tab layout, a ViewPager2, a
 * linear layout and an included toolbar bound through its own binding. inflate builds the layout
 * and passes its top view to bind. bind resolves the four child IDs in order and throws
 * NullPointerException naming the first that is missing.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAccountToCardTransferBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Binding for the included toolbar, not a view; its child views are reached through its fields.
   */
  @NonNull
  public final AppToolbarBinding transferToolbar;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityAccountToCardTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout3, @NonNull TabLayout tabLayout,
      @NonNull AppToolbarBinding transferToolbar, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.tabLayout = tabLayout;
    this.transferToolbar = transferToolbar;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountToCardTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountToCardTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the parent only supplies layout parameters.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_to_card_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountToCardTransferBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that ID, so the message names it. The order is
    // linearLayout3, tab_layout, transferToolbar, viewPager2: if tab_layout and viewPager2 are
    // both absent, tab_layout is reported.
    missingId: {
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The resource ID is tab_layout while the field is tabLayout, so renaming the layout ID
      // means editing this line.
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.transferToolbar;
      View transferToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transferToolbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_transferToolbar = AppToolbarBinding.bind(transferToolbar);

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast last, so a non-ConstraintLayout top element fails with ClassCastException
      // after all four children were found.
      return new ActivityAccountToCardTransferBinding((ConstraintLayout) rootView, linearLayout3,
          tabLayout, binding_transferToolbar, viewPager2);
    }
    // Example message: "Missing required view with ID: com.solbenix.sibmobileapp:id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
