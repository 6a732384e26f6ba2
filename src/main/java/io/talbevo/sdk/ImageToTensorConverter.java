package io.talbevo.sdk;

import java.nio.FloatBuffer;

import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class ImageToTensorConverter {

    public long lastRunTime;
    public final org.tensorflow.lite.Interpreter interpreter;

    /**
     * Class responsible for converting the given image to inputs for the interpreter
     */
    public ImageToTensorConverter(org.tensorflow.lite.Interpreter interpreter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interpreter, "interpreter");
        this.interpreter = interpreter;
    }

    /**
     * Converts to FloatBuffer usable as an input to the interpreter
     * @param source   The source image for conversion
     * @param desiredSize Desired size which is a width, the same value is used for height
     *                    to have a square image
     * @return FloatBuffer with the pixel values scaled down by 255
     */
    public static FloatBuffer toInputBuffer(Mat source, double desiredSize) {
        Mat resizedImage = new Mat();
        Mat matToSplit = new Mat();
        Mat matTo3 = new Mat();

        try {
            // Resized to a square of desiredSize by desiredSize, whatever the source aspect ratio.
            Imgproc.resize(source, resizedImage, new org.opencv.core.Size(desiredSize, desiredSize));

            Imgproc.cvtColor(resizedImage, matToSplit, Imgproc.COLOR_BGR2RGB);
            matToSplit.convertTo(matTo3, org.opencv.core.CvType.CV_32F);
            float[] dstArray = new float[(int) (matTo3.total() * matTo3.channels())];
            matTo3.get(0, 0, dstArray);

            for (int index = 0; index < dstArray.length; index ++) {
                // Each value is divided by 255, so 255 becomes 1.0 and 128 about 0.502.
                dstArray[index] /= 255F;
            }

            FloatBuffer inputBuffer = FloatBuffer.wrap(dstArray);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inputBuffer, "wrap(dstArray)");
            return inputBuffer;
        } finally {
            // Reached for all three working Mats whether conversion succeeds or throws. The source
            // Mat is left to the caller.
            resizedImage.release();
            matToSplit.release();
            matTo3.release();
        }
    }
}
