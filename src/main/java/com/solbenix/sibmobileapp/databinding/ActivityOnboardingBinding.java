/*
 * Binds the activity_onboarding layout's seven required children, three images, a linear layout, a
 * nested scroll view, a button and a text view, to typed fields on a ConstraintLayout root. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each child by id
 * in a fixed order and stops at the first that is absent, reporting its resource name in a
 * NullPointerException. The constructor runs only after all seven lookups succeed, so a returned
 * binding holds no null view.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changeLang;

  @NonNull
  public final ImageView imA;

  @NonNull
  public final LinearLayout linear112;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final ImageView nightTheme;

  @NonNull
  public final Button textView13;

  @NonNull
  public final TextView textView3;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changeLang, @NonNull ImageView imA, @NonNull LinearLayout linear112,
      @NonNull NestedScrollView nestedView, @NonNull ImageView nightTheme,
      @NonNull Button textView13, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.changeLang = changeLang;
    this.imA = imA;
    this.linear112 = linear112;
    this.nestedView = nestedView;
    this.nightTheme = nightTheme;
    this.textView13 = textView13;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent: the root receives no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view and from returning the parent, so bind
    // always receives the layout's own root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.changeLang;
      // Each lookup is cast to its field's type, so a view of another type under the right id
      // fails with ClassCastException, not the missing-view exception.
      ImageView changeLang = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeLang == null) {
        break missingId;
      }

      id = R.id.imA;
      ImageView imA = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imA == null) {
        break missingId;
      }

      id = R.id.linear112;
      LinearLayout linear112 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear112 == null) {
        break missingId;
      }

      id = R.id.nestedView;
      // Found like any other child, so views inside this scroll view are located by the same
      // search under rootView.
      NestedScrollView nestedView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.nightTheme;
      ImageView nightTheme = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nightTheme == null) {
        break missingId;
      }

      id = R.id.textView13;
      Button textView13 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a ConstraintLayout.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, changeLang, imA, linear112,
          nestedView, nightTheme, textView13, textView3);
    }
    // For example, if changeLang and imA are found but linear112 is not, id holds R.id.linear112
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
