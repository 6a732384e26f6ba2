// Stand-in for TensorFlow Lite's Interpreter (its natives are built for Android only): it runs a stand-in model
// (stubs.tflite.StandInModel: a small text file naming what it computes and its tensor shapes) on the inputs it gets
// and fills the outputs, with the members the SDK calls. Inputs and outputs may be FloatBuffers, float32 ByteBuffers
// or (nested) float arrays; their sizes must match the model's shapes.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Map;

import stubs.tflite.StandInModel;

public final class Interpreter implements AutoCloseable {
    private final StandInModel model;
    private boolean closed;

    /**
     * The options are ignored here, so setUseNNAPI changes nothing, while TensorFlow Lite applies
     * them when it builds the interpreter. The model bytes are also copied, so a heap ByteBuffer
     * is accepted and later changes to it have no effect. TensorFlow Lite instead requires a
     * MappedByteBuffer or a direct native-order ByteBuffer, and that buffer must stay unchanged.
     */
    public Interpreter(ByteBuffer modelBuffer, Options options) {
        ByteBuffer copy = modelBuffer.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        this.model = StandInModel.parse(bytes);
    }

    public void run(Object input, Object output) {
        runForMultipleInputsOutputs(new Object[]{input}, Map.of(0, output));
    }

    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        if (closed) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        if (inputs.length != model.inputCount()) {
            throw new IllegalArgumentException("Expected " + model.inputCount() + " inputs, got " + inputs.length);
        }
        float[][] in = new float[inputs.length][];
        for (int i = 0; i < inputs.length; i++) {
            in[i] = readFloats(inputs[i]);
            if (in[i].length != size(model.inputShape(i))) {
                throw new IllegalArgumentException("Cannot copy to a TensorFlowLite tensor (input " + i + ") with "
                        + size(model.inputShape(i)) + " values from a Java object with " + in[i].length + " values.");
            }
        }
        float[][] out = model.compute(in);
        for (Map.Entry<Integer, Object> output : outputs.entrySet()) {
            float[] values = out[output.getKey()];
            int[] at = {0};
            writeFloats(output.getValue(), values, at);
            if (at[0] != values.length) {
                throw new IllegalArgumentException("Cannot copy from a TensorFlowLite tensor (output " + output.getKey()
                        + ") with " + values.length + " values to a Java object with " + at[0] + " values.");
            }
        }
    }

    public Tensor getOutputTensor(int index) {
        return new Tensor(model.outputShape(index));
    }

    @Override
    public void close() {
        // Only a flag is set here, whereas TensorFlow Lite also releases the native interpreter
        // and the memory it holds.
        closed = true;
    }

    private static int size(int[] shape) {
        int size = 1;
        for (int dimension : shape) {
            size *= dimension;
        }
        return size;
    }

    private static float[] readFloats(Object input) {
        if (input instanceof FloatBuffer) {
            FloatBuffer buffer = ((FloatBuffer) input).duplicate();
            buffer.rewind();
            float[] values = new float[buffer.remaining()];
            buffer.get(values);
            return values;
        }
        if (input instanceof ByteBuffer) {
            ByteBuffer buffer = ((ByteBuffer) input).duplicate().order(ByteOrder.nativeOrder());
            buffer.rewind();
            return readFloats(buffer.asFloatBuffer());
        }
        if (input instanceof float[]) {
            return ((float[]) input).clone();
        }
        if (input instanceof Object[]) {
            float[][] parts = new float[((Object[]) input).length][];
            int total = 0;
            for (int i = 0; i < parts.length; i++) {
                parts[i] = readFloats(((Object[]) input)[i]);
                total += parts[i].length;
            }
            float[] values = new float[total];
            int at = 0;
            for (float[] part : parts) {
                System.arraycopy(part, 0, values, at, part.length);
                at += part.length;
            }
            return values;
        }
        throw new IllegalArgumentException("DataType error: cannot read an input of type " + input.getClass().getName());
    }

    private static void writeFloats(Object output, float[] values, int[] at) {
        if (output instanceof ByteBuffer) {
            ByteBuffer buffer = ((ByteBuffer) output).order(ByteOrder.nativeOrder());
            buffer.rewind();
            int count = Math.min(buffer.remaining() / 4, values.length - at[0]);
            for (int i = 0; i < count; i++) {
                buffer.putFloat(values[at[0]++]);
            }
        } else if (output instanceof FloatBuffer) {
            FloatBuffer buffer = (FloatBuffer) output;
            buffer.rewind();
            int count = Math.min(buffer.remaining(), values.length - at[0]);
            buffer.put(values, at[0], count);
            at[0] += count;
        } else if (output instanceof float[]) {
            float[] array = (float[]) output;
            int count = Math.min(array.length, values.length - at[0]);
            System.arraycopy(values, at[0], array, 0, count);
            at[0] += count;
        } else if (output instanceof Object[]) {
            for (Object part : (Object[]) output) {
                writeFloats(part, values, at);
            }
        } else {
            throw new IllegalArgumentException("DataType error: cannot write an output of type " + output.getClass().getName());
        }
    }

    public static class Options {
        private boolean useNNAPI;

        public Options setUseNNAPI(boolean useNNAPI) {
            this.useNNAPI = useNNAPI;
            return this;
        }

        public boolean getUseNNAPI() {
            return useNNAPI;
        }
    }
}
