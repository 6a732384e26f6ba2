/*
 * Finds glare in document images with OpenCV on 256 x 256 single-channel frames. buildGlareMask
 * turns a BGRA image into a 0/1 mask of small dark details through black-hat, dilation,
 * thresholding and a second dilation. detectGlare thresholds a grayscale frame, blacks out regions
 * listed for the document type in masksByDocumentType, applies an opening, and measures how much
 * of the result lies inside a given mask and inside the whole frame. cropBorders trims the margins
 * that detectGlare's mask shift assumes, while bufferToMat and toNormalizedFloatBuffer convert
 * between 256 x 256 float data and Mats. The kernels and mask table are static and built once;
 * lastInferenceTime is per-instance state that detectGlare updates.
 */
package io.talbevo.sdk;


import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Map;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class GlareDetectionModelExecutor {

    public final org.tensorflow.lite.Interpreter interpreter;

    public long lastInferenceTime;

    public GlareDetectionModelExecutor(org.tensorflow.lite.Interpreter interpreter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interpreter, "interpreter");
        this.interpreter = interpreter;
    }

    /**
     * Calls release() on the caller's image and roiMask in finally, as well as on the temporaries, so
     * callers should not use either after this returns. roiMask must be non-null even when image
     * is null. A null image gives -1 for both percentages and no glare.
     */
    public final GlareDetectionResult detectGlare(Mat image, Mat roiMask, DocumentTypesProvider documentType) {
        // All five temporaries are released in finally whether the method returns or throws, so
        // none of them may end up in the result.
        Mat overRoi = new Mat();
        Mat overRoiOpen = new Mat();
        Mat roiOverlap = new Mat();
        Mat overImg = new Mat();
        Mat overImgOpen = new Mat();

        try {
            double percentageROI;
            double percentageImage;
            boolean isGlare;
            if (image != null) {
                // A null documentType, or one with no entry in masksByDocumentType, skips the
                // blanking and thresholds the whole frame.
                if (documentType != null) {
                    Map<DocumentType2, List<MaskCoordinatesRatio>> masks = masksByDocumentType;
                    // The map is keyed by DocumentType2 but the argument is a
                    // DocumentTypesProvider, so a hit needs an argument equal to one of those
                    // keys.
                    if (masks.containsKey(documentType)) {
                        for (MaskCoordinatesRatio mask : masks.get(documentType)) {
                            // Mask ratios refer to the whole document; shift them into the frame left by cropBorders
                            double y1 = Math.max((mask.top - 0.05) / 0.9299999999999999, 0.0);
                            // The divisors are 1 - 0.05 - 0.02 for height and 1 - 0.02 - 0.02 for
                            // width; results are clamped below at 0 but not above, so right =
                            // 1.000 gives (1.0 - 0.02) / 0.96 ≈ 1.021, or 261 after scaling.
                            double y2 = Math.max((mask.bottom - 0.05) / 0.9299999999999999, 0.0);
                            double x1 = Math.max((mask.left - 0.02) / 0.96, 0.0);
                            double x2 = Math.max((mask.right - 0.02) / 0.96, 0.0);
                            double size = 256;
                            int top = (int) (y1 * size);
                            int left = (int) (x1 * size);

                            // For PASSPORT (0.120, 0.730, 0.000, 0.275): y1 ≈ 0.0753, y2 ≈ 0.7312,
                            // x1 clamps to 0 and x2 ≈ 0.2656, so after the int casts this is
                            // Rect(x 0, y 19, width 68, height 168).
                            org.opencv.core.Rect rect = new org.opencv.core.Rect(left, top, (int) (x2 * size) - left, (int) (y2 * size) - top);
                            // Thickness -1 fills the rectangle with 0 on the caller's image, so
                            // these pixels stay below the threshold that follows; the scale is
                            // fixed at 256 whatever the image size.
                            Imgproc.rectangle(image, rect, new org.opencv.core.Scalar(0.0), -1);
                        }
                    }
                }

                // Pixels above 38.25 become 255 and the rest 0; both lines threshold the same
                // image, one output feeding the mask measure and the other the whole-frame
                // measure.
                Imgproc.threshold(image, overRoi, 38.25, 255.0, Imgproc.THRESH_BINARY);
                Imgproc.threshold(image, overImg, 38.25, 255.0, Imgproc.THRESH_BINARY);
                // 2: morphological opening
                Imgproc.morphologyEx(overRoi, overRoiOpen, Imgproc.MORPH_OPEN, kernel3x3);
                // The 3 x 3 opening removes bright specks too small to hold the kernel, so
                // isolated pixels do not count toward either percentage.
                Imgproc.morphologyEx(overImg, overImgOpen, Imgproc.MORPH_OPEN, kernel3x3);

                // roiMask must match overRoiOpen in size and type; if it comes from buildGlareMask
                // its 0/1 values give 255 & 1 = 1, which countNonZero still counts.
                Core.bitwise_and(overRoiOpen, roiMask, roiOverlap);

                percentageROI = Core.countNonZero(roiOverlap) / (roiOverlap.size().width * roiOverlap.size().height) * 100.0;
                percentageImage = Core.countNonZero(overImgOpen) / (overImgOpen.size().width * overImgOpen.size().height) * 100.0;

                // On a 256 x 256 frame (65536 pixels), 46 overlapping pixels give about 0.0702%
                // and pass 0.07 while 45 give about 0.0687% and do not; for the whole frame, 197
                // pixels (about 0.3006%) pass 0.3 and 196 do not.
                isGlare = percentageROI >= 0.07 || percentageImage >= 0.3;
            } else {
                // -1 marks that nothing was measured, outside the 0 to 100 range that measured
                // percentages take.
                percentageROI = -1.0;
                percentageImage = -1.0;
                isGlare = false;
            }

            // Becomes current uptime minus the field's previous value, so the reported time is a
            // duration only if the caller stored SystemClock.uptimeMillis() here before calling.
            lastInferenceTime = SystemClock.uptimeMillis() - lastInferenceTime;

            // The size line is a fixed string, not the measured size of image.
            StringBuilder sb = new StringBuilder();
            sb.append("Model type: GlareDetectionModelExecutor\n");

            sb.append("Input Image Size: 256 x 256\n");
            sb.append("Model execution time: ").append(lastInferenceTime).append(" ms\n");

            GlareDetectionResult result = new GlareDetectionResult(percentageROI, percentageImage, isGlare, sb.toString());

            return result;

        } finally {
            if (image != null) {
                image.release();
            }

            roiMask.release();
            overRoi.release();
            overRoiOpen.release();
            roiOverlap.release();
            overImg.release();
            overImgOpen.release();
        }
    }

    /**
     * Returns a new Mat that the caller owns, and calls release() on every intermediate in finally. The
     * input is resized to 256 x 256 first, so the output size does not depend on detectionBitmap.
     */
    public static Mat buildGlareMask(Mat detectionBitmap) {
        // All six intermediates are released in finally; only finalRet, a separate copy, reaches
        // the caller.
        Mat resizedBitmap = new Mat();
        Mat intensityMap = new Mat();
        Mat eroded = new Mat();
        Mat erodedAfterGaussian = new Mat();
        Mat grads = new Mat();
        Mat glareInEdge = new Mat();

        try {
            // detectionBitmap must have four channels for the BGRA-to-gray conversion that
            // follows; the 15 x 15 black-hat then turns dark details smaller than the kernel into
            // bright values on a dark background.
            Imgproc.resize(detectionBitmap, resizedBitmap, new org.opencv.core.Size(256.0, 256.0));

            // 10: BGRA to grayscale
            Imgproc.cvtColor(resizedBitmap, intensityMap, Imgproc.COLOR_BGRA2GRAY);
            // 6: morphological black-hat
            Imgproc.morphologyEx(intensityMap, eroded, Imgproc.MORPH_BLACKHAT, kernel15x15);
            // Anchor (-1, -1) is the kernel centre, so the 7 x 7 dilation widens each black-hat
            // response by 3 pixels in every direction.
            org.opencv.core.Point p = new org.opencv.core.Point(-1.0, -1.0);
            Imgproc.dilate(eroded, erodedAfterGaussian, kernel7x7, p);
            // Values above 30 become 1, not 255, so the mask holds only 0 and 1; a response of
            // exactly 30 stays 0.
            Imgproc.threshold(erodedAfterGaussian, grads, 30.0, 1.0, Imgproc.THRESH_BINARY);
            // Size(11, 7) is 11 wide and 7 high, so this dilation grows regions by 5 pixels left
            // and right and by 3 up and down.
            Imgproc.dilate(grads, glareInEdge, kernel11x7);
            Mat finalRet = new Mat();

            // Copying out is needed because glareInEdge is released in finally before the caller
            // receives the result.
            glareInEdge.copyTo(finalRet);

            return finalRet;
        } finally {
            resizedBitmap.release();
            intensityMap.release();
            eroded.release();
            erodedAfterGaussian.release();
            grads.release();
            glareInEdge.release();
        }
    }

    /**
     * Trims 5% of rows from the top, 2% from the bottom and 2% of columns from each side, each
     * truncated to whole pixels, matching the shift detectGlare applies to mask ratios. For 600
     * rows by 1000 columns, top 30, bottom 12 and 20 per side give Rect(20, 30, 960, 558). The
     * result is an OpenCV sub-Mat sharing pixel data with imgMat, so writes to either show in the
     * other.
     */
    public static Mat cropBorders(Mat imgMat) {
        double heightOffset = (double) imgMat.rows() * 0.05;
        double widthOffset1 = (double) imgMat.cols() * 0.02;
        double widthOffset2 = (double) imgMat.cols() * 0.02;
        double heightOffset2 = (double) imgMat.rows() * 0.02;

        int left = (int) widthOffset1;
        int top = (int) heightOffset;
        int right = (int) widthOffset2;
        int bottom = (int) heightOffset2;

        int width = imgMat.cols() - (left + right);
        int height = imgMat.rows() - (top + bottom);
        org.opencv.core.Rect rect = new org.opencv.core.Rect(left, top, width, height);
        Mat cropped = new Mat(imgMat, rect);

        return cropped;
    }

    /**
     * Returns null when the rewound buffer has no bytes; otherwise it reads exactly 65536 floats
     * (256 x 256), so a buffer with fewer throws BufferUnderflowException. Each float is a gray
     * level from 0 to 1, copied into R, G and B, and the result is a single-channel 8-bit 256 x
     * 256 Mat.
     */
    public static Mat bufferToMat(ByteBuffer buffer) {
        Mat mat = null;

        buffer.rewind();
        if (buffer.remaining() != 0) {
            int[] pixels = new int[65536];

            for (int i = 0; i < 65536; ++i) {
                float r = buffer.getFloat();
                float g = r;
                float b = r;

                // Color.valueOf(float, float, float) needs API 26; the fallback scales by 255 with
                // rounding, so 0.5 gives (int)(127.5 + 0.5) = 128, and alpha is fixed at 255.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    android.graphics.Color color = android.graphics.Color.valueOf(r, g, b);
                    pixels[i] = color.toArgb();
                } else {
                    int A = 255;
                    int R = (int) (r * 255F + 0.5F);
                    int G = (int) (g * 255F + 0.5F);
                    int B = (int) (b * 255F + 0.5F);
                    pixels[i] = A << 24 | R << 16 | G << 8 | B;
                }
            }

            // Four bytes per ARGB int for 65536 pixels, in native order, so on a little-endian
            // device each pixel's bytes lie as B, G, R, A, the order the BGRA conversion below
            // reads.
            ByteBuffer bb = ByteBuffer.allocateDirect(256 * 256 * 4);

            bb.order(ByteOrder.nativeOrder());
            bb.asIntBuffer().put(pixels).rewind();

            // The four-channel Mat is replaced in place by its grayscale conversion, so the
            // returned Mat has one channel.
            mat = new Mat(256, 256, org.opencv.core.CvType.CV_8UC4, bb);
            // 10: BGRA to grayscale
            Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGRA2GRAY);
        }

        return mat;
    }

    /**
     * Resizes to 256 x 256 and divides each value by 255, so 255 becomes 1.0 and 128 about 0.502.
     * The returned buffer wraps a Java array, starts at position 0, and stays usable after finally
     * calls release() on both Mats.
     */
    public static FloatBuffer toNormalizedFloatBuffer(Mat bitmap) {
        Mat modelInputResized = new Mat();
        Mat modelInputCopy = new Mat();

        FloatBuffer buffer;
        try {
            Imgproc.resize(bitmap, modelInputResized, new org.opencv.core.Size(256.0, 256.0));
            modelInputResized.convertTo(modelInputCopy, org.opencv.core.CvType.CV_32F);

            // Counts every channel value: 65536 for one channel and 196608 for three, which get(0,
            // 0, values) fills row by row with channels interleaved.
            int size = (int) (modelInputCopy.total() * modelInputCopy.channels());

            float[] values = new float[size];
            modelInputCopy.get(0, 0, values);

            for (int index = 0; index < size; ++index) {
                values[index] /= 255f;
            }

            buffer = FloatBuffer.wrap(values);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buffer, "wrap(dstArray)");
        } finally {
            modelInputResized.release();
            modelInputCopy.release();
        }

        return buffer;
    }

    /**
     * Ratios of the full document, given in constructor order top, bottom, left, right; types
     * without an entry get no blanking in detectGlare.
     */
    public static final Map<DocumentType2, List<MaskCoordinatesRatio>> masksByDocumentType;

    /**
     * Rectangular kernels of ones, created once and shared by all calls and instances.
     */
    public static final Mat kernel7x7;
    public static final Mat kernel15x15;
    public static final Mat kernel11x7;
    public static final Mat kernel3x3;

    static {
        // The static initializer calls native OpenCV, so the OpenCV library must be loaded before
        // this class is first used.
        kernel7x7 = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new org.opencv.core.Size(7.0, 7.0));
        kernel15x15 = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new org.opencv.core.Size(15.0, 15.0));
        kernel11x7 = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new org.opencv.core.Size(11.0, 7.0));
        kernel3x3 = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new org.opencv.core.Size(3.0, 3.0));

        masksByDocumentType = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
                new kotlin.Pair(
                        DocumentType2.BACK_UAE_ID_NEW,
                        kotlin.collections.CollectionsKt.listOf(new MaskCoordinatesRatio[]{
                                new MaskCoordinatesRatio(0.157f, 0.540f, 0.000f, 0.270f),
                                new MaskCoordinatesRatio(0.605f, 0.687f, 0.000f, 1.000f),
                        })
                ),
                new kotlin.Pair(
                        DocumentType2.FRONT_UAE_ID_OLD,
                        kotlin.collections.CollectionsKt.listOf(new MaskCoordinatesRatio[]{
                                new MaskCoordinatesRatio(0.250f, 0.575f, 0.050f, 0.300f),
                                new MaskCoordinatesRatio(0.431f, 1.000f, 0.705f, 1.000f),
                        })
                ),
                new kotlin.Pair(
                        DocumentType2.FRONT_UAE_ID_NEW,
                        kotlin.collections.CollectionsKt.listOf(new MaskCoordinatesRatio(0.207f, 0.720f, 0.000f, 0.309f))
                ),
                new kotlin.Pair(
                        DocumentType2.BACK_IRQ_ID,
                        kotlin.collections.CollectionsKt.listOf(new MaskCoordinatesRatio(0.482f, 0.582f, 0.000f, 1.000f))
                ),
                new kotlin.Pair(
                        DocumentType2.PASSPORT,
                        kotlin.collections.CollectionsKt.listOf(new MaskCoordinatesRatio(0.120f, 0.730f, 0.000f, 0.275f))
                ),
                new kotlin.Pair(
                        DocumentType2.BACK_KWT_ID,
                        kotlin.collections.CollectionsKt.listOf(new MaskCoordinatesRatio(0.268f, 0.556f, 0.060f, 0.266f))
                ),
                new kotlin.Pair(
                        DocumentType2.BACK_KWT_ID_RESIDENT_V2,
                        kotlin.collections.CollectionsKt.listOf(new MaskCoordinatesRatio(0.274f, 0.55f, 0.066f, 0.29f))
                ),
                new kotlin.Pair(
                        DocumentType2.BACK_TUR_ID,
                        kotlin.collections.CollectionsKt.listOf(new MaskCoordinatesRatio(0.293f, 0.582f, 0.074f, 0.262f))
                ),
                new kotlin.Pair(
                        DocumentType2.FRONT_QAT_ID_NATIONAL,
                        kotlin.collections.CollectionsKt.listOf(new MaskCoordinatesRatio(0.268f, 0.565f, 0.051f, 0.265f))
                ),
                new kotlin.Pair(
                        DocumentType2.FRONT_QAT_ID_RESIDENT_V1,
                        kotlin.collections.CollectionsKt.listOf(new MaskCoordinatesRatio(0.271f, 0.559f, 0.067f, 0.266f))
                ),
                new kotlin.Pair(
                        DocumentType2.BACK_SDN_ID_NEW,
                        kotlin.collections.CollectionsKt.listOf(new MaskCoordinatesRatio(0.304f, 0.560f, 0.070f, 0.274f))
                ),
                new kotlin.Pair(
                        DocumentType2.FRONT_UAE_VL,
                        kotlin.collections.CollectionsKt.listOf(new MaskCoordinatesRatio(0.000f, 0.230f, 0.378f, 0.623f))
                ),
        });
    }

    /**
     * Immutable rectangle given as fractions of the document's height (top, bottom) and width
     * (left, right), compared by value.
     */
    public static final class MaskCoordinatesRatio {
        public final float top;
        public final float bottom;
        public final float left;
        public final float right;

        public MaskCoordinatesRatio(float top, float bottom, float left, float right) {
            this.top = top;
            this.bottom = bottom;
            this.left = left;
            this.right = right;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof MaskCoordinatesRatio)) {
                return false;
            } else {
                MaskCoordinatesRatio other = (MaskCoordinatesRatio) o;
                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==, which keeps equals consistent with Float.hashCode below.
                if (Float.compare(this.top, other.top) != 0) {
                    return false;
                } else if (Float.compare(this.bottom, other.bottom) != 0) {
                    return false;
                } else if (Float.compare(this.left, other.left) != 0) {
                    return false;
                } else {
                    return Float.compare(this.right, other.right) == 0;
                }
            }
        }

        public int hashCode() {
            int result = Float.hashCode(this.top);
            int fieldHash = Float.hashCode(this.bottom);
            // Works out to ((top * 31 + bottom) * 31 + left) * 31 + right over the Float.hashCode
            // values, with int wraparound.
            result = (result * 31 + fieldHash) * 31;
            fieldHash = Float.hashCode(this.left);
            result = (result + fieldHash) * 31;
            fieldHash = Float.hashCode(this.right);
            return result + fieldHash;
        }

        public String toString() {
            return "MaskCoordinatesRatio(top=" + this.top + ", bottom=" + this.bottom + ", left=" + this.left + ", right=" + this.right + ')';
        }
    }
}
