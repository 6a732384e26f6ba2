/*
 * Holds typed references to the camera guide layout's root FrameLayout, guide frame and guide
 * text. bind builds it by looking up each child under the given root.
 */
package io.talbevo.sdk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of uq_scan_camera_guide (the camera screen's guide).
 */
public final class UqScanCameraGuideBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View guideFrame;
    public final TextView guideText;

    private UqScanCameraGuideBinding(FrameLayout rootView, View guideFrame, TextView guideText) {
        this.rootView = rootView;
        this.guideFrame = guideFrame;
        this.guideText = guideText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UqScanCameraGuideBinding bind(@NonNull View rootView) {
        int id = R.id.guideFrame;
        View guideFrame = ViewBindings.findChildViewById(rootView, id);
        if (guideFrame != null) {
            id = R.id.guideText;
            TextView guideText = ViewBindings.findChildViewById(rootView, id);
            if (guideText != null) {
                // Throws ClassCastException if rootView is not itself a FrameLayout.
                return new UqScanCameraGuideBinding((FrameLayout) rootView, guideFrame, guideText);
            }
        }
        // id keeps the last ID looked up, so the message names the first missing view: with
        // guideFrame found but guideText absent, it names guideText.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
