/*
 * Holds the change-password screen's views in fields so they are found by ID only once. Both
 * inflate methods end in bind, which looks up each required view, including the included toolbar
 * and loading layouts, and throws a NullPointerException naming the first one it cannot find.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityChangePasswordBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final BlurView blurView;

  public final MaterialButton button;

  public final EditText confirmPassword;

  public final LoadingLayoutBinding loadingLottie;

  public final EditText newPassword;

  public final EditText oldPassword;

  public final AppToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which has null-checked every view before calling
   * this.
   */
  private ActivityChangePasswordBinding(ConstraintLayout rootView, BlurView blurView,
      MaterialButton button, EditText confirmPassword, LoadingLayoutBinding loadingLottie,
      EditText newPassword, EditText oldPassword, AppToolbarBinding toolbar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.button = button;
    this.confirmPassword = confirmPassword;
    this.loadingLottie = loadingLottie;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by hand below, so bind sees the
    // same root either way. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChangePasswordBinding bind(View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break out of this labelled block leaves id
    // holding the missing view's ID. For example, if blurView is found but the button is not, id
    // is R.id.button when the break happens.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      EditText confirmPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Found as a plain View and then wrapped by LoadingLayoutBinding.bind, so the field holds a
      // binding, not the view.
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.newPassword;
      EditText newPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.oldPassword;
      EditText oldPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, blurView, button,
          confirmPassword, binding_loadingLottie, newPassword, oldPassword, binding_toolbar);
    }
    // Reached only by a break; getResourceName turns the numeric ID into a readable name such as
    // one ending in id/button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
