package io.talbevo.sdk;

/**
 * Which Active Authentication signature scheme a generation of driving licence chip answers
 * with: the first generation signs with RSA (ISO/IEC 9796-2), later ones with ECDSA under the
 * algorithm their security infos name.
 */
public final class ChipCapabilities {
    public static final int SCHEME_RSA_ISO9796_2 = 1;
    public static final int SCHEME_ECDSA = 2;

    private ChipCapabilities() {
    }

    public static boolean isSupported(int scheme, int generation) {
        if (generation == 1) {
            return scheme == SCHEME_RSA_ISO9796_2;
        }
        return scheme == SCHEME_ECDSA;
    }
}
