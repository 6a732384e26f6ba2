package io.talbevo.sdk;

import kotlin.jvm.internal.Intrinsics;

import org.tensorflow.lite.b_2;

/**
 * inferenceTime starts at 0, and nothing in this class sets it.
 */
public final class InterpreterHolder {
    public final b_2 interpreter;
    public long inferenceTime;

    public InterpreterHolder(b_2 interpreter) {
        Intrinsics.checkNotNullParameter(interpreter, "interpreter");
        this.interpreter = interpreter;
    }
}
