// Stand-in for TensorFlow Lite's Tensor: the shape of a stand-in model's tensor (see Interpreter).
package org.tensorflow.lite;

public final class Tensor {
    private final int[] shape;

    Tensor(int[] shape) {
        this.shape = shape.clone();
    }

    public int[] shape() {
        return shape.clone();
    }
}
