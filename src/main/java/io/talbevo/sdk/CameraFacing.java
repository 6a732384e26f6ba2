package io.talbevo.sdk;

/**
 * The side of the document the camera is pointed at. The names match PhotoSide's, which the scanner
 * compares by name; labelRes names the side in messages.
 */
public enum CameraFacing {
    FRONT(R.string.uq_scan_side_front),
    BACK(R.string.uq_scan_side_back);

    public final int labelRes;

    CameraFacing(int labelRes) {
        this.labelRes = labelRes;
    }
}
