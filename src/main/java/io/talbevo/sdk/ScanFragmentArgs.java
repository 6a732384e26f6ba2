/*
 * Navigation arguments holding one required Scan under the key "scan". fromBundle checks it and
 * copies it from a Bundle, getScan reads it back, and equals and hashCode compare by that value.
 * An instance made with the default constructor holds no scan, and getScan then returns null.
 */
package io.talbevo.sdk;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import io.talbevo.sdk.scanner.domain.model.Scan;

import java.io.Serializable;
import java.util.HashMap;

public final class ScanFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ScanFragmentArgs fromBundle(Bundle bundle) {
        ScanFragmentArgs scanFragmentArgs = new ScanFragmentArgs();
        // Sets the class loader so the Scan stored in the bundle can be unmarshalled before it is
        // read.
        bundle.setClassLoader(ScanFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("scan")) {
            // A type check on Scan itself, independent of the bundle contents; it fails only if
            // Scan is neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(Scan.class) && !Serializable.class.isAssignableFrom(Scan.class)) {
                throw new UnsupportedOperationException(Scan.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            } else if (((Scan) bundle.get("scan")) == null) {
                throw new IllegalArgumentException("Argument \"scan\" is marked as non-null but was passed a null value.");
            } else {
                scanFragmentArgs.arguments.put("scan", (Scan) bundle.get("scan"));
                return scanFragmentArgs;
            }
        } else {
            throw new IllegalArgumentException("Required argument \"scan\" is missing and does not have an android:defaultValue");
        }
    }

    public final Scan getScan() {
        return (Scan) this.arguments.get("scan");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ScanFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ScanFragmentArgs scanFragmentArgs = (ScanFragmentArgs) obj;
        // Tells a missing key apart from a key mapped to null, since getScan returns null in both
        // cases.
        if (this.arguments.containsKey("scan") != scanFragmentArgs.arguments.containsKey("scan")) {
            return false;
        }
        if (getScan() == null ? scanFragmentArgs.getScan() == null : getScan().equals(scanFragmentArgs.getScan())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 31 + (getScan() != null ? getScan().hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OutputFragmentArgs{scan=");
        sb.append(getScan());
        sb.append("}");
        return sb.toString();
    }
}
