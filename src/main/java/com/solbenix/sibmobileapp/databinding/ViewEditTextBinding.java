/*
 * Binds the view_edit_text layout to its RelativeLayout root and three children: an ImageView, a
 * TextInputEditText and a TextInputLayout. inflate creates the tree, optionally attaches it to a
 * parent, and passes it to bind. bind finds each child by id in a fixed order and throws with the
 * first missing id's name. Otherwise it builds the binding through the private constructor.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ViewEditTextBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowdown;

  @NonNull
  public final TextInputEditText editTextView;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Stores the views bind found. Being private, it cannot be handed views that were not looked up
   * under this layout's ids.
   */
  private ViewEditTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowdown,
      @NonNull TextInputEditText editTextView, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.arrowdown = arrowdown;
    this.editTextView = editTextView;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.view_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditTextBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      // The order arrowdown, editTextView, textInputLayout decides which id an error names. If all
      // three are missing, the message names arrowdown.
      id = R.id.arrowdown;
      ImageView arrowdown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowdown == null) {
        break missingId;
      }

      id = R.id.editTextView;
      // The cast needs the view with this id to be a TextInputEditText; a plain EditText under the
      // same id would throw ClassCastException.
      TextInputEditText editTextView = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. Binding a tree whose root is another ViewGroup throws
      // ClassCastException even after every child is found.
      return new ViewEditTextBinding((RelativeLayout) rootView, arrowdown, editTextView,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
