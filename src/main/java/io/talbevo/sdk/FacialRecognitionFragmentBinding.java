/*
 * Bundles the ten views of the face capture screen under one object: the RelativeLayout root, the
 * back and start buttons, four message texts, the oval overlay, the message container and the
 * camera preview. Unlike the bindings that inflate and bind, it takes ready views through its
 * constructor, so whoever builds it decides what each field holds.
 */
package io.talbevo.sdk;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.face.tech5.ui.FaceOvalOverlayView;

/**
 * View binding of uq_face_fragment_facial_recognition (the face capture). FacialRecognitionFragment
 * looks the views up itself and builds the binding from them.
 */
public final class FacialRecognitionFragmentBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageButton btnBack;
    public final Button btnStart;
    public final TextView faceMessageActiveLiveness;
    public final TextView faceMessageFailure;
    public final TextView faceMessageIdle;
    public final TextView faceMessageProcessing;
    public final FaceOvalOverlayView faceOvalOverlayView;
    public final LinearLayout message;
    public final PreviewView previewView;

    /**
     * Stores each view exactly as passed and does no lookup or check, so a field is null only if
     * the caller passed null for it.
     */
    public FacialRecognitionFragmentBinding(RelativeLayout rootView, ImageButton btnBack, Button btnStart,
                                            TextView faceMessageActiveLiveness, TextView faceMessageFailure,
                                            TextView faceMessageIdle, TextView faceMessageProcessing,
                                            FaceOvalOverlayView faceOvalOverlayView, LinearLayout message,
                                            PreviewView previewView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnStart = btnStart;
        this.faceMessageActiveLiveness = faceMessageActiveLiveness;
        this.faceMessageFailure = faceMessageFailure;
        this.faceMessageIdle = faceMessageIdle;
        this.faceMessageProcessing = faceMessageProcessing;
        this.faceOvalOverlayView = faceOvalOverlayView;
        this.message = message;
        this.previewView = previewView;
    }

    /**
     * Returns the root given to the constructor, which is the view a host attaches or shows for
     * this screen.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
