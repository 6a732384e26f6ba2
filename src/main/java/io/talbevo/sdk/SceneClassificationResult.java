package io.talbevo.sdk;

/**
 * The screen (scene) classifier's confidence that the document is shown on a screen (-1 when the
 * model failed) and its run log.
 */
public final class SceneClassificationResult {
    public final float confidence;
    public final String executionLog;

    public SceneClassificationResult(float confidence, String executionLog) {
        this.confidence = confidence;
        this.executionLog = executionLog;
    }
}
