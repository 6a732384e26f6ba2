/*
 * Navigation directions for the dialog-to-help action. The constructor checks the Document and
 * stores it in a map under the key "document", and getArguments copies it into a Bundle when the
 * navigation library asks for it. The action id is the resource R.id.action_dialog_to_help.
 * equals, hashCode and toString depend only on the stored document and that id, so two instances
 * holding equal documents compare equal and hash alike.
 */
package io.talbevo.sdk;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import io.talbevo.sdk.core.domain.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionDialogToHelpArgs implements NavDirections {
    public final HashMap arguments;

    public ActionDialogToHelpArgs(Document document) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // The check runs after the map is created but before the put, so a null document throws
        // and nothing is stored.
        if (document == null) {
            throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("document", document);
    }

    public final Document getDocument() {
        return (Document) this.arguments.get("document");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionDialogToHelpArgs.class != obj.getClass()) {
            return false;
        }
        ActionDialogToHelpArgs actionDialogToHelpArgs = (ActionDialogToHelpArgs) obj;
        // Comparing key presence first keeps a map without the key from matching one that holds
        // it.
        if (this.arguments.containsKey("document") != actionDialogToHelpArgs.arguments.containsKey("document")) {
            return false;
        }
        if (getDocument() != null) {
            if (!getDocument().equals(actionDialogToHelpArgs.getDocument())) {
                return false;
            }
        } else if (actionDialogToHelpArgs.getDocument() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.action_dialog_to_help;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("document")) {
            Document document = (Document) this.arguments.get("document");
            // Document.class is fixed, so the branch depends on the declared type and not on the
            // runtime object. A null value also takes this branch, because Class.cast of null
            // returns null whatever the type.
            if (Parcelable.class.isAssignableFrom(Document.class) || document == null) {
                bundle.putParcelable("document", (Parcelable) Parcelable.class.cast(document));
            } else if (Serializable.class.isAssignableFrom(Document.class)) {
                bundle.putSerializable("document", (Serializable) Serializable.class.cast(document));
            } else {
                throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Worked example: a document whose hash is 5 gives (5 + 31) * 31 + id = 1116 + id. A null
        // document counts as 0, which gives 961 + id.
        return (((getDocument() != null ? getDocument().hashCode() : 0) + 31) * 31) + R.id.action_dialog_to_help;
    }

    @Override
    public final String toString() {
        return "ActionDialogToHelp(actionId=" + R.id.action_dialog_to_help + "){document=" + getDocument() + "}";
    }
}
