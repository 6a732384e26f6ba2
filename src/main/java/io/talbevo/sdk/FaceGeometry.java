/*
 * Maps face and face-part detections from model coordinates to pixel rectangles in an OpenCV
 * frame, then measures eye position and brightness from them. getFaceRect scales the face box from
 * the detector input size to the frame and clamps it to the frame. getFaceStateRect does the same
 * for a part box against the face rectangle, giving face-relative coordinates. measureEyeDeviation
 * and measureEyeIntensity call both and add the face origin themselves. toNormalizedBox turns a
 * center-and-size detection into a box in a 224 by 224 space, marking a box that falls outside
 * with area -1.
 */
package io.talbevo.sdk;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Range;
import org.opencv.core.Rect;
import org.opencv.imgproc.Imgproc;

public final class FaceGeometry {
    /**
     * Returns element 1 of Core.mean over a window around the face part, taken from the
     * twice-converted frame. The part box is relative to the face rectangle, so the face origin is
     * added to reach frame coordinates, and the window starts 10 px above and left of it. The Mats
     * are released on both paths, and a failure is rethrown afterwards.
     */
    public static final double measureEyeIntensity(Mat frame, FaceDetection faceDetection, FaceState faceState) {
        Intrinsics.checkNotNullParameter(frame, "frame");
        Intrinsics.checkNotNullParameter(faceDetection, "faceDetection");
        Intrinsics.checkNotNullParameter(faceState, "faceState");
        Rect faceRect = getFaceRect(frame, faceDetection);
        Rect faceStateRect = getFaceStateRect(faceRect, faceState);
        Mat intermediate = new Mat();
        Mat converted = new Mat();
        Mat region = null;
        double value;
        try {
            Imgproc.cvtColor(frame, intermediate, Imgproc.COLOR_BGRA2BGR);
            Imgproc.cvtColor(intermediate, converted, Imgproc.COLOR_BGR2HLS);
            // The part rectangle is relative to the face, so the face origin is added here, as in
            // measureEyeDeviation.
            int x = faceRect.x + faceStateRect.x;
            int y = faceRect.y + faceStateRect.y;
            // Range ends are exclusive; for a face at x 100 and a part at x 20 with width 30, the
            // columns run from 110 up to 160.
            region = new Mat(converted, new Range(y - 10, faceStateRect.y + faceStateRect.height + faceRect.y + 10), new Range(x - 10, faceStateRect.x + faceStateRect.width + faceRect.x + 10));
            // In HLS channel order, element 1 is lightness, so the result is the mean lightness of
            // the window.
            value = Core.mean(region).val[1];
        } catch (Throwable e) {
            if (region != null) {
                region.release();
            }
            converted.release();
            intermediate.release();
            throw e;
        }
        region.release();
        converted.release();
        intermediate.release();
        return value;
    }

    /**
     * Returns the first state whose part is the left eye, open or closed, or null if there is
     * none; list order decides when both appear.
     */
    public static final FaceState findLeftEyeState(List<FaceState> faceStates) {
        Intrinsics.checkNotNullParameter(faceStates, "faceStates");
        for (FaceState faceState : faceStates) {
            FaceLandmark faceLandmark = FaceLandmark.LEFT_EYE_OPEN;
            FaceLandmark facePart = faceState.facePart;
            if (faceLandmark == facePart || FaceLandmark.LEFT_EYE_CLOSE == facePart) {
                return faceState;
            }
        }
        return null;
    }

    /**
     * Same search for the right eye; a null result makes measureEyeDeviation throw.
     */
    public static final FaceState findRightEyeState(List<FaceState> faceStates) {
        Intrinsics.checkNotNullParameter(faceStates, "faceStates");
        for (FaceState faceState : faceStates) {
            FaceLandmark faceLandmark = FaceLandmark.RIGHT_EYE_OPEN;
            FaceLandmark facePart = faceState.facePart;
            if (faceLandmark == facePart || FaceLandmark.RIGHT_EYE_CLOSE == facePart) {
                return faceState;
            }
        }
        return null;
    }

    /**
     * offsetY comes before offsetX in the parameters. Coordinates hold center x and y in frame
     * pixels, then width and height as fractions that are scaled by 224.
     */
    public static final Bounds toNormalizedBox(float[] coordinates, int offsetY, int offsetX, int frameWidth, int frameHeight) {
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        // Example: offsetX 10, center 102 and frame width 448 give 112 / 448 * 224 = 56; width
        // 0.25 gives 56, so x runs from 28 to 84.
        double centerX = (offsetX + coordinates[0]) / frameWidth * 224.0;
        double centerY = (offsetY + coordinates[1]) / frameHeight * 224.0;
        double width = coordinates[2] * 224.0;
        double height = coordinates[3] * 224.0;
        double halfWidth = width / 2;
        double xMin = centerX - halfWidth;
        double halfHeight = height / 2;
        double yMin = centerY - halfHeight;
        double xMax = centerX + halfWidth;
        double yMax = centerY + halfHeight;
        // Any edge outside 0 to 224 or any size of zero or less gives an all-zero box with area
        // -1, which marks the rejection.
        if (xMin < 0.0d || yMin < 0.0d || xMax > 224.0 || yMax > 224.0 || xMax - xMin <= 0.0d || yMax - yMin <= 0.0d) {
            return new Bounds(0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, -1.0d);
        }
        return new Bounds(xMin, yMin, xMax, yMax, width, height, width * height);
    }

    /**
     * Takes no null checks of its own; both eyes must be found, as the checks below throw when
     * either rectangle is null.
     */
    public static final Pair<Double, Double> measureEyeDeviation(Mat frame, FaceDetection faceDetection, List<FaceState> faceStates) {
        Rect faceRect = getFaceRect(frame, faceDetection);
        FaceState rightEyeState = findRightEyeState(faceStates);
        Rect rightEyeRect = rightEyeState != null ? getFaceStateRect(faceRect, rightEyeState) : null;
        Rect leftEyeRect = null;
        FaceState leftEyeState = findLeftEyeState(faceStates);
        if (leftEyeState != null) {
            leftEyeRect = getFaceStateRect(faceRect, leftEyeState);
        }
        int faceTop = faceRect.y;
        int faceBottom = faceRect.height + faceTop;
        Intrinsics.checkNotNull(leftEyeRect);
        int leftHeight = leftEyeRect.height;
        int leftTop = leftEyeRect.y;
        Intrinsics.checkNotNull(rightEyeRect);
        int rightHeight = rightEyeRect.height;
        int rightTop = rightEyeRect.y;
        double top = faceTop;
        // Integer division: a face at y 100 with height 81 gives a center of 100 + 40 = 140.
        double faceCenter = (faceBottom - faceTop) / 2 + top;
        // The height term reduces to leftHeight / 2 in integer division; with face top 100, eye y
        // 30 and height 21, the center is 100 + 30 + 10 = 140.
        double leftCenter = leftTop + top + (leftHeight + leftTop - leftTop) / 2;
        double rightCenter = top + rightTop + (rightHeight + rightTop - rightTop) / 2;
        // Returns the vertical distances of the left and right eye centers from the face center,
        // in that order.
        return new Pair<>(Math.abs(leftCenter - faceCenter), Math.abs(rightCenter - faceCenter));
    }

    public static final Rect getFaceRect(Mat frame, FaceDetection faceDetection) {
        Intrinsics.checkNotNullParameter(frame, "frame");
        Intrinsics.checkNotNullParameter(faceDetection, "faceDetection");
        // Scale maps detector input units to frame pixels; a 640-wide frame and an input size of
        // 320 give 2.0.
        double scaleX = frame.size().width / faceDetection.sourceInputSize;
        double scaleY = frame.size().height / faceDetection.sourceInputSize;
        Bounds bounds = faceDetection.coordinates;
        double xMin = bounds.xMin * scaleX;
        double yMin = bounds.yMin * scaleY;
        double xMax = bounds.xMax * scaleX;
        double yMax = bounds.yMax * scaleY;
        // A negative minimum is set to 1, not 0, and a maximum past the frame edge to the frame
        // size minus 1.
        if (xMin < 0.0d) {
            xMin = 1.0d;
        }
        if (yMin < 0.0d) {
            yMin = 1.0d;
        }
        if (xMax > frame.size().width) {
            xMax = frame.size().width - 1;
        }
        if (yMax > frame.size().height) {
            yMax = frame.size().height - 1;
        }
        // Width and height are rounded from the clamped difference, not from the rounded edges, so
        // x + width can differ from the rounded xMax: xMin 10.5 and xMax 20.4 give x 11, width 10,
        // end 21 against 20.
        Rect faceRect = new Rect(MathKt.roundToInt(xMin), MathKt.roundToInt(yMin), MathKt.roundToInt(xMax - xMin), MathKt.roundToInt(yMax - yMin));
        StringBuilder message = new StringBuilder("getFaceRect: xMin ").append(faceRect.x).append(", yMin ").append(faceRect.y).append(", xMax ");
        message.append(MathKt.roundToInt(xMax));
        message.append(", yMax ");
        message.append(MathKt.roundToInt(yMax));
        Intrinsics.checkNotNullParameter(message.toString(), "message");
        return faceRect;
    }

    /**
     * Same scale-and-clamp steps as getFaceRect, but against the face rectangle's size, so the
     * result stays in face coordinates.
     */
    public static final Rect getFaceStateRect(Rect faceRect, FaceState faceState) {
        double scaleX = faceRect.size().width / faceState.sourceInputSize;
        double scaleY = faceRect.size().height / faceState.sourceInputSize;
        Bounds bounds = faceState.coordinates;
        double xMin = bounds.xMin * scaleX;
        double yMin = bounds.yMin * scaleY;
        double xMax = bounds.xMax * scaleX;
        double yMax = bounds.yMax * scaleY;
        if (xMin < 0.0d) {
            xMin = 1.0d;
        }
        if (yMin < 0.0d) {
            yMin = 1.0d;
        }
        if (xMax > faceRect.size().width) {
            xMax = faceRect.size().width - 1;
        }
        if (yMax > faceRect.size().height) {
            yMax = faceRect.size().height - 1;
        }
        Rect faceStateRect = new Rect(MathKt.roundToInt(xMin), MathKt.roundToInt(yMin), MathKt.roundToInt(xMax - xMin), MathKt.roundToInt(yMax - yMin));
        Intrinsics.checkNotNullParameter("getFaceStateRect coordinates based on the face: facePart " + faceState.facePart + ", xMin " + faceStateRect.x + ", yMin " + faceStateRect.y + ", xMax " + MathKt.roundToInt(xMax) + ", yMax " + MathKt.roundToInt(yMax), "message");
        String facePart = String.valueOf(faceState.facePart);
        int faceX = faceRect.x;
        int faceY = faceRect.y;
        int faceWidth = faceRect.width;
        int frameXMax = (faceX + faceWidth) - (faceWidth - MathKt.roundToInt(xMax));
        int faceHeight = faceRect.height;
        Intrinsics.checkNotNullParameter("getFaceStateRect coordinates based on the frame: facePart " + facePart + ", xMin " + (faceStateRect.x + faceX) + ", yMin " + (faceStateRect.y + faceY) + ", xMax " + frameXMax + ", yMax " + ((faceY + faceHeight) - (faceHeight - MathKt.roundToInt(yMax))), "message");
        return faceStateRect;
    }
}
