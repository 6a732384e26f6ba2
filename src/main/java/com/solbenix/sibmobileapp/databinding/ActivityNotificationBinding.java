/*
 * Binds the activity_notification layout: a blur view, a notification list, and two included
 * layouts, the loading indicator and the toolbar, each exposed as a nested binding. The inflate
 * overloads inflate the layout and always pass its root to bind. bind resolves the children in a
 * fixed order and throws a NullPointerException naming the first missing id. For each include it
 * first finds the include's root view and then binds that root's own children. The
 * ConstraintLayout root serves as both the private rootView and the public main field.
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

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerViewNotifications;

  @NonNull
  public final AppToolbarBinding toolbar;

  private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull LoadingLayoutBinding loadingLottie,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerViewNotifications,
      @NonNull AppToolbarBinding toolbar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.loadingLottie = loadingLottie;
    this.main = main;
    this.recyclerViewNotifications = recyclerViewNotifications;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the returned view while a non-null parent still
    // supplies layout params; the optional attach follows explicitly.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Looked up as a plain View because it is only the root of an included layout;
      // LoadingLayoutBinding.bind then resolves that layout's children, and anything it throws
      // propagates out of this method.
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      // Placed between lookups, but it cannot fail for a missing id; it fails only through the
      // cast, with ClassCastException, when the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerViewNotifications;
      RecyclerView recyclerViewNotifications =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotifications == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound last, so a missing toolbar is only reported after every earlier lookup has
      // succeeded.
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      return new ActivityNotificationBinding((ConstraintLayout) rootView, blurView,
          binding_loadingLottie, main, recyclerViewNotifications, binding_toolbar);
    }
    // For example, if blurView and the loading include are found but recyclerViewNotifications is
    // missing, id still holds that list's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
