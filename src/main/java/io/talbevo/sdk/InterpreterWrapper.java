package io.talbevo.sdk;

/**
 * Wraps an interpreter, required at construction, with a run time that starts at 0.
 */
public final class InterpreterWrapper {

    public long lastRunTime;
    public final org.tensorflow.lite.Interpreter interpreter;

    public InterpreterWrapper(org.tensorflow.lite.Interpreter interpreter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interpreter, "interpreter");
        this.interpreter = interpreter;
    }
}
