// Stand-in for a TensorFlow Lite model file (the SDK's models are encoded and not here): a text file of key=value
// lines that names what the model computes (model=...), the shapes of its inputs and outputs (input0=1,256,256,3 ...)
// and, for classifiers, which output class a layout the stand-in recognises stands for (class.NAME=index). The
// stand-in models are in stubs/src/main/assets; what each kind computes is in stubs.tflite.ScanModels.
package stubs.tflite;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public final class StandInModel {
    /** The first line of every stand-in model file. */
    public static final String HEADER = "# TFLite stand-in model";

    private final String kind;
    private final List<int[]> inputs = new ArrayList<>();
    private final List<int[]> outputs = new ArrayList<>();
    private final Properties properties;

    private StandInModel(Properties properties) {
        this.properties = properties;
        this.kind = properties.getProperty("model", "");
        for (int i = 0; properties.containsKey("input" + i); i++) {
            inputs.add(shape(properties.getProperty("input" + i)));
        }
        for (int i = 0; properties.containsKey("output" + i); i++) {
            outputs.add(shape(properties.getProperty("output" + i)));
        }
        if (kind.isEmpty() || inputs.isEmpty() || outputs.isEmpty()) {
            throw new IllegalArgumentException("A stand-in model names its kind, inputs and outputs");
        }
    }

    public static boolean isStandIn(byte[] bytes) {
        return new String(bytes, 0, Math.min(bytes.length, HEADER.length()), StandardCharsets.UTF_8).equals(HEADER);
    }

    public static StandInModel parse(byte[] bytes) {
        if (!isStandIn(bytes)) {
            throw new IllegalArgumentException("Not a model this TFLite stand-in can run (no stand-in model header)");
        }
        Properties properties = new Properties();
        try {
            properties.load(new StringReader(new String(bytes, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return new StandInModel(properties);
    }

    private static int[] shape(String text) {
        return Arrays.stream(text.split(",")).mapToInt(s -> Integer.parseInt(s.trim())).toArray();
    }

    public int inputCount() {
        return inputs.size();
    }

    public int[] inputShape(int index) {
        return inputs.get(index);
    }

    public int[] outputShape(int index) {
        return outputs.get(index);
    }

    /** The output index that a recognised layout stands for, from class.NAME. */
    int classIndex(String name) {
        String value = properties.getProperty("class." + name);
        if (value == null) {
            throw new IllegalArgumentException("The stand-in model " + kind + " names no class." + name);
        }
        return Integer.parseInt(value.trim());
    }

    public float[][] compute(float[][] in) {
        return FaceModels.handles(kind) ? FaceModels.compute(this, kind, in) : ScanModels.compute(this, kind, in);
    }
}
