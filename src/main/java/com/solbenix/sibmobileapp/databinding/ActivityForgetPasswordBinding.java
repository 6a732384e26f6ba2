/*
 * Gives typed, non-null access to the views of the activity_forget_password layout, whose root is
 * a NestedScrollView. Either inflate overload creates the tree and passes its root to bind. bind
 * finds each required child by id, wraps the included loading view in a LoadingLayoutBinding, and
 * builds the immutable result through the private constructor. Any view the layout lacks makes
 * bind throw, so no instance ever has a null field.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityForgetPasswordBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final MaterialButton button3;

  @NonNull
  public final EditText editTextCif;

  @NonNull
  public final EditText editTextPhone2;

  @NonNull
  public final ImageView imageViewForget;

  /**
   * Nested binding rooted at the included loading view; its inner views are reached through it.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  private ActivityForgetPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull BlurView blurView, @NonNull MaterialButton button3, @NonNull EditText editTextCif,
      @NonNull EditText editTextPhone2, @NonNull ImageView imageViewForget,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull TextView textView7,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.button3 = button3;
    this.editTextCif = editTextCif;
    this.editTextPhone2 = editTextPhone2;
    this.imageViewForget = imageViewForget;
    this.loadingLottie = loadingLottie;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because with true it would return the parent and
    // bind would search the wrong view. The addView below attaches instead, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.button3;
      MaterialButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.editTextCif;
      EditText editTextCif = ViewBindings.findChildViewById(rootView, id);
      if (editTextCif == null) {
        break missingId;
      }

      id = R.id.editTextPhone2;
      EditText editTextPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone2 == null) {
        break missingId;
      }

      id = R.id.imageViewForget;
      ImageView imageViewForget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewForget == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Fetched as a plain View because only its id is known here; typed access comes from the
      // nested bind call below.
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // Looked up between imageViewForget and textView7, so this position decides which id is
      // reported when several are missing.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The cast needs the given view to be this layout's NestedScrollView root, or it throws
      // ClassCastException.
      return new ActivityForgetPasswordBinding((NestedScrollView) rootView, blurView, button3,
          editTextCif, editTextPhone2, imageViewForget, binding_loadingLottie, textView7,
          textView8);
    }
    // Reports the full resource name of the first missing id, for example
    // com.solbenix.sibmobileapp:id/editTextCif when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
