package io.talbevo.sdk;

/**
 * The Bahraini ID chip's file 1 of its second application (selected as 0x0301), kept as read:
 * the reader only uploads it.
 */
public final class App2Dg1File {
    public final byte[] bytes;

    public App2Dg1File(byte[] bytes) {
        this.bytes = bytes;
    }
}
