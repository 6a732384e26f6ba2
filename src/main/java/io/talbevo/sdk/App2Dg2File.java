package io.talbevo.sdk;

/**
 * The Bahraini ID chip's file 2 of its second application (selected as 0x0301), kept as read:
 * the reader only uploads it.
 */
public final class App2Dg2File {
    public final byte[] bytes;

    public App2Dg2File(byte[] bytes) {
        this.bytes = bytes;
    }
}
