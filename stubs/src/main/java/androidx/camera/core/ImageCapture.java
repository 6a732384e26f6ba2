// Stand-in for CameraX's ImageCapture use case: takePicture asks the stand-in camera (stubs.camera.FileCamera) for
// the frame it shows now, as a JPEG image, and hands it to the callback on the given executor, or saves it to the file
// the output options name.
package androidx.camera.core;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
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

    /** Captures the frame in view and writes its JPEG bytes to the options' file, then tells the callback on the executor. */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        takePicture(Runnable::run, new OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(ImageProxy image) {
                try (FileOutputStream out = new FileOutputStream(options.file)) {
                    ByteBuffer jpeg = image.getPlanes()[0].getBuffer();
                    byte[] bytes = new byte[jpeg.remaining()];
                    jpeg.get(bytes);
                    out.write(bytes);
                } catch (IOException e) {
                    executor.execute(() -> callback.onError(
                            new ImageCaptureException(ImageCaptureException.ERROR_FILE_IO, e.getMessage(), e)));
                    return;
                } finally {
                    image.close();
                }
                executor.execute(() -> callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.file))));
            }

            @Override
            public void onError(ImageCaptureException exception) {
                executor.execute(() -> callback.onError(exception));
            }
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        private final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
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
