/*
 * Describes a step-by-step input form for one document type as a ScanSession. steps is a list of
 * pages, each a list of FormField, and currentStepIndex points at the current page. The
 * constructor replaces whatever steps were passed in: KEN_ID gets one page of five fields, and
 * every other type gets an empty list. first resets the index and next advances it. getPages
 * returns the current page and getSessionId the endpoint path for the current step. getFields and
 * updateFields hold the entered values.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.core.domain.model.DocumentType;

import java.util.List;
import java.util.Map;

public final class DocumentFormFlow implements ScanSession {
    public final DocumentType documentType;
    public int currentStepIndex;
    public Map<String, String> formData;
    public List<? extends List<FormField>> steps;

    public DocumentFormFlow(DocumentType documentType, List<? extends List<FormField>> steps, Map<String, String> formData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentType, "documentType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(steps, "steps");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formData, "formData");
        this.documentType = documentType;
        this.steps = steps;
        this.formData = formData;
        switch (getDocumentType()) {
            case KEN_ID:
                // One page with identity number, first name, last name, gender and date of birth,
                // each with its own placeholder and feedback text.
                setSteps(kotlin.collections.CollectionsKt.listOf(kotlin.collections.CollectionsKt.listOf(new FormField("identityNumber", R.string.uq_lookup_ken_id_placeholder_identity_number, R.string.uq_lookup_ken_id_feedback_text_identity_number, FieldType.NUMBER, null, null, null, null, null, null, 2032), new FormField("firstName", R.string.uq_lookup_ken_id_placeholder_text_first_name, R.string.uq_lookup_ken_id_feedback_text_first_name, FieldType.STRING, null, null, null, null, null, null, 2032), new FormField("lastName", R.string.uq_lookup_ken_id_placeholder_text_last_name, R.string.uq_lookup_ken_id_feedback_text_last_name, FieldType.STRING, null, null, null, null, null, null, 2032), new FormField("gender", R.string.uq_lookup_ken_id_placeholder_text_gender, R.string.uq_lookup_ken_id_feedback_text_gender, FieldType.GENDER, null, null, null, null, null, null, 2032), new FormField("dateOfBirth", R.string.uq_lookup_ken_id_placeholder_text_date_of_birth, R.string.uq_lookup_ken_id_feedback_text_date_of_birth, FieldType.DATE, null, null, null, null, null, null, 2032))));
                break;
            default:
                // With no steps, first and getPages throw IndexOutOfBoundsException because they
                // read index 0.
                setSteps(kotlin.collections.CollectionsKt.emptyList());
                break;
        }
    }

    @Override
    public final DocumentType getDocumentType() {
        return this.documentType;
    }

    @Override
    public final String getSessionId() {
        String path;
        switch (this.documentType) {
            case KEN_ID:
                // The path list has one entry, so only step 0 resolves; a higher index would
                // throw. Types other than KEN_ID get an empty path.
                path = (String) kotlin.collections.CollectionsKt.listOf("api/v2/id/lookup/ken/id").get(this.currentStepIndex);
                break;
            default:
                path = "";
                break;
        }
        return path;
    }

    @Override
    public final Map<String, String> getFields() {
        return this.formData;
    }

    @Override
    public final List<FormField> getPages() {
        // Reads the page at currentStepIndex without a bounds check, so it throws on an empty step
        // list.
        return this.steps.get(this.currentStepIndex);
    }

    @Override
    public final List<FormField> first() {
        this.currentStepIndex = 0;
        return this.steps.get(0);
    }

    @Override
    public final List<FormField> next() {
        // On the last page, next returns an empty list and leaves the index as it was. With one
        // page: 0 + 1 < 1 is false, so the result is empty.
        if (this.currentStepIndex + 1 < this.steps.size()) {
            this.currentStepIndex++;
            return this.steps.get(this.currentStepIndex);
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public final void updateFields(Map<String, String> map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "<set-?>");
        // Stores the given map reference as the new field values.
        this.formData = map;
    }

    public final void setSteps(List<? extends List<FormField>> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.steps = list;
    }
}
