/*
 * Binds a permission prompt view: a ConstraintLayout root with an allow button, a deny button, an
 * image and a message. inflate builds the view and calls bind, which finds all four children
 * before building the binding, so every returned field is non-null. Nothing here sets text or
 * click listeners; the caller does that through the fields.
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

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class PermissionDialogAlertBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons are typed as MaterialButton, so listeners and styling calls need no cast.
   */
  @NonNull
  public final MaterialButton allowButton;

  @NonNull
  public final MaterialButton denyButton;

  @NonNull
  public final ImageView permissionImage;

  @NonNull
  public final TextView permissionMessage;

  private PermissionDialogAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton allowButton, @NonNull MaterialButton denyButton,
      @NonNull ImageView permissionImage, @NonNull TextView permissionMessage) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.denyButton = denyButton;
    this.permissionImage = permissionImage;
    this.permissionMessage = permissionMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attach.
   */
  @NonNull
  public static PermissionDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; adding to it is left to the flag below.
    View root = inflater.inflate(R.layout.permission_dialog_alert, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogAlertBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.allowButton;
      // The buttons are looked up before the image and the message, so if a button and the message
      // are both absent, the button's id is the one reported.
      MaterialButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.denyButton;
      MaterialButton denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      // The resource ids here use underscore names while the fields are camelCase. Renaming an id
      // in the layout means changing the R.id reference here.
      id = R.id.permission_image;
      ImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.permission_message;
      TextView permissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (permissionMessage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then throws
      // ClassCastException at this cast.
      return new PermissionDialogAlertBinding((ConstraintLayout) rootView, allowButton, denyButton,
          permissionImage, permissionMessage);
    }
    // Converts the int id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
