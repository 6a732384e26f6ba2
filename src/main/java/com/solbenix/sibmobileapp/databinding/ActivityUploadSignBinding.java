/*
 * Gives typed access to the views of the activity_upload_sign layout. These include camera preview
 * and overlay views and an included loading layout. inflate builds the tree and calls bind. bind
 * finds each required child by ID, wraps the loading layout in its own binding, and returns an
 * instance only when all of them were found; otherwise it throws, naming the first missing ID. The
 * root view is stored twice, as rootView and as main.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;
import com.solbenix.sibmobileapp.utils.MaskView;
import com.solbenix.sibmobileapp.utils.TriangleOverlayView;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityUploadSignBinding {
  /**
   * Private root, returned by getRoot(); it is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TriangleOverlayView cameraGridView;

  /**
   * Typed as plain View, so any view class under that ID is accepted.
   */
  @NonNull
  public final View cameraRoundedBorderView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView capturedImageView;

  /**
   * Nested binding for the included loading layout rather than a view.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  /**
   * Holds the root itself, not a child. bind assigns it straight from rootView without a lookup,
   * so main and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaskView maskView;

  @NonNull
  public final TextView noteTxt;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final MaterialButton uploadButton;

  @NonNull
  public final LinearLayout uploadButtonsContainer;

  @NonNull
  public final MaterialButton uploadSignPicture;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private ActivityUploadSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull TriangleOverlayView cameraGridView,
      @NonNull View cameraRoundedBorderView, @NonNull MaterialButton cancelButton,
      @NonNull ImageView capturedImageView, @NonNull LoadingLayoutBinding loadingLottie,
      @NonNull ConstraintLayout main, @NonNull MaskView maskView, @NonNull TextView noteTxt,
      @NonNull PreviewView previewView, @NonNull MaterialButton uploadButton,
      @NonNull LinearLayout uploadButtonsContainer, @NonNull MaterialButton uploadSignPicture) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cameraGridView = cameraGridView;
    this.cameraRoundedBorderView = cameraRoundedBorderView;
    this.cancelButton = cancelButton;
    this.capturedImageView = capturedImageView;
    this.loadingLottie = loadingLottie;
    this.main = main;
    this.maskView = maskView;
    this.noteTxt = noteTxt;
    this.previewView = previewView;
    this.uploadButton = uploadButton;
    this.uploadButtonsContainer = uploadButtonsContainer;
    this.uploadSignPicture = uploadSignPicture;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadSignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflated root is what comes back for bind. A given
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_upload_sign, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in field order, and the first missing ID stops them. A view of the wrong class
   * under an ID throws ClassCastException at its cast rather than the missing-view exception.
   */
  @NonNull
  public static ActivityUploadSignBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so it can be reported below.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // From here on, several IDs are snake_case while their fields are camelCase
      // (camera_grid_view to cameraGridView, mask_view, preview_view); the R.id name, not the
      // field name, is what is looked up.
      id = R.id.camera_grid_view;
      TriangleOverlayView cameraGridView = (TriangleOverlayView) ViewBindings.findChildViewById(rootView, id);
      if (cameraGridView == null) {
        break missingId;
      }

      id = R.id.camera_rounded_border_view;
      // No cast here, since the field is a plain View; only the view's absence is checked.
      View cameraRoundedBorderView = ViewBindings.findChildViewById(rootView, id);
      if (cameraRoundedBorderView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.capturedImageView;
      ImageView capturedImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (capturedImageView == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      // Taken from rootView with no lookup or null check because main is the layout's root. If the
      // root is not a ConstraintLayout, this cast fails here, before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mask_view;
      MaskView maskView = (MaskView) ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.noteTxt;
      TextView noteTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteTxt == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      MaterialButton uploadButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.uploadButtonsContainer;
      LinearLayout uploadButtonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadButtonsContainer == null) {
        break missingId;
      }

      id = R.id.uploadSignPicture;
      MaterialButton uploadSignPicture = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (uploadSignPicture == null) {
        break missingId;
      }

      return new ActivityUploadSignBinding((ConstraintLayout) rootView, blurView, cameraGridView,
          cameraRoundedBorderView, cancelButton, capturedImageView, binding_loadingLottie, main,
          maskView, noteTxt, previewView, uploadButton, uploadButtonsContainer, uploadSignPicture);
    }
    // Reached only through a break. A missing preview_view, for example, puts a resource name
    // ending in id/preview_view into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
