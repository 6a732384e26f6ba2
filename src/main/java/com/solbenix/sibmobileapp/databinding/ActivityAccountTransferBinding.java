/*
 * Binds the account transfer screen: a tab layout and ViewPager2, a linear layout, a blur view,
 * and two included layouts. The included toolbar and loading animation are each wrapped in their
 * own binding. inflate builds the layout and passes its top view to bind. bind checks six child
 * IDs in a fixed order and either returns a holder with every field set or throws
 * NullPointerException naming the first missing ID.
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

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityAccountTransferBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Binding for the included loading layout, not a view; its children are reached through its own
   * fields.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Binding for the included toolbar; the toolbar's views are reached through it.
   */
  @NonNull
  public final AppToolbarBinding transferToolbar;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityAccountTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull LinearLayout linearLayout3,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull TabLayout tabLayout,
      @NonNull AppToolbarBinding transferToolbar, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.linearLayout3 = linearLayout3;
    this.loadingLottie = loadingLottie;
    this.tabLayout = tabLayout;
    this.transferToolbar = transferToolbar;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters and
    // addView below attaches exactly once. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountTransferBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup exits this block with id still holding that ID. The order is blurView,
    // linearLayout3, loadingLottie, tab_layout, transferToolbar, viewPager2. Example: with only
    // loadingLottie and viewPager2 absent, the message names loadingLottie and the last three IDs
    // are never examined.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // Built only after the included root was found. An exception from the nested bind propagates
      // unchanged before tab_layout is checked.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      // The resource ID is tab_layout but the field is tabLayout; a renamed layout ID must be
      // changed here too.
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

      // All six children were found before this line. The root cast still throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityAccountTransferBinding((ConstraintLayout) rootView, blurView,
          linearLayout3, binding_loadingLottie, tabLayout, binding_transferToolbar, viewPager2);
    }
    // Example message: "Missing required view with ID:
    // com.solbenix.sibmobileapp:id/viewPager2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
