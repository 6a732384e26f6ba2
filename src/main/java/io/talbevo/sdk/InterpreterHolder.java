package io.talbevo.sdk;

import kotlin.jvm.internal.Intrinsics;

import org.tensorflow.lite.Interpreter;

/**
 * lastRunTime starts at 0, and nothing in this class sets it.
 */
public final class InterpreterHolder {
    public final Interpreter interpreter;
    public long lastRunTime;

    public InterpreterHolder(Interpreter interpreter) {
        Intrinsics.checkNotNullParameter(interpreter, "interpreter");
        this.interpreter = interpreter;
    }
}
