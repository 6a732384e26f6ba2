// Stand-in for CameraX's UseCase: what ProcessCameraProvider binds to the stand-in camera (stubs.camera.FileCamera).
package androidx.camera.core;

public abstract class UseCase {
}
