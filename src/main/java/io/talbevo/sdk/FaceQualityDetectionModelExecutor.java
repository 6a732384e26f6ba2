package io.talbevo.sdk;

import kotlin.jvm.internal.Intrinsics;

import org.tensorflow.lite.Interpreter;

/**
 * Holds the face quality model. FaceCaptureAnalyzer runs it on a 256 x 256 face crop and reads
 * eight scores, one per ImageQuality from CLEAR to BLURRED_NOISE_HAZED.
 */
public final class FaceQualityDetectionModelExecutor {
    public final Interpreter interpreter;

    /**
     * The start time of a run, then its duration in ms; FaceCaptureAnalyzer sets both.
     */
    public long executionTime;

    public FaceQualityDetectionModelExecutor(Interpreter interpreter) {
        Intrinsics.checkNotNullParameter(interpreter, "interpreter");
        this.interpreter = interpreter;
    }

    /**
     * The quality with the highest score; the first wins a tie. Scores that name no quality give
     * UNDEFINED.
     */
    public static ImageQuality toImageQuality(float[] scores) {
        Intrinsics.checkNotNullParameter(scores, "scores");
        ImageQuality[] qualities = ImageQuality.values();
        int best = -1;
        for (int i = 0; i < scores.length && i < qualities.length - 1; i++) {
            if (best < 0 || scores[i] > scores[best]) {
                best = i;
            }
        }
        return best < 0 ? ImageQuality.UNDEFINED : qualities[best];
    }
}
