package io.talbevo.sdk;

import org.tensorflow.lite.Interpreter;

/**
 * Holds the interpreter of the document segmentation model (ID_CS); lastRunTime holds the start time of a run, then
 * its duration in milliseconds.
 */
public final class TfLiteMaskRunner {
    public final Interpreter interpreter;
    public long lastRunTime;

    public TfLiteMaskRunner(Interpreter interpreter) {
        this.interpreter = interpreter;
    }

    /**
     * The model's 256 x 256 float mask as a gray Mat, read as the blur model's mask is.
     */
    public static org.opencv.core.Mat maskFromBuffer(java.nio.ByteBuffer buffer) {
        return BlurDetectionModel.toMat(buffer);
    }
}
