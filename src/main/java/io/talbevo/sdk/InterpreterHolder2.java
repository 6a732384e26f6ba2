package io.talbevo.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class InterpreterHolder2 {

    public final org.tensorflow.lite.b_2 interpreter;
    public long elapsedTime;

    public InterpreterHolder2(org.tensorflow.lite.b_2 interpreter) {
        Intrinsics.checkNotNullParameter(interpreter, "interpreter");
        this.interpreter = interpreter;
    }
}
