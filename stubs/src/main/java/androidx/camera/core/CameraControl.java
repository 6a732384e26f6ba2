// Stand-in for CameraX's CameraControl: what Camera.getCameraControl returns for the stand-in camera
// (stubs.camera.FileCamera), which has no zoom, focus or torch to control.
package androidx.camera.core;

public interface CameraControl {
}
