package io.talbevo.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;

import org.jmrtd.lds.icao.DG15File;

/**
 * A driving licence's file 0x0D: the chip's Active Authentication public key, in the form of a
 * passport's DG15.
 */
public final class Dg14FileParser {
    public final PublicKey publicKey;

    public Dg14FileParser(InputStream inputStream) throws IOException {
        this.publicKey = new DG15File(inputStream).getPublicKey();
    }
}
