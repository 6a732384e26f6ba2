package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Class Name    : ActivityRecieptWebviewBinding
 *
 * Description   : ActivityRecieptWebviewBinding is a generated class for binding views defined
 *                 in the activity_reciept_webview.xml layout file. It provides direct access
 *                 to the views in the layout, eliminating the need for findViewById calls.
 *
 *                 This class includes a binding for the following view:
 *                 - customWebview: WebView - The WebView for displaying custom receipt content.
 */

public final class ActivityRecieptWebviewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It is exposed only via getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView customWebview;

  private ActivityRecieptWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView customWebview) {
    this.rootView = rootView;
    this.customWebview = customWebview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecieptWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecieptWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_reciept_webview, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecieptWebviewBinding bind(@NonNull View rootView) {
    // The ID is stored first, so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw, with id naming custom_webview.
    missingId: {
      id = R.id.custom_webview;
      WebView customWebview = ViewBindings.findChildViewById(rootView, id);
      if (customWebview == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityRecieptWebviewBinding((ConstraintLayout) rootView, customWebview);
    }
    // The name has the "package:type/entry" form. An ID unknown to the resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
