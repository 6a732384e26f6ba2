package io.talbevo.sdk;

import java.security.GeneralSecurityException;

import org.jmrtd.BACKeySpec;
import org.jmrtd.Util;

public final class BacKeySpec implements BACKeySpec {
    public final String seed;

    public BacKeySpec(String key) {
        // Only the key seed text is kept (the MRZ less its first character and its last, the check
        // digit), not the separate document number and dates.
        this.seed = key.substring(1, key.length() - 1);
    }

    @Override // org.jmrtd.BACKeySpec
    public final String getAlgorithm() {
        return "BAC";
    }

    /**
     * The individual fields are not kept, so these accessors always throw. Callers may rely only
     * on getKey and getAlgorithm.
     */
    @Override // org.jmrtd.BACKeySpec
    public final String getDateOfBirth() {
        throw new UnsupportedOperationException();
    }

    @Override // org.jmrtd.BACKeySpec
    public final String getDateOfExpiry() {
        throw new UnsupportedOperationException();
    }

    @Override // org.jmrtd.BACKeySpec
    public final String getDocumentNumber() {
        throw new UnsupportedOperationException();
    }

    @Override // org.jmrtd.BACKeySpec
    public final byte[] getKey() {
        try {
            // Derives the key seed from the stored seed with SHA-1. The true flag requests the
            // truncated seed.
            return Util.computeKeySeed(this.seed, "SHA-1", true);
        } catch (GeneralSecurityException e) {
            // Wrapped because the interface method declares no checked exception.
            throw new IllegalArgumentException("Unexpected exception", e);
        }
    }
}
