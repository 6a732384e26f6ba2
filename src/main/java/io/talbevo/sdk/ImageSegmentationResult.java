package io.talbevo.sdk;

import org.opencv.core.Mat;

/**
 * The document segmentation model's mask (null when the model failed) and its run log.
 */
public final class ImageSegmentationResult {
    public final Mat mask;
    public final String executionLog;

    public ImageSegmentationResult(Mat mask, String executionLog) {
        this.mask = mask;
        this.executionLog = executionLog;
    }
}
