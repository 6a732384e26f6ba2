/*
 * Supplies the document types on offer and a camera-facing setting.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.core.domain.model.DocumentType;

public interface DocumentTypesProvider {
    DocumentType[] getDocumentTypes();

    CameraFacing getConfig();
}
