/*
 * Describes the navigation action with id action_output_fragment_to_upload_fragment and carries
 * its two arguments: a required Document and an optional Throwable, both kept in one map under the
 * keys "document" and "error". The constructor fills both keys and the getters read them back.
 * getArguments packs them into a Bundle for the navigation library. equals, hashCode and toString
 * all work from the same map values plus the fixed action id.
 */
package io.talbevo.sdk;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import io.talbevo.sdk.core.domain.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public final class OutputFragmentToUploadArgs implements NavDirections {

    /**
     * Maps each argument name to its value. Once constructed it holds both "document" and "error",
     * and "error" may map to null.
     */
    public final HashMap arguments;

    public OutputFragmentToUploadArgs(Document document, Throwable error) {
        super();
        this.arguments = new HashMap();
        // A null document is rejected before anything is stored, so a freshly built object always
        // maps "document" to a non-null value.
        if (document == null) {
            throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
        }
        arguments.put("document", document);
        // error is stored even when null, so the "error" key is present either way.
        arguments.put("error", error);
    }

    public final Document getDocument() {
        return (Document)this.arguments.get("document");
    }

    public final Throwable getError() {
        return (Throwable)this.arguments.get("error");
    }

    @Override
    public final boolean equals(Object object) {
        final OutputFragmentToUploadArgs outputFragmentToUploadArgs;
        if (this == object) {
            return true;
        }
        if (object != null && OutputFragmentToUploadArgs.class == object.getClass()) {
            outputFragmentToUploadArgs = (OutputFragmentToUploadArgs)object;
            // Two instances are equal when they hold the same keys and, for both document and
            // error, values that are equal or both null. Because the constructor puts both keys,
            // the presence checks only differ if the public map was changed afterwards.
            if (this.arguments.containsKey("document") != outputFragmentToUploadArgs.arguments.containsKey("document")) {
                return false;
            }
            if (this.getDocument() != null) {
                if (!this.getDocument().equals(outputFragmentToUploadArgs.getDocument())) {
                    return false;
                }
            }
            else if (outputFragmentToUploadArgs.getDocument() != null) {
                return false;
            }
            if (this.arguments.containsKey("error") != outputFragmentToUploadArgs.arguments.containsKey("error")) {
                return false;
            }
            if (this.getError() != null) {
                if (!this.getError().equals(outputFragmentToUploadArgs.getError())) {
                    return false;
                }
            }
            else if (outputFragmentToUploadArgs.getError() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int getActionId() {
        return R.id.action_output_fragment_to_upload_fragment;
    }

    @Override
    public final Bundle getArguments() {
        final Bundle bundle = new Bundle();
        if (this.arguments.containsKey("document")) {
            final Document document = (Document)this.arguments.get("document");
            // The branch is chosen by the declared Document class, not the runtime object. A null
            // value also takes the Parcelable branch, so the key is kept with a null value.
            if (Parcelable.class.isAssignableFrom(Document.class) || document == null) {
                bundle.putParcelable("document", (Parcelable) Parcelable.class.cast(document));
            }
            else if (Serializable.class.isAssignableFrom(Document.class)) {
                bundle.putSerializable("document", (Serializable) Serializable.class.cast(document));
            }
            else {
                throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("error")) {
            final Throwable error = (Throwable)this.arguments.get("error");
            // Throwable does not implement Parcelable, so only a null error uses putParcelable. A
            // non-null error goes through putSerializable because Throwable is Serializable, so
            // for error the throwing branch is never reached.
            if (Parcelable.class.isAssignableFrom(Throwable.class) || error == null) {
                bundle.putParcelable("error", (Parcelable) Parcelable.class.cast(error));
            }
            else if (Serializable.class.isAssignableFrom(Throwable.class)) {
                bundle.putSerializable("error", (Serializable) Serializable.class.cast(error));
            }
            else {
                throw new UnsupportedOperationException(Throwable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Combines the two argument hashes and the action id with multiplier 31, counting null as
        // 0. For example, document hash 1 and a null error give ((31 + 1) * 31 + 0) * 31 +
        // actionId = 30752 + actionId, wrapping on int overflow. Equal instances therefore get
        // equal hashes.
        int hashCode = 0;
        int hashCode2;
        if (this.getDocument() != null) {
            hashCode2 = this.getDocument().hashCode();
        }
        else {
            hashCode2 = 0;
        }
        int hashCode3 = 31;
        int n = (31 + hashCode2) * 31;
        if (this.getError() != null) {
            hashCode = this.getError().hashCode();
        }
        return (n + hashCode) * hashCode3 + R.id.action_output_fragment_to_upload_fragment;
    }

    @Override
    public final String toString() {
        return "ActionOutputFragmentToUploadFragment(actionId=" + R.id.action_output_fragment_to_upload_fragment + "){document=" + getDocument() + ", error=" + getError() + "}";
    }
}
