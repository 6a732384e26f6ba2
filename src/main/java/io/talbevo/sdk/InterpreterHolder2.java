package io.talbevo.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class InterpreterHolder2 {

    public final org.tensorflow.lite.Interpreter interpreter;
    public long lastRunTime;

    public InterpreterHolder2(org.tensorflow.lite.Interpreter interpreter) {
        Intrinsics.checkNotNullParameter(interpreter, "interpreter");
        this.interpreter = interpreter;
    }
}
