/*
 * Binds the camera screen: a root FrameLayout holding the CameraX preview, the guide overlay, a
 * plain overlay view and the panel. inflate creates the layout and hands it to bind. bind finds
 * each child under the root and wraps the overlay layout and the panel layout in their own
 * bindings, so their children are looked up under those views rather than under the root.
 */
package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of uq_scan_fragment_camera (the camera screen).
 */
public final class UqScanFragmentCameraBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PreviewView viewFinder;
    public final UqScanCameraGuideBinding overlayLayout;
    public final View overlay;
    public final UqScanCameraPanelBinding layout;

    private UqScanFragmentCameraBinding(FrameLayout rootView, PreviewView viewFinder, UqScanCameraGuideBinding overlayLayout,
                                        View overlay, UqScanCameraPanelBinding layout) {
        this.rootView = rootView;
        this.viewFinder = viewFinder;
        this.overlayLayout = overlayLayout;
        this.overlay = overlay;
        this.layout = layout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UqScanFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and attached afterwards by addView, so passing
        // attachToParent as true needs a non-null parent.
        View root = inflater.inflate(R.layout.uq_scan_fragment_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UqScanFragmentCameraBinding bind(@NonNull View rootView) {
        int id = R.id.viewFinder;
        PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
        if (viewFinder != null) {
            id = R.id.overlayLayout;
            View overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout != null) {
                // The guide binding is built before overlay is searched, so a guide missing one of
                // its own children throws from UqScanCameraGuideBinding.bind with that child's
                // name, not with the message below.
                UqScanCameraGuideBinding guide = UqScanCameraGuideBinding.bind(overlayLayout);
                id = R.id.overlay;
                View overlay = ViewBindings.findChildViewById(rootView, id);
                if (overlay != null) {
                    id = R.id.layout;
                    View layout = ViewBindings.findChildViewById(rootView, id);
                    if (layout != null) {
                        // The panel binding is built last, and it likewise throws its own
                        // exception for a missing panel child.
                        return new UqScanFragmentCameraBinding((FrameLayout) rootView, viewFinder, guide, overlay,
                                UqScanCameraPanelBinding.bind(layout));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
