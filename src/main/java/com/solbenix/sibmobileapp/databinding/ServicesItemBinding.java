/*
 * Binds a service tile showing an image and a name inside a ConstraintLayout root. bind resolves
 * the image and name children by their snake_case layout IDs, service_image and service_name, and
 * exposes them under camelCase fields. The root is exposed twice, through getRoot and view254.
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

public final class ServicesItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final TextView serviceName;

  /**
   * Same object as the root; no separate child lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout view254;

  private ServicesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView serviceImage, @NonNull TextView serviceName,
      @NonNull ConstraintLayout view254) {
    this.rootView = rootView;
    this.serviceImage = serviceImage;
    this.serviceName = serviceName;
    this.view254 = view254;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.services_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.service_image;
      ImageView serviceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // This cast comes after both lookups, so a missing child is reported as a
      // NullPointerException before a wrongly typed root could cause a ClassCastException. A root
      // of the wrong type with both children present fails here.
      ConstraintLayout view254 = (ConstraintLayout) rootView;

      return new ServicesItemBinding((ConstraintLayout) rootView, serviceImage, serviceName,
          view254);
    }
    // id still holds service_image or service_name, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
