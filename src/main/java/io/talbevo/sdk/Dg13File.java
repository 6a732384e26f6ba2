package io.talbevo.sdk;

/**
 * A chip's file 0x13 (DG13) of the Saudi and Omani ID cards, kept as read: the readers only upload it.
 */
public final class Dg13File {
    private final byte[] encoded;

    public Dg13File(byte[] bytes) {
        this.encoded = bytes;
    }

    public byte[] getEncoded() {
        return encoded;
    }
}
