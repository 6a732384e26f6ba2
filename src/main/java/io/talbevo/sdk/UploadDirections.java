package io.talbevo.sdk;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.talbevo.sdk.scanner.domain.model.Scan;

import java.util.HashMap;

/**
 * Navigation directions for the upload-to-output action. They carry the non-null scan of the
 * chosen file, which the output page uploads.
 */
public final class UploadDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public UploadDirections(Scan scan) {
        if (scan == null) {
            throw new IllegalArgumentException("Argument \"scan\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("scan", scan);
    }

    @Override
    public final int getActionId() {
        return R.id.action_upload_fragment_to_output_fragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Scan is Serializable, not Parcelable.
        bundle.putSerializable("scan", (Scan) this.arguments.get("scan"));
        return bundle;
    }
}
