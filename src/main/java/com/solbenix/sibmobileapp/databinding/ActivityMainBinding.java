/*
 * Binds the main screen's layout, which holds a blur view, bottom navigation, a view pager, a
 * transfer button and an included loading layout. inflate passes the inflated root to bind. bind
 * checks each required child in order and reuses the root itself as coordinatorLayout. If any
 * lookup returns null, bind throws a NullPointerException naming the missing id.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final BottomNavigationView bottomNavigationBar;

  /**
   * Always the same object as the root returned by getRoot, because bind takes it from rootView
   * rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final ImageView transferButton;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull BottomNavigationView bottomNavigationBar,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull LoadingLayoutBinding loadingLottie,
      @NonNull ImageView transferButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingLottie = loadingLottie;
    this.transferButton = transferButton;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is added to it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root parent-specific LayoutParams, and the
    // call returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.bottomNavigationBar;
      BottomNavigationView bottomNavigationBar = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      // findChildViewById never matches the root, so a view whose id sits on the root tag is taken
      // directly from rootView. It needs no null check, and a non-ConstraintLayout root fails this
      // cast with ClassCastException.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // Binding the included layout here means an error inside it is thrown before transferButton
      // and viewPager are checked.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.transferButton;
      ImageView transferButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, blurView, bottomNavigationBar,
          coordinatorLayout, binding_loadingLottie, transferButton, viewPager);
    }
    // The message names the view, for example "com.solbenix.sibmobileapp:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
