// Stand-in for CameraX's ImageCapture use case: takePicture asks the stand-in camera (stubs.camera.FileCamera) for
// the frame it shows now, as a JPEG image, and hands it to the callback on the given executor.
package androidx.camera.core;

import java.util.concurrent.Executor;

import stubs.camera.FileCamera;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private volatile FileCamera camera;

    private ImageCapture() {
    }

    /** Called by ProcessCameraProvider when this use case is bound to the camera, or unbound (null). */
    public void attach(FileCamera camera) {
        this.camera = camera;
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        FileCamera bound = camera;
        if (bound == null) {
            executor.execute(() -> callback.onError(
                    new ImageCaptureException(ImageCaptureException.ERROR_CAMERA_CLOSED, "Not bound to a valid Camera", null)));
            return;
        }
        bound.capture(executor, callback);
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        // The stand-in camera captures the scene in view as it is: the resolution, rotation and mode asked for are taken
        // and not used.
        public Builder setResolutionSelector(androidx.camera.core.resolutionselector.ResolutionSelector resolutionSelector) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
