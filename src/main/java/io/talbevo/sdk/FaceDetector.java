/*
 * Holds a TensorFlow Lite interpreter for face detection and maps boxes given in the 224 by 224
 * model input space back onto an OpenCV image as a clamped integer rectangle. Box is the value
 * type for those model coordinates, and getFaceRect is static, so it needs no detector instance.
 */
package io.talbevo.sdk;

import org.opencv.core.Mat;

import org.opencv.core.Rect;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class FaceDetector {
    public final org.tensorflow.lite.Interpreter interpreter;
    public long lastRunTime;

    /**
     * Box in model input coordinates with the same equality rules as Bounds but no area: fields
     * compare with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
     */
    public static final class Box {
        public final double height;
        public final double width;
        public final double xMax;
        public final double xMin;
        public final double yMax;
        public final double yMin;

        public Box(double xMin, double yMin, double xMax, double yMax, double width, double height) {
            this.xMin = xMin;
            this.yMin = yMin;
            this.xMax = xMax;
            this.yMax = yMax;
            this.width = width;
            this.height = height;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Box)) {
                return false;
            }
            Box box = (Box) obj;
            if (Double.compare(this.xMin, box.xMin) != 0 || Double.compare(this.yMin, box.yMin) != 0 || Double.compare(this.xMax, box.xMax) != 0 || Double.compare(this.yMax, box.yMax) != 0 || Double.compare(this.width, box.width) != 0 || Double.compare(this.height, box.height) != 0) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The same 31-multiplier fold over the six fields, xMin first.
            return Double.hashCode(this.height) + ((Double.hashCode(this.width) + ((Double.hashCode(this.yMax) + ((Double.hashCode(this.xMax) + ((Double.hashCode(this.yMin) + (Double.hashCode(this.xMin) * 31)) * 31)) * 31)) * 31)) * 31);
        }

        @Override
        public final String toString() {
            return "Coordinates(xMin=" + this.xMin + ", yMin=" + this.yMin + ", xMax=" + this.xMax + ", yMax=" + this.yMax + ", width=" + this.width + ", height=" + this.height + ')';
        }
    }

    /**
     * A null interpreter fails here with a Kotlin null-parameter exception.
     */
    public FaceDetector(org.tensorflow.lite.Interpreter interpreter) {
        Intrinsics.checkNotNullParameter(interpreter, "interpreter");
        this.interpreter = interpreter;
    }

    // Scales a box from the 224x224 model input to the image and clamps it to the image bounds.
    public static Rect getFaceRect(Mat mat, Box box) {
        // Separate horizontal and vertical factors allow non-square images: a 448 by 224 mat gives
        // scaleX 2 and scaleY 1, so a box xMin of 10 becomes 20 pixels.
        double scaleX = mat.size().width / 224.0d;
        double scaleY = mat.size().height / 224.0d;
        double xMin = box.xMin * scaleX;
        double yMin = box.yMin * scaleY;
        double xMax = box.xMax * scaleX;
        // Corners are scaled before clamping, so a box reaching past the model frame is cut at the
        // image edge rather than at 224.
        double yMax = box.yMax * scaleY;
        // Rect gets the clamped left and top, then the width and height measured from those
        // clamped corners. At scale 1, xMin -5 and xMax 100 give x 0 and width 100. roundToInt
        // throws on NaN, so a NaN coordinate fails here.
        Rect faceRect = new Rect(MathKt.roundToInt(Math.max(xMin, 0.0d)), MathKt.roundToInt(Math.max(yMin, 0.0d)), MathKt.roundToInt(Math.min(xMax, mat.size().width) - Math.max(xMin, 0.0d)), MathKt.roundToInt(Math.min(yMax, mat.size().height) - Math.max(yMin, 0.0d)));
        String message = "getFaceRect: xMin " + MathKt.roundToInt(Math.max(xMin, 0.0d)) + ", yMin " + MathKt.roundToInt(Math.max(yMin, 0.0d)) + ", xMax " + MathKt.roundToInt(Math.min(xMax, mat.size().width)) + ", yMax " + MathKt.roundToInt(Math.min(yMax, mat.size().height));
        Intrinsics.checkNotNullParameter(message, "message");
        // The rectangle can still come out empty or with negative size when a scaled maximum lies
        // left of or above the clamped minimum.
        return faceRect;
    }
}
