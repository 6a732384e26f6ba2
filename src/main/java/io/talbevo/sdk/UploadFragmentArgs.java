/*
 * Rebuilds the upload page's arguments from a Bundle. fromBundle requires a non-null document and
 * copies the optional error, and the two getters cast the stored entries back to their types.
 */
package io.talbevo.sdk;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import io.talbevo.sdk.core.domain.model.Document;

import java.util.HashMap;

/**
 * Navigation arguments of the upload page: the required, non-null document and the error of the
 * upload that failed before ("error", may be null).
 */
public final class UploadFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static UploadFragmentArgs fromBundle(Bundle bundle) {
        UploadFragmentArgs uploadFragmentArgs = new UploadFragmentArgs();
        bundle.setClassLoader(UploadFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("document")) {
            throw new IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue");
        }
        // The document is read from the bundle once for this check and again for storing, and both
        // reads return the same entry.
        if (((Document) bundle.get("document")) == null) {
            throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
        }
        uploadFragmentArgs.arguments.put("document", (Document) bundle.get("document"));
        // An absent error key stores null, which getException then returns. A value of another
        // type makes this cast throw ClassCastException.
        uploadFragmentArgs.arguments.put("error", (Throwable) bundle.get("error"));
        return uploadFragmentArgs;
    }

    public final Document getDocument() {
        return (Document) this.arguments.get("document");
    }

    public final Throwable getException() {
        return (Throwable) this.arguments.get("error");
    }
}
