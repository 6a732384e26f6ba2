package io.talbevo.sdk;

import java.util.List;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Range;
import org.opencv.imgproc.Imgproc;

public final class FaceGeometryKt {
    /**
     * Returns element 1 of Core.e over a window around the face part, taken from the
     * twice-converted frame. The part box is relative to the face rectangle, so the face origin is
     * added to reach frame coordinates, and the window starts 10 px above and left of it. The Mats
     * are released on both paths, and a failure is rethrown afterwards.
     */
    public static final double measureEyeIntensity(Mat frame, FaceDetection faceDetection, FaceState faceState) {
        f7.j_2.e(frame, "frame");
        f7.j_2.e(faceDetection, "faceDetection");
        f7.j_2.e(faceState, "faceState");
        g9.d_2 faceRect = getFaceRect(frame, faceDetection);
        g9.d_2 faceStateRect = getFaceStateRect(faceRect, faceState);
        Mat intermediate = new Mat();
        Mat converted = new Mat();
        Mat region = null;
        double value;
        try {
            Imgproc.a(frame, intermediate, 1);
            Imgproc.a(intermediate, converted, 52);
            int x = faceRect.a + faceStateRect.a;
            int y = faceRect.b + faceStateRect.b;
            region = new Mat(converted, new Range(y - 10, j6.h.a(faceStateRect.b, faceStateRect.d, faceRect.b, 10)), new Range(x - 10, j6.h.a(faceStateRect.a, faceStateRect.c, faceRect.a, 10)));
            value = Core.e(region).a[1];
        } catch (Throwable e) {
            if (region != null) {
                region.m();
            }
            converted.m();
            intermediate.m();
            throw e;
        }
        region.m();
        converted.m();
        intermediate.m();
        return value;
    }

    /**
     * Returns the first state for the left eye, open or closed. Returns null for an empty list or
     * no match.
     */
    public static final FaceState findLeftEyeState(List<FaceState> faceStates) {
        f7.j_2.e(faceStates, "faceStates");
        for (FaceState faceState : faceStates) {
            FaceLandmark faceLandmark = FaceLandmark.LEFT_EYE_OPEN;
            FaceLandmark facePart = faceState.facePart;
            if (faceLandmark == facePart || FaceLandmark.LEFT_EYE_CLOSE == facePart) {
                return faceState;
            }
        }
        return null;
    }

    public static final FaceState findRightEyeState(List<FaceState> faceStates) {
        f7.j_2.e(faceStates, "faceStates");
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
     * coordinates are read as [centerX, centerY, width, height]. The center is shifted by the
     * offset, divided by the frame size and scaled to 224. The width and height are only
     * multiplied by 224. For example, offsetX 0, center 112, frameWidth 448 and width 0.25 give
     * centerX 56, width 56, xMin 28 and xMax 84. A box outside 0..224, or one with no extent,
     * returns zeros with area -1.
     */
    public static final Bounds toNormalizedBox(float[] coordinates, int offsetY, int offsetX, int frameWidth, int frameHeight) {
        f7.j_2.e(coordinates, "coordinates");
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
        if (xMin < 0.0d || yMin < 0.0d || xMax > 224.0 || yMax > 224.0 || xMax - xMin <= 0.0d || yMax - yMin <= 0.0d) {
            return new Bounds(0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, -1.0d);
        }
        return new Bounds(xMin, yMin, xMax, yMax, width, height, width * height);
    }

    /**
     * Returns the vertical distance of the left and right eye centers from the face center, in
     * that order. Both eye states must be present, otherwise the call fails before computing
     * anything.
     */
    public static final Q6.g_2 measureEyeDeviation(Mat frame, FaceDetection faceDetection, List<FaceState> faceStates) {
        g9.d_2 faceRect = getFaceRect(frame, faceDetection);
        FaceState rightEyeState = findRightEyeState(faceStates);
        g9.d_2 rightEyeRect = rightEyeState != null ? getFaceStateRect(faceRect, rightEyeState) : null;
        g9.d_2 leftEyeRect = null;
        FaceState leftEyeState = findLeftEyeState(faceStates);
        if (leftEyeState != null) {
            leftEyeRect = getFaceStateRect(faceRect, leftEyeState);
        }
        int faceTop = faceRect.b;
        int faceBottom = faceRect.d + faceTop;
        f7.j_2.b(leftEyeRect);
        int leftHeight = leftEyeRect.d;
        int leftTop = leftEyeRect.b;
        f7.j_2.b(rightEyeRect);
        int rightHeight = rightEyeRect.d;
        int rightTop = rightEyeRect.b;
        double top = faceTop;
        // The halving uses integer division. For example, faceTop 100 and face height 200 give
        // center 200. A left eye at top 60 with height 31 gives 100 + 60 + 15 = 175, so the
        // deviation is 25.
        double faceCenter = (faceBottom - faceTop) / 2 + top;
        double leftCenter = leftTop + top + (leftHeight + leftTop - leftTop) / 2;
        double rightCenter = top + rightTop + (rightHeight + rightTop - rightTop) / 2;
        return new Q6.g_2(Math.abs(leftCenter - faceCenter), Math.abs(rightCenter - faceCenter));
    }

    /**
     * Scales the detection box from the model input size to the frame. For example, a frame
     * dimension of 448 and sourceInputSize 224 give scale 2, so xMin 28 becomes 56. Negative
     * minimums are clamped to 1, and a maximum beyond the frame is clamped to one less than the
     * bound.
     */
    public static final g9.d_2 getFaceRect(Mat frame, FaceDetection faceDetection) {
        f7.j_2.e(frame, "frame");
        f7.j_2.e(faceDetection, "faceDetection");
        double scaleX = frame.o().a / faceDetection.sourceInputSize;
        double scaleY = frame.o().b / faceDetection.sourceInputSize;
        Bounds bounds = faceDetection.coordinates;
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
        if (xMax > frame.o().a) {
            xMax = frame.o().a - 1;
        }
        if (yMax > frame.o().b) {
            yMax = frame.o().b - 1;
        }
        // The rectangle holds rounded xMin and yMin and the rounded extents xMax - xMin and yMax -
        // yMin.
        g9.d_2 faceRect = new g9.d_2(N4.b_2.v(xMin), N4.b_2.v(yMin), N4.b_2.v(xMax - xMin), N4.b_2.v(yMax - yMin));
        StringBuilder message = A2.a_2.j(faceRect.a, faceRect.b, "getFaceRect: xMin ", ", yMin ", ", xMax ");
        message.append(N4.b_2.v(xMax));
        message.append(", yMax ");
        message.append(N4.b_2.v(yMax));
        f7.j_2.e(message.toString(), "message");
        return faceRect;
    }

    /**
     * Same scaling and clamping as getFaceRect, but against the face rectangle. The result is
     * relative to the face origin, not the frame.
     */
    public static final g9.d_2 getFaceStateRect(g9.d_2 faceRect, FaceState faceState) {
        double scaleX = faceRect.a().a / faceState.sourceInputSize;
        double scaleY = faceRect.a().b / faceState.sourceInputSize;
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
        if (xMax > faceRect.a().a) {
            xMax = faceRect.a().a - 1;
        }
        if (yMax > faceRect.a().b) {
            yMax = faceRect.a().b - 1;
        }
        g9.d_2 faceStateRect = new g9.d_2(N4.b_2.v(xMin), N4.b_2.v(yMin), N4.b_2.v(xMax - xMin), N4.b_2.v(yMax - yMin));
        f7.j_2.e("getFaceStateRect coordinates based on the face: facePart " + faceState.facePart + ", xMin " + faceStateRect.a + ", yMin " + faceStateRect.b + ", xMax " + N4.b_2.v(xMax) + ", yMax " + N4.b_2.v(yMax), "message");
        String facePart = String.valueOf(faceState.facePart);
        int faceX = faceRect.a;
        int faceY = faceRect.b;
        int faceWidth = faceRect.c;
        int frameXMax = (faceX + faceWidth) - (faceWidth - N4.b_2.v(xMax));
        int faceHeight = faceRect.d;
        f7.j_2.e("getFaceStateRect coordinates based on the frame: facePart " + facePart + ", xMin " + (faceStateRect.a + faceX) + ", yMin " + (faceStateRect.b + faceY) + ", xMax " + frameXMax + ", yMax " + ((faceY + faceHeight) - (faceHeight - N4.b_2.v(yMax))), "message");
        return faceStateRect;
    }
}
