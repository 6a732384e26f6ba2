/*
 * A scan session's contract: its id, its document type, its form pages and current field values.
 * first and next return lists of form fields, and updateFields takes a map of field values.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.core.domain.model.DocumentType;

import java.util.List;
import java.util.Map;

public interface ScanSession {

    List<FormField> first();

    Map<String, String> getFields();

    List<FormField> next();

    void updateFields(Map<String, String> fields);

    String getSessionId();

    List<FormField> getPages();

    DocumentType getDocumentType();
}
