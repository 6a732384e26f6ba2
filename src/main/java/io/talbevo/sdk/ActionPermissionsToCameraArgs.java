/*
 * Packages the arguments for the navigation action R.id.action_permissions_to_camera as a
 * NavDirections object. The constructor fills a string-keyed map with a required document, an
 * error slot set to null and two Boolean flags. Typed getters read the map back, and getArguments
 * copies it into a Bundle under the same keys. equals, hashCode and toString are built from the
 * same four entries.
 */
package io.talbevo.sdk;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import io.talbevo.sdk.core.domain.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionPermissionsToCameraArgs implements NavDirections {
    /**
     * The constructor inserts all four keys, so the containsKey checks below only see a missing
     * key if this public map is edited afterwards.
     */
    public final HashMap arguments;

    public ActionPermissionsToCameraArgs(Document document, Boolean allowNonPhysicalDocuments, Boolean disableTamperingRejection) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null document aborts construction, so an instance never starts with a null document
        // even though the map was already created.
        if (document == null) {
            throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("document", document);
        // The error entry is always null here; the key still exists, so getArguments writes it and
        // equals compares it.
        hashMap.put("error", null);
        // Either flag may be null; a null flag is stored as is and later written to the Bundle as
        // a null Parcelable entry.
        hashMap.put("allowNonPhysicalDocuments", allowNonPhysicalDocuments);
        hashMap.put("disableTamperingRejection", disableTamperingRejection);
    }

    public Boolean getAllowNonPhysicalDocuments() {
        return (Boolean) this.arguments.get("allowNonPhysicalDocuments");
    }

    public Boolean getDisableTamperingRejection() {
        return (Boolean) this.arguments.get("disableTamperingRejection");
    }

    public Document getDocument() {
        return (Document) this.arguments.get("document");
    }

    public Throwable getError() {
        return (Throwable) this.arguments.get("error");
    }

    @Override
    public int getActionId() {
        return R.id.action_permissions_to_camera;
    }

    @Override
    public Bundle getArguments() {
        // Each block picks a Bundle writer from the declared type rather than the runtime object:
        // putParcelable if the type implements Parcelable or the value is null, otherwise
        // putSerializable, otherwise an UnsupportedOperationException.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("document")) {
            Document document = (Document) this.arguments.get("document");
            // The declaration of Document decides which branch runs, and so whether the receiver
            // must read this key as a Parcelable or as a Serializable.
            if (Parcelable.class.isAssignableFrom(Document.class) || document == null) {
                bundle.putParcelable("document", (Parcelable) Parcelable.class.cast(document));
            } else if (Serializable.class.isAssignableFrom(Document.class)) {
                bundle.putSerializable("document", (Serializable) Serializable.class.cast(document));
            } else {
                throw new UnsupportedOperationException(Document.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("error")) {
            Throwable error = getError();
            // Throwable is Serializable but not Parcelable, so with the constructor's null the
            // first branch runs and stores a null entry.
            if (Parcelable.class.isAssignableFrom(Throwable.class) || error == null) {
                bundle.putParcelable("error", (Parcelable) Parcelable.class.cast(error));
            } else if (Serializable.class.isAssignableFrom(Throwable.class)) {
                bundle.putSerializable("error", (Serializable) Serializable.class.cast(error));
            } else {
                throw new UnsupportedOperationException(Throwable.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("allowNonPhysicalDocuments")) {
            Boolean allowNonPhysicalDocuments = (Boolean) this.arguments.get("allowNonPhysicalDocuments");
            // Boolean is not Parcelable, so true or false goes through putSerializable, while null
            // goes through putParcelable as a null entry.
            if (Parcelable.class.isAssignableFrom(Boolean.class) || allowNonPhysicalDocuments == null) {
                bundle.putParcelable("allowNonPhysicalDocuments", (Parcelable) Parcelable.class.cast(allowNonPhysicalDocuments));
            } else if (Serializable.class.isAssignableFrom(Boolean.class)) {
                bundle.putSerializable("allowNonPhysicalDocuments", (Serializable) Serializable.class.cast(allowNonPhysicalDocuments));
            } else {
                throw new UnsupportedOperationException(Boolean.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("disableTamperingRejection")) {
            Boolean disableTamperingRejection = (Boolean) this.arguments.get("disableTamperingRejection");
            if (Parcelable.class.isAssignableFrom(Boolean.class) || disableTamperingRejection == null) {
                bundle.putParcelable("disableTamperingRejection", (Parcelable) Parcelable.class.cast(disableTamperingRejection));
            } else if (Serializable.class.isAssignableFrom(Boolean.class)) {
                bundle.putSerializable("disableTamperingRejection", (Serializable) Serializable.class.cast(disableTamperingRejection));
            } else {
                throw new UnsupportedOperationException(Boolean.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ActionPermissionsToCameraArgs actionPermissionsToCameraArgs = (ActionPermissionsToCameraArgs) obj;
            // For each key, presence must match first and then the values must be equal, with two
            // nulls counting as equal; the action id is a shared constant, so it is not compared.
            if (this.arguments.containsKey("document") != actionPermissionsToCameraArgs.arguments.containsKey("document")) {
                return false;
            }
            if (getDocument() != null ? !getDocument().equals(actionPermissionsToCameraArgs.getDocument()) : actionPermissionsToCameraArgs.getDocument() != null) {
                return false;
            }
            if (this.arguments.containsKey("error") != actionPermissionsToCameraArgs.arguments.containsKey("error")) {
                return false;
            }
            if (getError() != null ? !getError().equals(actionPermissionsToCameraArgs.getError()) : actionPermissionsToCameraArgs.getError() != null) {
                return false;
            }
            if (this.arguments.containsKey("allowNonPhysicalDocuments") != actionPermissionsToCameraArgs.arguments.containsKey("allowNonPhysicalDocuments")) {
                return false;
            }
            if (getAllowNonPhysicalDocuments() != null ? !getAllowNonPhysicalDocuments().equals(actionPermissionsToCameraArgs.getAllowNonPhysicalDocuments()) : actionPermissionsToCameraArgs.getAllowNonPhysicalDocuments() != null) {
                return false;
            }
            // The last key is folded into the return: matching presence leads to the null-aware
            // comparison, and a mismatch falls through to false.
            if (this.arguments.containsKey("disableTamperingRejection") == actionPermissionsToCameraArgs.arguments.containsKey("disableTamperingRejection")) {
                if (getDisableTamperingRejection() != null) {
                    return getDisableTamperingRejection().equals(actionPermissionsToCameraArgs.getDisableTamperingRejection());
                }
                return actionPermissionsToCameraArgs.getDisableTamperingRejection() == null;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the four values in with multiplier 31, counting null as 0; with every value null
        // this gives 31^5 = 28629151 before the action id is added.
        int hashCode = ((((((31 * ((getDocument() != null ? getDocument().hashCode() : 0) + 31)) + (getError() != null ? getError().hashCode() : 0)) * 31) + (getAllowNonPhysicalDocuments() != null ? getAllowNonPhysicalDocuments().hashCode() : 0)) * 31) + (getDisableTamperingRejection() != null ? getDisableTamperingRejection().hashCode() : 0)) * 31;
        return hashCode + getActionId();
    }

    @Override
    public String toString() {
        // Reads each value through its getter, so null arguments print as the text null.
        return "ActionPermissionsToCamera(actionId=" + getActionId() + "){document=" + getDocument() + ", error=" + getError() + ", allowNonPhysicalDocuments=" + getAllowNonPhysicalDocuments() + ", disableTamperingRejection=" + getDisableTamperingRejection() + "}";
    }
}
