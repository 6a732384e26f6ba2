/*
 * Navigation action from the camera screen to the output screen, carrying one required Scan. The
 * scan is kept in an arguments map under "scan". getArguments converts it into a Bundle, as a
 * Parcelable when Scan implements Parcelable and otherwise as a Serializable. equals, hashCode and
 * toString cover the scan together with the fixed action id.
 */
package io.talbevo.sdk;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import io.talbevo.sdk.scanner.domain.model.Scan;

import java.io.Serializable;
import java.util.HashMap;

public final class CameraToOutputArgs implements NavDirections {
    public final HashMap arguments;

    /**
     * Null is rejected at once, so a new instance always starts with a non-null scan under "scan".
     */
    public CameraToOutputArgs(Scan scan) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        if (scan == null) {
            throw new IllegalArgumentException("Argument \"scan\" is marked as non-null but was passed a null value.");
        } else {
            hashMap.put("scan", scan);
        }
    }

    public final Scan getScan() {
        return (Scan)this.arguments.get("scan");
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && CameraToOutputArgs.class == object.getClass()) {
            CameraToOutputArgs other = (CameraToOutputArgs)object;
            // Two instances match when both have or both lack the key, and their scans are either
            // equal or both null.
            if (this.arguments.containsKey("scan") != other.arguments.containsKey("scan")) {
                return false;
            } else if (this.getScan() != null) {
                return this.getScan().equals(other.getScan());
            } else {
                return other.getScan() == null;
            }
        } else {
            return false;
        }
    }

    public final int getActionId() {
        return R.id.action_camera_to_output;
    }

    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        Object object;
        if (this.arguments.containsKey("scan")) {
            object = (Scan)this.arguments.get("scan");
            // Scan.class is fixed, so the branch depends only on whether Scan implements
            // Parcelable. A null value also goes through putParcelable.
            if (Parcelable.class.isAssignableFrom(Scan.class) || object == null) {
                bundle.putParcelable("scan", (Parcelable)Parcelable.class.cast(object));
            } else {
                if (!Serializable.class.isAssignableFrom(Scan.class)) {
                    throw new UnsupportedOperationException(Scan.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                // Reached only when Scan is Serializable but not Parcelable.
                bundle.putSerializable("scan", (Serializable)Serializable.class.cast(object));
            }
        }

        return bundle;
    }

    public final int hashCode() {
        int scanHash;
        if (this.getScan() != null) {
            scanHash = this.getScan().hashCode();
        } else {
            scanHash = 0;
        }

        // The hash is (scanHash + 31) * 31 plus the action id. A null scan counts as 0, which
        // gives 961 plus the id.
        return (scanHash + 31) * 31 + R.id.action_camera_to_output;
    }

    public final String toString() {
        return "ActionCameraToOutput(actionId=" + R.id.action_camera_to_output + "){scan=" + this.getScan() + "}";
    }
}
