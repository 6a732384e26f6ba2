package io.talbevo.sdk;

import org.tensorflow.lite.Interpreter;

/**
 * Holds the interpreter of the print detection model (ID_PD); lastRunTime holds the start time of a run, then
 * its duration in milliseconds.
 */
public final class TfLiteModelRunner {
    public final Interpreter interpreter;
    public long lastRunTime;

    public TfLiteModelRunner(Interpreter interpreter) {
        this.interpreter = interpreter;
    }
}
