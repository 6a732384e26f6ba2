package io.talbevo.sdk;

import androidx.fragment.app.K0_2;

import java.security.GeneralSecurityException;

import org.jmrtd.BACKeySpec;
import org.jmrtd.Util;

public final class BacKeySpec implements BACKeySpec {
    public final String seed;

    public BacKeySpec(String key) {
        // Only the derived seed is kept, not the separate document number and dates.
        this.seed = K0_2.f(1, 1, key);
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
