package io.talbevo.sdk;

import org.tensorflow.lite.Interpreter;

/**
 * Holds the interpreter of the ID classifier model (ID_CLS); lastRunTime holds the start time of a run, then
 * its duration in milliseconds.
 */
public final class IdClassifierModel {
    public final Interpreter interpreter;
    public long lastRunTime;

    public IdClassifierModel(Interpreter interpreter) {
        this.interpreter = interpreter;
    }
}
