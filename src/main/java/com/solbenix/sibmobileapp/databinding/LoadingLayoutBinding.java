/*
 * Wraps a layout whose root is the Lottie animation view itself, so binding is only a cast of the
 * root with no id lookups.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.solbenix.sibmobileapp.R;

public final class LoadingLayoutBinding {
  @NonNull
  private final LottieAnimationView rootView;

  /**
   * The same object as rootView, so this field and getRoot return the one view.
   */
  @NonNull
  public final LottieAnimationView loadingLottie;

  private LoadingLayoutBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView loadingLottie) {
    this.rootView = rootView;
    this.loadingLottie = loadingLottie;
  }

  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a null root would give a binding with
    // null fields; this check is the only thing that keeps the non-null promise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LottieAnimationView throws ClassCastException here.
    LottieAnimationView loadingLottie = (LottieAnimationView) rootView;

    return new LoadingLayoutBinding((LottieAnimationView) rootView, loadingLottie);
  }
}
