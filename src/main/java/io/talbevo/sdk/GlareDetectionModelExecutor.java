package io.talbevo.sdk;

import R6.B_2;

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

/**
 * Scores glare on a 256 x 256 single-channel frame. The mask ratios, the 256 size and the trims in
 * cropBorders depend on each other, so change them together.
 */
public final class GlareDetectionModelExecutor {

    public final org.tensorflow.lite.b_2 interpreter;

    public long lastInferenceTime;

    public GlareDetectionModelExecutor(org.tensorflow.lite.b_2 interpreter) {
        f7.j_2.e(interpreter, "interpreter");
        this.interpreter = interpreter;
    }

    /**
     * Calls m() on the caller's image and roiMask in finally, as well as on the temporaries, so
     * callers should not use either after this returns. roiMask must be non-null even when image
     * is null. A null image gives -1 for both percentages and no glare.
     */
    public final GlareDetectionResult detectGlare(Mat image, Mat roiMask, DocumentTypesProvider documentType) {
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
                if (documentType != null) {
                    Map<DocumentType2, List<MaskCoordinatesRatio>> masks = masksByDocumentType;
                    if (masks.containsKey(documentType)) {
                        // Types missing from the map skip this loop and are scored without
                        // masking.
                        for (MaskCoordinatesRatio mask : masks.get(documentType)) {
                            // Mask ratios refer to the whole document; shift them into the frame left by cropBorders
                            double y1 = Math.max((mask.top - 0.05) / 0.9299999999999999, 0.0);
                            double y2 = Math.max((mask.bottom - 0.05) / 0.9299999999999999, 0.0);
                            double x1 = Math.max((mask.left - 0.02) / 0.96, 0.0);
                            double x2 = Math.max((mask.right - 0.02) / 0.96, 0.0);
                            // Example: top 0.157 becomes (0.157 - 0.05) / 0.93 ≈ 0.115, which is
                            // row 29 of 256. Only the lower bound is clamped, at 0.
                            double size = 256;
                            int top = (int) (y1 * size);
                            int left = (int) (x1 * size);

                            g9.d_2 rect = new g9.d_2(left, top, (int) (x2 * size) - left, (int) (y2 * size) - top);
                            Imgproc.f(image, rect, new g9.e_2(0.0));
                        }
                    }
                }

                // 38.25 is 15% of 255. Both passes use the same image and cutoff; only overRoi is
                // later combined with roiMask.
                Imgproc.i(image, overRoi, 38.25, 255.0);
                Imgproc.i(image, overImg, 38.25, 255.0);
                // 2: morphological opening
                Imgproc.e(overRoi, overRoiOpen, 2, kernel3x3);
                Imgproc.e(overImg, overImgOpen, 2, kernel3x3);

                Core.h(overRoiOpen, roiMask, roiOverlap);

                percentageROI = Core.b(roiOverlap) / (roiOverlap.o().a * roiOverlap.o().b) * 100.0;
                percentageImage = Core.b(overImgOpen) / (overImgOpen.o().a * overImgOpen.o().b) * 100.0;

                // Glare is reported if either figure reaches its limit: 0.07 inside the ROI or 0.3
                // over the whole frame. Both are percentages, not fractions.
                isGlare = percentageROI >= 0.07 || percentageImage >= 0.3;
            } else {
                percentageROI = -1.0;
                percentageImage = -1.0;
                isGlare = false;
            }

            // This is the elapsed time only if the field held a start timestamp from uptimeMillis
            // on entry. The field is then overwritten with the difference.
            lastInferenceTime = SystemClock.uptimeMillis() - lastInferenceTime;

            StringBuilder sb = new StringBuilder();
            sb.append("Model type: GlareDetectionModelExecutor\n");

            // Fixed text; it does not reflect the actual size of image.
            sb.append("Input Image Size: 256 x 256\n");
            sb.append("Model execution time: ").append(lastInferenceTime).append(" ms\n");

            GlareDetectionResult result = new GlareDetectionResult(percentageROI, percentageImage, isGlare, sb.toString());

            return result;

        } finally {
            if (image != null) {
                image.m();
            }

            roiMask.m();
            overRoi.m();
            overRoiOpen.m();
            roiOverlap.m();
            overImg.m();
            overImgOpen.m();
        }
    }

    /**
     * Returns a new Mat that the caller owns, and calls m() on every intermediate in finally. The
     * input is resized to 256 x 256 first, so the output size does not depend on detectionBitmap.
     */
    public static Mat buildGlareMask(Mat detectionBitmap) {
        Mat kernel1 = kernel7x7;
        Mat kernel2 = kernel15x15;
        Mat kernel3 = kernel11x7;

        Mat resizedBitmap = new Mat();
        Mat intensityMap = new Mat();
        Mat eroded = new Mat();
        Mat erodedAfterGaussian = new Mat();
        Mat grads = new Mat();
        Mat glareInEdge = new Mat();

        try {
            Imgproc.h(detectionBitmap, resizedBitmap, new g9.f_2(256.0, 256.0));

            // 10: BGRA to grayscale
            Imgproc.a(resizedBitmap, intensityMap, 10);
            // 6: morphological black-hat
            Imgproc.e(intensityMap, eroded, 6, kernel2);
            g9.c_2 p = new g9.c_2(-1.0, -1.0);
            Imgproc.c(eroded, erodedAfterGaussian, kernel1, p);
            Imgproc.i(erodedAfterGaussian, grads, 30.0, 1.0);
            Imgproc.b(grads, glareInEdge, kernel3);
            // Created outside the temporaries so that the copy survives the finally block.
            Mat finalRet = new Mat();

            glareInEdge.d(finalRet);

            return finalRet;
        } finally {
            resizedBitmap.m();
            intensityMap.m();
            eroded.m();
            erodedAfterGaussian.m();
            grads.m();
            glareInEdge.m();
        }
    }

    /**
     * Trims 2% left and right, 5% top and 2% bottom, truncating to whole pixels. Example: 1000
     * wide and 600 high gives left/right 20, top 30 and bottom 12, leaving 960 x 558. These match
     * the 0.05/0.93 and 0.02/0.96 constants in detectGlare.
     */
    public static Mat cropBorders(Mat imgMat) {
        double heightOffset = (double) imgMat.i() * 0.05;
        double widthOffset1 = (double) imgMat.r() * 0.02;
        double widthOffset2 = (double) imgMat.r() * 0.02;
        double heightOffset2 = (double) imgMat.i() * 0.02;

        int left = (int) widthOffset1;
        int top = (int) heightOffset;
        int right = (int) widthOffset2;
        int bottom = (int) heightOffset2;

        int width = imgMat.r() - (left + right);
        int height = imgMat.i() - (top + bottom);
        g9.d_2 rect = new g9.d_2(left, top, width, height);
        Mat cropped = new Mat(imgMat, rect);

        return cropped;
    }

    /**
     * Rewinds first, then reads exactly 65536 floats (256 x 256) as grey levels in 0..1. Returns
     * null for an empty buffer. A non-empty buffer shorter than 262144 bytes throws
     * BufferUnderflowException.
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

                if (Build.VERSION.SDK_INT >= 26) {
                    android.graphics.Color color = android.graphics.Color.valueOf(r, g, b);
                    pixels[i] = color.toArgb();
                } else {
                    int A = 255;
                    // Rounds to nearest, so 0.5 gives 128. A value above 1 overflows 8 bits and
                    // spills into the next channel, so input must stay within 0..1.
                    int R = (int) (r * 255F + 0.5F);
                    int G = (int) (g * 255F + 0.5F);
                    int B = (int) (b * 255F + 0.5F);
                    pixels[i] = A << 24 | R << 16 | G << 8 | B;
                }
            }

            ByteBuffer bb = ByteBuffer.allocateDirect(256 * 256 * 4);

            // With native little-endian order, each ARGB int is stored as bytes B, G, R, A, which
            // is the layout the BGRA conversion below reads.
            bb.order(ByteOrder.nativeOrder());
            bb.asIntBuffer().put(pixels).rewind();

            mat = new Mat(g9.a_2.b, bb);
            // 10: BGRA to grayscale
            Imgproc.a(mat, mat, 10);
        }

        return mat;
    }

    /**
     * Resizes to 256 x 256 and divides each value by 255, so 255 becomes 1.0 and 128 about 0.502.
     * The returned buffer wraps a Java array, starts at position 0, and stays usable after finally
     * calls m() on both Mats.
     */
    public static FloatBuffer toNormalizedFloatBuffer(Mat bitmap) {
        Mat modelInputResized = new Mat();
        Mat modelInputCopy = new Mat();

        FloatBuffer buffer;
        try {
            Imgproc.g(bitmap, modelInputResized, new g9.f_2(256.0, 256.0));
            modelInputResized.d(modelInputCopy);

            int size = (int) (modelInputCopy.p() * modelInputCopy.a());

            float[] fArr = new float[size];
            modelInputCopy.h(fArr);

            for (int index = 0; index < size; ++index) {
                fArr[index] /= (float) 255;
            }

            buffer = FloatBuffer.wrap(fArr);
            f7.j_2.d(buffer, "wrap(dstArray)");
        } finally {
            modelInputResized.m();
            modelInputCopy.m();
        }

        return buffer;
    }

    public static final Map<DocumentType2, List<MaskCoordinatesRatio>> masksByDocumentType;

    /**
     * These static kernels are shared by every call on every thread, so nothing may modify them.
     */
    public static final Mat kernel7x7;
    public static final Mat kernel15x15;
    public static final Mat kernel11x7;
    public static final Mat kernel3x3;

    static {
        kernel7x7 = Imgproc.d(new g9.f_2((double) 7, (double) 7));
        kernel15x15 = Imgproc.d(new g9.f_2((double) 15, (double) 15));
        kernel11x7 = Imgproc.d(new g9.f_2((double) 11, (double) 7));
        kernel3x3 = Imgproc.d(new g9.f_2((double) 3, (double) 3));

        // Each entry lists rectangles as fractions of the full document, given in constructor
        // order: top, bottom, left, right.
        masksByDocumentType = B_2.W(new Q6.g_2[]{
                new Q6.g_2(
                        DocumentType2.BACK_UAE_ID_NEW,
                        R6.n_2.I(new MaskCoordinatesRatio[]{
                                new MaskCoordinatesRatio(0.157f, 0.540f, 0.000f, 0.270f),
                                new MaskCoordinatesRatio(0.605f, 0.687f, 0.000f, 1.000f),
                        })
                ),
                new Q6.g_2(
                        DocumentType2.FRONT_UAE_ID_OLD,
                        R6.n_2.I(new MaskCoordinatesRatio[]{
                                new MaskCoordinatesRatio(0.250f, 0.575f, 0.050f, 0.300f),
                                new MaskCoordinatesRatio(0.431f, 1.000f, 0.705f, 1.000f),
                        })
                ),
                new Q6.g_2(
                        DocumentType2.FRONT_UAE_ID_NEW,
                        R6.n_2.H(new MaskCoordinatesRatio(0.207f, 0.720f, 0.000f, 0.309f))
                ),
                new Q6.g_2(
                        DocumentType2.BACK_IRQ_ID,
                        R6.n_2.H(new MaskCoordinatesRatio(0.482f, 0.582f, 0.000f, 1.000f))
                ),
                new Q6.g_2(
                        DocumentType2.PASSPORT,
                        R6.n_2.H(new MaskCoordinatesRatio(0.120f, 0.730f, 0.000f, 0.275f))
                ),
                new Q6.g_2(
                        DocumentType2.BACK_KWT_ID,
                        R6.n_2.H(new MaskCoordinatesRatio(0.268f, 0.556f, 0.060f, 0.266f))
                ),
                new Q6.g_2(
                        DocumentType2.BACK_KWT_ID_RESIDENT_V2,
                        R6.n_2.H(new MaskCoordinatesRatio(0.274f, 0.55f, 0.066f, 0.29f))
                ),
                new Q6.g_2(
                        DocumentType2.BACK_TUR_ID,
                        R6.n_2.H(new MaskCoordinatesRatio(0.293f, 0.582f, 0.074f, 0.262f))
                ),
                new Q6.g_2(
                        DocumentType2.FRONT_QAT_ID_NATIONAL,
                        R6.n_2.H(new MaskCoordinatesRatio(0.268f, 0.565f, 0.051f, 0.265f))
                ),
                new Q6.g_2(
                        DocumentType2.FRONT_QAT_ID_RESIDENT_V1,
                        R6.n_2.H(new MaskCoordinatesRatio(0.271f, 0.559f, 0.067f, 0.266f))
                ),
                new Q6.g_2(
                        DocumentType2.BACK_SDN_ID_NEW,
                        R6.n_2.H(new MaskCoordinatesRatio(0.304f, 0.560f, 0.070f, 0.274f))
                ),
                new Q6.g_2(
                        DocumentType2.FRONT_UAE_VL,
                        R6.n_2.H(new MaskCoordinatesRatio(0.000f, 0.230f, 0.378f, 0.623f))
                ),
        });
    }

    /**
     * A rectangle given as fractions 0..1 of document height (top, bottom) and width (left,
     * right). The argument order is top, bottom, left, right.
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

        /**
         * Float.compare makes NaN equal to NaN and 0.0 different from -0.0, which matches
         * Float.hashCode below.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof MaskCoordinatesRatio)) {
                return false;
            } else {
                MaskCoordinatesRatio other = (MaskCoordinatesRatio) o;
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
