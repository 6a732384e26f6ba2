package io.talbevo.sdk;

/**
 * Wraps an interpreter, required at construction, with a count that starts at 0.
 */
public final class InterpreterWrapper {

    public long count;
    public final org.tensorflow.lite.b_2 interpreter;

    public InterpreterWrapper(org.tensorflow.lite.b_2 interpreter) {
        f7.j_2.e(interpreter, "interpreter");
        this.interpreter = interpreter;
    }
}
