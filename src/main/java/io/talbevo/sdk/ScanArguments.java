/*
 * Rebuilds the camera screen's arguments from a Bundle into a map and hands them back out typed.
 * fromBundle rejects a bundle without a non-null document, and stores the three optional keys as
 * whatever the bundle holds, null included.
 */
package io.talbevo.sdk;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import io.talbevo.sdk.core.domain.model.Document;

import java.util.HashMap;

/**
 * The camera screen's navigation arguments, as ActionPermissionsToCameraArgs and
 * ScanErrorDestination write them: the required document, the error of a failed upload (or null)
 * and the two document flags (null when absent).
 */
public final class ScanArguments implements NavArgs {
    public final HashMap<String, Object> arguments = new HashMap<>();

    public static ScanArguments fromBundle(Bundle bundle) {
        ScanArguments scanArguments = new ScanArguments();
        // The class loader is set before any get, so Document and the error can be unparcelled
        // from a bundle that came through a Parcel.
        bundle.setClassLoader(ScanArguments.class.getClassLoader());
        if (!bundle.containsKey("document")) {
            throw new IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue");
        }
        Document document = (Document) bundle.get("document");
        if (document == null) {
            throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
        }
        scanArguments.arguments.put("document", document);
        // bundle.get gives null for an absent key, so all four keys are always in the map,
        // possibly as null. A value of another type makes the matching getter's cast throw
        // ClassCastException.
        scanArguments.arguments.put("error", bundle.get("error"));
        scanArguments.arguments.put("allowNonPhysicalDocuments", bundle.get("allowNonPhysicalDocuments"));
        scanArguments.arguments.put("disableTamperingRejection", bundle.get("disableTamperingRejection"));
        return scanArguments;
    }

    public Document getDocument() {
        return (Document) arguments.get("document");
    }

    public Throwable getError() {
        return (Throwable) arguments.get("error");
    }

    public Boolean getAllowNonPhysicalDocuments() {
        return (Boolean) arguments.get("allowNonPhysicalDocuments");
    }

    public Boolean getDisableTamperingRejection() {
        return (Boolean) arguments.get("disableTamperingRejection");
    }
}
