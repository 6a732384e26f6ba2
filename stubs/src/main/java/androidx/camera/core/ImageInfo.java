// Stand-in for CameraX's ImageInfo: a frame's rotation and time stamp, as the stand-in camera gives them.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();

    long getTimestamp();
}
