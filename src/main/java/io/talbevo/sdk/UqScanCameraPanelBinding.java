/*
 * Holds typed references to the camera panel layout: its root FrameLayout, scan frame, hint text,
 * GIF animation view, content text and button. bind is the only way to build it. It looks up the
 * five children under the given root in a fixed order and stops at the first one that is missing.
 */
package io.talbevo.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding of uq_scan_camera_panel (the camera screen's panel).
 */
public final class UqScanCameraPanelBinding implements ViewBinding {
    public final FrameLayout root;
    public final View scanFrame;
    public final TextView scanHint;
    public final GifImageView animationView;
    public final TextView content;
    public final Button button;

    private UqScanCameraPanelBinding(FrameLayout root, View scanFrame, TextView scanHint, GifImageView animationView,
                                     TextView content, Button button) {
        this.root = root;
        this.scanFrame = scanFrame;
        this.scanHint = scanHint;
        this.animationView = animationView;
        this.content = content;
        this.button = button;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static UqScanCameraPanelBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so when a lookup returns null the exception below
        // reports that ID. For example, a missing animationView leaves id at R.id.animationView,
        // and content and button are never searched.
        int id = R.id.scanFrame;
        View scanFrame = ViewBindings.findChildViewById(rootView, id);
        if (scanFrame != null) {
            id = R.id.scanHint;
            TextView scanHint = ViewBindings.findChildViewById(rootView, id);
            if (scanHint != null) {
                id = R.id.animationView;
                GifImageView animationView = ViewBindings.findChildViewById(rootView, id);
                if (animationView != null) {
                    id = R.id.content;
                    TextView content = ViewBindings.findChildViewById(rootView, id);
                    if (content != null) {
                        id = R.id.button;
                        Button button = ViewBindings.findChildViewById(rootView, id);
                        if (button != null) {
                            // The root must itself be a FrameLayout, or the cast throws
                            // ClassCastException.
                            return new UqScanCameraPanelBinding((FrameLayout) rootView, scanFrame, scanHint, animationView, content, button);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
