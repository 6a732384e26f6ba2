// Stand-in for CameraX's CameraInfo: what Camera.getCameraInfo returns for the stand-in camera (stubs.camera.FileCamera).
package androidx.camera.core;

public interface CameraInfo {
}
