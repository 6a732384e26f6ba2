/*
 * Gives typed references to the about-us screen's logo image, two text views and included toolbar.
 * Both inflate methods build the layout and pass its top view to bind. bind looks up each required
 * child by ID, then either returns one holder with them all or throws NullPointerException naming
 * the first ID it could not find.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAboutUsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgKhalijLogo;

  /**
   * Holds a binding for the included toolbar layout, not a view; the toolbar's own children are
   * reached through this object's fields.
   */
  @NonNull
  public final AppToolbarBinding toolbar;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtIntroduction;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgKhalijLogo, @NonNull AppToolbarBinding toolbar,
      @NonNull TextView txtContent, @NonNull TextView txtIntroduction) {
    this.rootView = rootView;
    this.imgKhalijLogo = imgKhalijLogo;
    this.toolbar = toolbar;
    this.txtContent = txtContent;
    this.txtIntroduction = txtIntroduction;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout parameters and the
    // attach happens once, below. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed, so the
    // code after it can name it. IDs are checked in the order imgKhalijLogo, toolbar, txtContent,
    // txtIntroduction. If toolbar and txtContent are both absent, only toolbar is reported.
    missingId: {
      id = R.id.imgKhalijLogo;
      ImageView imgKhalijLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgKhalijLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      id = R.id.txtContent;
      TextView txtContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtIntroduction;
      TextView txtIntroduction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtIntroduction == null) {
        break missingId;
      }

      // The root itself is cast. A layout whose top element is not a ConstraintLayout fails here
      // with ClassCastException instead of the missing-ID message.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, imgKhalijLogo,
          binding_toolbar, txtContent, txtIntroduction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message shows the resource name, e.g. "Missing required view with ID:
    // com.solbenix.sibmobileapp:id/toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
