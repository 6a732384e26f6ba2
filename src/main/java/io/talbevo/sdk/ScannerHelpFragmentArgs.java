/*
 * Navigation argument holder for one required Document stored under the key "document". fromBundle
 * validates the bundle and fills the map. Equality, hashing and the printed form depend only on
 * that one entry.
 */
package io.talbevo.sdk;

import android.os.Bundle;
import android.os.Parcelable;

import io.talbevo.sdk.core.domain.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public final class ScannerHelpFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static ScannerHelpFragmentArgs fromBundle(Bundle bundle) {
        Document document;
        ScannerHelpFragmentArgs scannerHelpFragmentArgs = new ScannerHelpFragmentArgs();
        // The class loader must be set before reading so a Parcelable Document can be unmarshalled
        // from the bundle.
        bundle.setClassLoader(ScannerHelpFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("document")) {
            throw new IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue");
        }
        // Tests the Document class rather than the value; if Document implemented neither
        // interface, every call would throw UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(Document.class) || Serializable.class.isAssignableFrom(Document.class)) {
            document = (Document) bundle.get("document");
            // A present key whose value is null is rejected just like a missing key.
            if (document == null) {
                throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new UnsupportedOperationException(Document.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        scannerHelpFragmentArgs.arguments.put("document", document);
        return scannerHelpFragmentArgs;
    }

    public final Document getDocument() {
        return (Document) this.arguments.get("document");
    }

    @Override
    public final int hashCode() {
        // An instance with no document hashes to 31.
        return 31 + (getDocument() != null ? getDocument().hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ScannerHelpFragmentArgs scannerHelpFragmentArgs = (ScannerHelpFragmentArgs) obj;
            // An instance holding the key differs from one without it. When both lack it, both
            // documents read as null and the instances are equal.
            if (this.arguments.containsKey("document") != scannerHelpFragmentArgs.arguments.containsKey("document")) {
                return false;
            }
            return getDocument() == null ? scannerHelpFragmentArgs.getDocument() == null : getDocument().equals(scannerHelpFragmentArgs.getDocument());
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ScannerHelpFragmentArgs{document=" + getDocument() + "}";
    }
}
