// Stand-in for the identity SDK's model decoder (not among the sources): the SDK's TFLite models are shipped encoded,
// and no decoder of them is written here. The stand-in models (stubs.tflite.StandInModel, in stubs/src/main/assets)
// are not encoded: they are handed on as they are; anything else is refused.
package io.talbevo.sdk;

import stubs.tflite.StandInModel;

public final class ModelDecoder {
    private ModelDecoder() {
    }

    public static byte[] decode(byte[] bytes) {
        if (!StandInModel.isStandIn(bytes)) {
            throw new IllegalArgumentException("An encoded model: no decoder of the SDK's models is here");
        }
        return bytes;
    }
}
