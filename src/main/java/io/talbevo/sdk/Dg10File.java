package io.talbevo.sdk;

/**
 * The Omani ID chip's file 0x0A (DG10), kept as read: the reader only uploads it.
 */
public final class Dg10File {
    private final byte[] encoded;

    public Dg10File(byte[] bytes) {
        this.encoded = bytes;
    }

    public byte[] getEncoded() {
        return encoded;
    }
}
