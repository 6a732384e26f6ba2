package io.talbevo.sdk;

/**
 * The Saudi ID chip's file 0x18 (DG18), kept as read: the reader checks it against replay and
 * uploads it.
 */
public final class Dg18File {
    public final byte[] content;

    public Dg18File(byte[] bytes) {
        this.content = bytes;
    }

    public byte[] getEncoded() {
        return content;
    }
}
