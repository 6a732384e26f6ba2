package io.talbevo.sdk;

import java.nio.FloatBuffer;

import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class ImageToTensorConverter {

    public long lastRunTime;
    public final org.tensorflow.lite.b_2 interpreter;

    /**
     * Class responsible for converting the given image to inputs for the interpreter
     */
    public ImageToTensorConverter(org.tensorflow.lite.b_2 interpreter) {
        f7.j_2.e(interpreter, "interpreter");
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
            Imgproc.g(source, resizedImage, new g9.f_2(desiredSize, desiredSize));

            Imgproc.a(resizedImage, matToSplit, 4);
            matToSplit.d(matTo3);
            float[] dstArray = new float[(int) (matTo3.p() * matTo3.a())];
            matTo3.h(dstArray);

            for (int index = 0; index < dstArray.length; index ++) {
                // Each value is divided by 255, so 255 becomes 1.0 and 128 about 0.502.
                dstArray[index] /= 255F;
            }

            FloatBuffer inputBuffer = FloatBuffer.wrap(dstArray);
            f7.j_2.d(inputBuffer, "wrap(dstArray)");
            return inputBuffer;
        } finally {
            // Reached for all three working Mats whether conversion succeeds or throws. The source
            // Mat is left to the caller.
            resizedImage.m();
            matToSplit.m();
            matTo3.m();
        }
    }
}
