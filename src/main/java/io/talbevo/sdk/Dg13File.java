package io.talbevo.sdk;

/**
 * The Saudi ID chip's file 0x13 (DG13), kept as read: the reader only uploads it.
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
