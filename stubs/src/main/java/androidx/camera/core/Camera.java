// Stand-in for CameraX's Camera: what ProcessCameraProvider.bindToLifecycle returns for the stand-in camera.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
