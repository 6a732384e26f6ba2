/*
 * Holds a TensorFlow Lite interpreter and offers helpers that turn a float buffer into an OpenCV
 * grayscale image and measure what share of its pixels fall within an intensity range. toMat
 * builds a 256 by 256 image from 65536 floats, and computeBlurPercentage divides by that same
 * pixel count.
 */
package io.talbevo.sdk;

import android.graphics.Color;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class BlurDetectionModel {
    public long lastRunTime;
    public final org.tensorflow.lite.Interpreter interpreter;

    public BlurDetectionModel(org.tensorflow.lite.Interpreter interpreter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interpreter, "interpreter");
        this.interpreter = interpreter;
    }

    public static Mat toMat(ByteBuffer buffer) {
        buffer.rewind();
        if (buffer.remaining() == 0) {
            return null;
        }
        // Exactly 65536 floats are read after the rewind; a buffer with fewer remaining makes
        // getFloat throw BufferUnderflowException.
        int[] pixels = new int[65536];
        for (int i = 0; i < 65536; i++) {
            float f = buffer.getFloat();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pixels[i] = Color.valueOf(f, f, f).toArgb();
            } else {
                // Scales and rounds to 0–255, so f = 0.5 gives (int)(128.0) = 128. The value is
                // copied into all three colour bytes with full alpha, so 128 becomes 0xFF808080.
                int value = (int) ((f * 255.0f) + 0.5f);
                pixels[i] = (value << 8) | (-16777216) | value | (value << 16);
            }
        }
        // 65536 ints at 4 bytes each need 262144 bytes. Native order lays each int out as the
        // CV_8UC4 Mat reads it, and because the colour channels are equal, the gray conversion
        // keeps the value.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(262144);
        allocateDirect.order(ByteOrder.nativeOrder());
        allocateDirect.asIntBuffer().put(pixels).rewind();
        Mat mat = new Mat(256, 256, org.opencv.core.CvType.CV_8UC4, allocateDirect);
        Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGRA2GRAY);
        return mat;
    }

    public static double computeBlurPercentage(Mat mat, double lower, double upper) {
        Mat mask = Mat.zeros(mat.size(), mat.type());
        try {
            Core.inRange(mat, new org.opencv.core.Scalar(lower), new org.opencv.core.Scalar(upper), mask);
            // inRange marks pixels inside both bounds inclusive. The fixed divisor makes this a
            // true percentage only for a 256×256 Mat; for example, 16384 matching pixels give
            // 25.0.
            return (Core.countNonZero(mask) / 65536.0d) * 100;
        } finally {
            mask.release();
        }
    }
}
