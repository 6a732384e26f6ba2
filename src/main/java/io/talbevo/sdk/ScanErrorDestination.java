/*
 * Navigation directions for a single action, carrying a scanned document, the error that occurred
 * and two optional boolean flags. Values are held in a map keyed by argument name. The getters
 * read them back, and getArguments copies them into a Bundle, choosing parcelable or serializable
 * storage for each type. equals compares the four values, and hashCode also mixes in the fixed
 * action id.
 */
package io.talbevo.sdk;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import io.talbevo.sdk.core.domain.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public final class ScanErrorDestination implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor fills all four keys, so every key is
     * present even when its value is null.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Only document is required: a null document throws IllegalArgumentException before anything
     * is stored, while error and both flags may be null.
     */
    public ScanErrorDestination(Document document, Throwable error, Boolean allowNonPhysicalDocuments, Boolean disableTamperingRejection) {
        if (document != null) {
            this.arguments.put("document", document);
            this.arguments.put("error", error);
            this.arguments.put("allowNonPhysicalDocuments", allowNonPhysicalDocuments);
            this.arguments.put("disableTamperingRejection", disableTamperingRejection);
            return;
        }
        throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
    }

    /**
     * Returns the Boolean as it was passed, so the result can be null and callers must not unbox
     * it directly.
     */
    public final Boolean getAllowNonPhysicalDocuments() {
        return (Boolean) this.arguments.get("allowNonPhysicalDocuments");
    }

    public final Boolean getDisableTamperingRejection() {
        return (Boolean) this.arguments.get("disableTamperingRejection");
    }

    public final Document getDocument() {
        return (Document) this.arguments.get("document");
    }

    public final Throwable getError() {
        return (Throwable) this.arguments.get("error");
    }

    @Override
    public final int getActionId() {
        // Always the same action id, whatever arguments are held.
        return R.id.action_output_fragment_to_camera_fragment;
    }

    @Override
    public final Bundle getArguments() {
        // Each value is stored under its own name. A null value goes through putParcelable, so the
        // key still exists in the Bundle with a null value.
        Object value;
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("document")) {
            Object obj = (Document) this.arguments.get("document");
            // Whether Document is Parcelable is checked at runtime. If it is neither Parcelable
            // nor Serializable, building the Bundle throws UnsupportedOperationException instead
            // of failing at compile time.
            if (Parcelable.class.isAssignableFrom(Document.class) || obj == null) {
                bundle.putParcelable("document", (Parcelable) Parcelable.class.cast(obj));
            } else if (Serializable.class.isAssignableFrom(Document.class)) {
                bundle.putSerializable("document", (Serializable) Serializable.class.cast(obj));
            } else {
                throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("error")) {
            value = (Throwable) this.arguments.get("error");
            // Throwable is Serializable but not Parcelable, so a non-null error is stored with
            // putSerializable.
            if (Parcelable.class.isAssignableFrom(Throwable.class) || value == null) {
                bundle.putParcelable("error", (Parcelable) Parcelable.class.cast(value));
            } else if (Serializable.class.isAssignableFrom(Throwable.class)) {
                bundle.putSerializable("error", (Serializable) Serializable.class.cast(value));
            } else {
                throw new UnsupportedOperationException(Throwable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("allowNonPhysicalDocuments")) {
            value = (Boolean) this.arguments.get("allowNonPhysicalDocuments");
            // Boolean likewise goes through putSerializable when non-null; the first branch is
            // reached only for null.
            if (Parcelable.class.isAssignableFrom(Boolean.class) || value == null) {
                bundle.putParcelable("allowNonPhysicalDocuments", (Parcelable) Parcelable.class.cast(value));
            } else if (Serializable.class.isAssignableFrom(Boolean.class)) {
                bundle.putSerializable("allowNonPhysicalDocuments", (Serializable) Serializable.class.cast(value));
            } else {
                throw new UnsupportedOperationException(Boolean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("disableTamperingRejection")) {
            value = (Boolean) this.arguments.get("disableTamperingRejection");
            if (Parcelable.class.isAssignableFrom(Boolean.class) || value == null) {
                bundle.putParcelable("disableTamperingRejection", (Parcelable) Parcelable.class.cast(value));
            } else if (Serializable.class.isAssignableFrom(Boolean.class)) {
                bundle.putSerializable("disableTamperingRejection", (Serializable) Serializable.class.cast(value));
            } else {
                throw new UnsupportedOperationException(Boolean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (ScanErrorDestination.class == obj.getClass()) {
                ScanErrorDestination other = (ScanErrorDestination) obj;
                // For each argument, presence of the key must match first, then the values are
                // compared with equals, treating null safely.
                if (this.arguments.containsKey("document") != other.arguments.containsKey("document")) {
                    return false;
                }
                if (getDocument() != null) {
                    if (!getDocument().equals(other.getDocument())) {
                        return false;
                    }
                } else if (other.getDocument() != null) {
                    return false;
                }
                if (this.arguments.containsKey("error") != other.arguments.containsKey("error")) {
                    return false;
                }
                // Throwable does not override equals, so two directions holding distinct error
                // objects differ even when the errors have the same type and message.
                if (getError() != null) {
                    if (!getError().equals(other.getError())) {
                        return false;
                    }
                } else if (other.getError() != null) {
                    return false;
                }
                if (this.arguments.containsKey("allowNonPhysicalDocuments") != other.arguments.containsKey("allowNonPhysicalDocuments")) {
                    return false;
                }
                if (getAllowNonPhysicalDocuments() != null) {
                    if (!getAllowNonPhysicalDocuments().equals(other.getAllowNonPhysicalDocuments())) {
                        return false;
                    }
                } else if (other.getAllowNonPhysicalDocuments() != null) {
                    return false;
                }
                if (this.arguments.containsKey("disableTamperingRejection") != other.arguments.containsKey("disableTamperingRejection")) {
                    return false;
                }
                if (getDisableTamperingRejection() != null) {
                    if (!getDisableTamperingRejection().equals(other.getDisableTamperingRejection())) {
                        return false;
                    }
                } else if (other.getDisableTamperingRejection() != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Standard 31-based combination of the four value hashes, with null counting as 0, then
        // multiplied once more. If every value hashed to 0, this prefix would be 31^5 = 28629151.
        int hashCode = (((((((31 + (getDocument() != null ? getDocument().hashCode() : 0)) * 31) + (getError() != null ? getError().hashCode() : 0)) * 31) + (getAllowNonPhysicalDocuments() != null ? getAllowNonPhysicalDocuments().hashCode() : 0)) * 31) + (getDisableTamperingRejection() != null ? getDisableTamperingRejection().hashCode() : 0)) * 31;
        // A non-zero action id is added last; a zero id would add nothing.
        if (getActionId() != 0) {
            i = getActionId();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        // The printed label is the action's name, not the class name, so logs show
        // ActionOutputFragmentToCameraFragment.
        return "ActionOutputFragmentToCameraFragment(actionId=" + getActionId() + "){document=" + getDocument() + ", error=" + getError() + ", allowNonPhysicalDocuments=" + getAllowNonPhysicalDocuments() + ", disableTamperingRejection=" + getDisableTamperingRejection() + "}";
    }
}
